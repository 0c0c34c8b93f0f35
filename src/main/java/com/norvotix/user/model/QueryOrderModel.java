/*
 * Checks how a payment ended. queryOrder GETs /api-order/order/query/{orderId} through
 * RequestClients, bound to the base class's lifecycle owner, and emits the server's Result; order
 * 42, for example, queries /api-order/order/query/42.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseRepository;
import com.norvotix.common.http.RequestClients;
import com.norvotix.user.bean.Result;
import io.reactivex.Observable;

/**
 * describe: 订单支付结果查询
 */

public class QueryOrderModel extends BaseRepository {

    public QueryOrderModel(LifecycleOwner provider) {
        super(provider);
    }

    /**
     * 查询支付状态
     */
    public Observable<Result> queryOrder(long orderId) {
        String url = String.format("/api-order/order/query/%s", orderId);
        return RequestClients.get().asObject(getLifecycleOwner(),
                url,
                Result.class);
    }
}
