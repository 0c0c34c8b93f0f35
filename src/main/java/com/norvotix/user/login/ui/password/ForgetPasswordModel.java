/*
 * Resetting a forgotten password takes two steps. sendForgetCode requests a verification code for
 * the mobile number. forgetPassword then posts the number, that code and the new password with the
 * app version, device id, brand and OS version, and the reply is read as a LoginInfo.
 */
package com.norvotix.user.login.ui.password;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.BaseApplication;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.DeviceUtil;
import com.norvotix.user.bean.LoginInfo;
import io.reactivex.Observable;

/**
 * Requests for the forgotten-password flow. Each call passes getLifecycleOwner() into RequestClients.
 */
public class ForgetPasswordModel extends BaseModel {

    public ForgetPasswordModel(LifecycleOwner provider) {
        super(provider);
    }

    public Observable<LoginInfo> forgetPassword(String mobile, String password, String code) {
        RequestParams params = new RequestParams();
        params.putInteger("appVersion", AppUtil.getVersionCode());
        params.putString("code", code);
        params.putString("deviceId", DeviceUtil.getDeviceId(BaseApplication.getInstance()));
        params.putString("mobile", mobile);
        params.putString("password", password);
        // Sends the same fixed os value "0" and the same device fields as LoginModel.login.
        params.putString("os", "0");
        params.putString("deviceType", DeviceUtil.getBrand());
        params.putString("osVersion", DeviceUtil.getOsVersion());
        return RequestClients.post().request(getLifecycleOwner(),
                "/api-uaa/oauth/app/user/pwd-forget",
                params, LoginInfo.class);
    }

    public Observable<BaseResponse> sendForgetCode(String mobile) {
        // Differs from the login-code request only by type 1 instead of 0. For example, mobile
        // "12345" gives /api-uaa/oauth/mobile/code/12345?type=1.
        String url = String.format("/api-uaa/oauth/mobile/code/%s?type=%s", mobile, 1);
        return RequestClients.get().request(getLifecycleOwner(),
                url,
                null, BaseResponse.class);
    }
}
