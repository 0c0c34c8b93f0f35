/*
 * Serves the order list. loadOrders fetches one page of the user's orders as a PageOrder,
 * optionally filtered by status. payOrder submits payment again for an existing order through a
 * chosen channel and emits an OrderRes.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.bean.PageOrder;
import com.norvotix.common.base.mvp.BaseRepository;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.util.IpUtils;
import io.reactivex.Observable;

/**
 * describe: 订单列表Model
 */

public class OrderListModel extends BaseRepository {

    public OrderListModel(LifecycleOwner provider) {
        super(provider);
    }

    /**
     * 订单重新付款
     *
     * @param orderId    订单Id
     * @param payChannel 支付渠道
     */
    public Observable<OrderRes> payOrder(long orderId, String payChannel) {
        RequestParams params = new RequestParams();
        params.putLong("orderId", orderId);
        params.putString("payChannel", payChannel);
        params.putString("clientIp", IpUtils.getIpAddress());
        // changeFlag is fixed at 0 here, so unlike PayModel.toPay with a nonzero flag, no student
        // id or goodsFlag is sent.
        params.putInteger("changeFlag", 0);
        return RequestClients.put().request(getLifecycleOwner(),
                "/api-order/order/app/to-pay",
                params, OrderRes.class);
    }

    /**
     * 用户获取订单列表
     *
     * @param currPage    起始页
     * @param pageSize    页大小
     * @param orderStatus 订单状态
     */
    public Observable<PageOrder> loadOrders(int currPage, int pageSize, Integer orderStatus) {
        String url = String.format("/api-order/order/app?currPage=%s&pageSize=%s", currPage, pageSize);
        // A null status leaves the filter out. For example, page 1, size 20 and status 2 give
        // /api-order/order/app?currPage=1&pageSize=20&orderStatus=2.
        if (orderStatus != null) {
            url += String.format("&orderStatus=%s", orderStatus);
        }
        return RequestClients.get().asObject(getLifecycleOwner(),
                url,
                PageOrder.class);
    }
}
