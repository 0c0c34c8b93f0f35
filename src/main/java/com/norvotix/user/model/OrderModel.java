/*
 * Backs the order detail page. loadOrderDetail fetches one order by id as an OrderDetail. payOrder
 * repeats the payment of an order by PUT to /api-order/order/app/to-pay and emits an OrderRes.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.OrderDetail;
import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.mvp.BaseRepository;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.util.IpUtils;
import io.reactivex.Observable;

/**
 * describe: 订单详情页面
 */

public class OrderModel extends BaseRepository {

    public OrderModel(LifecycleOwner provider) {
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
        // The client IP comes from IpUtils at call time. With changeFlag 0 this request matches
        // OrderListModel.payOrder field for field.
        params.putString("clientIp", IpUtils.getIpAddress());
        params.putInteger("changeFlag", 0);
        return RequestClients.put().request(getLifecycleOwner(),
                "/api-order/order/app/to-pay",
                params, OrderRes.class);
    }

    /**
     * 获取订单详情
     */
    public Observable<OrderDetail> loadOrderDetail(long orderId) {
        // The long id is formatted into the path, so 42 gives /api-order/order/app/42.
        String url = String.format("/api-order/order/app/%s", orderId);
        return RequestClients.get().asObject(getLifecycleOwner(),
                url,
                OrderDetail.class);
    }

}
