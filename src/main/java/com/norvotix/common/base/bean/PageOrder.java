package com.norvotix.common.base.bean;

import java.util.List;

/**
 * <pre>
 *     desc  : 订单page
 * </pre>
 */
public class PageOrder {
    public int currPage;
    public int nextPageNo;
    public int pageSize;
    public int prePageNo;
    public int totalCount;
    public int totalPage;
    /**
     * Order here means PageOrder.Order, not the Parcelable Order in this package.
     */
    public List<Order> data;

    /**
     * Extends BaseBean, so it is Serializable; every field is a primitive or a String.
     */
    public static class Order extends  BaseBean {
        /**
         * address : string   地址
         * courseClassName : string   课程名称
         * courseHourCount : 0      课时
         * courseImg : string       封面
         * courseTime : string      上课时间
         * createTime : string      下单时间
         * orderId : 0
         * orderStatus : 0        订单状态
         * totalAmount : 0        总价
         */

        public String address;
        public String courseClassName;
        public int courseHourCount;
        public String courseImg;
        public String courseTime;
        public String createTime;
        public long orderId;
        public int orderStatus;
        public int totalAmount;
    }
}
