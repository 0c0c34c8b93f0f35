/*
 * Base presenter that starts payments and hands their results to the view. requestPay runs the
 * model's pay Observable bound to the presenter's lifecycle and passes the resulting Map to
 * onPayResult. wechatPay checks that WeChat is installed, registers one local broadcast receiver,
 * stores the order id and sends the parsed PayReq through a lazily created IWXAPI. The result
 * comes back as a local broadcast whose payResult extra goes to onWeChatPayResult with the stored
 * id. onDestroy unregisters the WeChat API and the receiver before the base cleanup.
 */
package com.norvotix.user.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.base.mvp.BaseRepository;
import com.norvotix.common.base.mvp.BaseView;
import com.norvotix.common.session.UserSession;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.JsonUtils;
import com.norvotix.common.util.ToastUtil;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.orhanobut.logger.Logger;

import java.util.Map;
import io.reactivex.functions.Consumer;

/**
 * describe: 处理微信支付回调的Presenter
 */
public abstract class BasePayPresenter<M extends BaseRepository, V extends BaseView> extends BasePresenter<M, V> {

    /**
     * Set once the receiver is registered and never cleared in this class, so wechatPay registers
     * at most one receiver per presenter.
     */
    private boolean receiverRegistered = false;
    /**
     * Order id of the latest wechatPay call. The receiver reads it only when a result arrives, so
     * a second payment started before the first result replaces it.
     */
    private long payOrderId;
    private IWXAPI wxApi;
    private BroadcastReceiver payResultReceiver;

    /**
     * 通知支付结果
     *
     * @param orderId        订单Id
     * @param payResultEvent 支付结果
     */
    @SuppressWarnings("unchecked")
    private void notifyPayResult(long orderId, Map payResultEvent) {
        V view = getView();
        view.onPayResult(payResultEvent, orderId);
    }

    /**
     * 注册支付结果回调的广播接收者
     */
    private void registerPayReceiver() {
        if (receiverRegistered) {
            return;
        }
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.d("receive pay result BroadcastReceiver ");
                // A missing extra counts as Activity.RESULT_CANCELED.
                int payResult = intent.getIntExtra("payResult", Activity.RESULT_CANCELED);
                V view = getView();
                view.onWeChatPayResult(payResult, payOrderId);
            }
        };
        receiverRegistered = true;
        // Only local broadcasts with this action reach the receiver. unregisterPayReceiver removes
        // it through the same application-context manager.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(payResultReceiver, new IntentFilter("com.norvotix.education.weChatPayResult"));
    }

    private void unregisterPayReceiver() {
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(payResultReceiver);
    }

    @Override
    public void onDestroy() {
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
        unregisterPayReceiver();
        super.onDestroy();
    }

    /**
     * 发起支付，结果通过视图回调
     *
     * @param act        activity
     * @param payContent 支付信息
     * @param orderId    订单Id
     */
    public void requestPay(final Activity act, final String payContent, final long orderId) {
        ((ObservableLife) ((BaseRepository) getModel()).pay(act, payContent).as(RxLife.as(getLifecycleProvider()))).subscribe((Consumer<Map>) payResult -> {
            notifyPayResult(orderId, payResult);
        });
    }

    /**
     * 微信支付
     *
     * @param context 上下文
     * @param content 支付参数json字符串
     * @param orderId 订单Id
     */
    public void wechatPay(Context context, String content, long orderId) {
        if (!AppUtil.isAppInstalled(context, "com.tencent.mm")) {
            ToastUtil.showShortToast("未检测到安装微信,请安装后再试");
            return;
        }
        // Registered before the request is sent, so the receiver already exists when the result
        // broadcast comes back.
        registerPayReceiver();
        this.payOrderId = orderId;
        PayReq payReq = JsonUtils.parseObject(content, PayReq.class);
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
            // The API is created and registered only on the first call, using that call's appId.
            wxApi.registerApp(payReq.appId);
            UserSession.getInstance().token = payReq.appId;
        }
        wxApi.sendReq(payReq);
    }
}
