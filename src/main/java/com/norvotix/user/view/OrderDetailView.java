/*
 * Callbacks for the order detail page, matching the OrderDetail and OrderRes emitted by
 * OrderModel's loadOrderDetail and payOrder.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.bean.OrderDetail;
import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.mvp.BaseView;

/**
 * describe: 订单详情页面
 */
public interface OrderDetailView extends BaseView {

    void showOrderDetail(OrderDetail detail);

    void showPayOrder(OrderRes payOrder);

}
