/*
 * Supports cancelling an order. loadRefundReasons fetches the refund_reason dictionary as a Reason
 * list. cancelOrder sends a filled OrderCancel object by PUT and emits a BaseResponse.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.JsonUtils;
import com.norvotix.user.bean.OrderCancel;
import com.norvotix.user.bean.Reason;

import java.util.List;
import io.reactivex.Observable;

/**
 * describe: 申请退课
 */
public class OrderCancelModel extends BaseModel {

    public OrderCancelModel(LifecycleOwner provider) {
        super(provider);
    }

    /**
     * 取消订单
     */
    public Observable<BaseResponse> cancelOrder(OrderCancel orderCancel) {
        // The whole OrderCancel is serialized with JsonUtils and passed as the request body, while
        // the params argument stays null.
        String jsonBody = JsonUtils.toJson(orderCancel);
        return RequestClients.put().requestWithBody(getLifecycleOwner(),
                "/api-order/order/cancel",
                null, BaseResponse.class, jsonBody);
    }

    /**
     * /api-system/sys/dict/single/{type}
     */
    public Observable<List<Reason>> loadRefundReasons() {
        String url = String.format("/api-system/sys/dict/single/%s", "refund_reason");
        return RequestClients.get().asList(getLifecycleOwner(),
                url,
                Reason.class);
    }
}
