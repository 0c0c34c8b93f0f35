/*
 * Drives the confirm-order page. loadConfirm fetches Confirm data for a course class. createOrder
 * posts a new order with channel, goods flag, student and client IP, and toPay submits payment
 * again for an existing order, both emitting an OrderRes. As a BaseRepository it also supplies the
 * pay call that BasePayPresenter.requestPay runs.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.mvp.BaseRepository;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.util.IpUtils;
import com.norvotix.user.bean.Confirm;
import io.reactivex.Observable;

/**
 * describe: 确认订单页面
 */

public class PayModel extends BaseRepository {

    public PayModel(LifecycleOwner provider) {
        super(provider);
    }

    /**
     * 加载确认界面数据
     */
    public Observable<Confirm> loadConfirm(long courseClassId) {
        // For example, courseClassId 7 gives /api-course/class/confirm/7.
        String url = String.format("/api-course/class/confirm/%s", courseClassId);
        return RequestClients.get().asObject(getLifecycleOwner(),
                url,
                Confirm.class);
    }

    /**
     * 创建订单
     */
    public Observable<OrderRes> createOrder(long courseClassId, String payChannel
            , int goodsFlag, long studentId) {
        RequestParams params = new RequestParams();
        params.putLong("courseClassId", courseClassId);
        params.putString("payChannel", payChannel);
        params.putInteger("goodsFlag", goodsFlag);
        params.putLong("studentId", studentId);
        // The client IP is read from IpUtils each time a request is built.
        params.putString("clientIp", IpUtils.getIpAddress());
        return RequestClients.post().request(getLifecycleOwner(),
                "/api-order/order/app",
                params, OrderRes.class);
    }

    /**
     * 订单重新付款
     *
     * @param orderId     订单Id
     * @param payChannel  支付渠道
     * @param changeFlag  非0时一并提交学生id和goodsFlag
     * @param goodsFlag   商品标记
     * @param studentId   学生id
     */
    public Observable<OrderRes> toPay(long orderId, String payChannel, int changeFlag, int goodsFlag, long studentId) {
        RequestParams params = new RequestParams();
        params.putLong("orderId", orderId);
        params.putString("payChannel", payChannel);
        params.putString("clientIp", IpUtils.getIpAddress());
        params.putInteger("changeFlag", changeFlag);
        // Only a nonzero changeFlag adds studentId and goodsFlag. With changeFlag 0 the request
        // carries just orderId, payChannel, clientIp and changeFlag, as OrderModel.payOrder does,
        // while changeFlag 1, goodsFlag 2 and studentId 5 send all six fields.
        if( changeFlag != 0){
            params.putLong("studentId", studentId);
            params.putInteger("goodsFlag", goodsFlag);
        }
        return RequestClients.put().request(getLifecycleOwner(),
                "/api-order/order/app/to-pay",
                params, OrderRes.class);
    }
}
