/*
 * Receives the result of a payment made through the WeChat SDK and turns it into a toast and a
 * local broadcast. onCreate and onNewIntent hand the incoming intent to IWXAPI.handleIntent, which
 * calls back onReq or onResp. onResp maps the error code to a message, broadcasts the raw code and
 * closes the activity.
 */
package com.norvotix.education.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvotix.common.session.UserSession;
import com.norvotix.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.log.LogUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api must exist before onNewIntent, which reuses it for later intents.
        api = WXAPIFactory.createWXAPI(this, UserSession.getInstance().token);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        //此方法通常用于处理微信发送给应用的请求，大部分情况下可以留空
    }

    // 微信发送响应（包括支付结果）到第三方应用时，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("WXPayEntryActivity.payFinished errCode ==" + resp.errCode);
        // msg stays null only for success, which showErrorMessage treats as "show nothing".
        String msg = null;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 微信支付成功
                msg = null; // 成功不需要 Toast 或显示在界面上，通常直接回调成功逻辑
                onPaySuccess();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 用户拒绝授权
                msg = "拒绝授权";
                onAuthDenied();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                msg = "操作取消";
                onPayCancelled();
                break;
            // ERR_COMM and any unknown code share one message and have no hook method.
            case BaseResp.ErrCode.ERR_COMM:
            default:
                // 普通错误（或未定义错误）
                msg = "异常错误"; // 这里您可以使用 resp.errStr 获取更详细的错误信息
                break;
        }
        // The broadcast goes out for every code, success included, so receivers must read
        // payResult themselves.
        showErrorMessage(msg);
        // 广播支付结果
        sendPayResultBroadcast(resp);

        // Closing at once means the activity shows nothing of its own beyond the toast.
        finish();
    }

    /**
     * 用户支付成功时触发
     */
    private void onPaySuccess() {
    }

    /**
     * 用户拒绝授权时触发
     */
    private void onAuthDenied() {
    }

    /**
     * 用户取消支付时触发
     */
    private void onPayCancelled() {
    }

    /**
     * 显示错误信息
     */
    private void showErrorMessage(String msg) {
        if (msg == null) {
            return;
        }
        ToastUtil.showShortToast(msg);
    }

    /**
     * 发送支付结果广播
     */
    private void sendPayResultBroadcast(BaseResp resp) {
        Intent broadIntent = new Intent();
        // Receivers must match this action string and read the "payResult" int extra;
        // LocalBroadcastManager delivers only to receivers in this process.
        broadIntent.setAction("com.norvotix.education.weChatPayResult");
        broadIntent.putExtra("payResult", resp.errCode);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(broadIntent);
    }
}
