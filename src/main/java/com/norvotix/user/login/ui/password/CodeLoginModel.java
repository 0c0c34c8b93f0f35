/*
 * Requests for signing in with an SMS code. sendLoginCode requests a code for a mobile number, and
 * loginByCode posts the number and the received code with app and device details and emits a
 * LoginInfo. Both return RequestClients Observables bound to the base class's lifecycle owner, so
 * nothing is sent until a caller subscribes.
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

public class CodeLoginModel extends BaseModel {

    public CodeLoginModel(LifecycleOwner provider) {
        super(provider);
    }

    public Observable<LoginInfo> loginByCode(String mobile, String code) {
        RequestParams params = new RequestParams();
        params.putInteger("appVersion", AppUtil.getVersionCode());
        params.putString("deviceId", DeviceUtil.getDeviceId(BaseApplication.getInstance()));
        params.putString("mobile", mobile);
        params.putString("code", code);
        params.putString("os", "0");
        params.putString("deviceType", DeviceUtil.getBrand());
        params.putString("osVersion", DeviceUtil.getOsVersion());
        return RequestClients.post().request(getLifecycleOwner(),
                "/api-uaa/oauth/app/user/code",
                params, LoginInfo.class);
    }

    public Observable<BaseResponse> sendLoginCode(String mobile) {
        // The number goes into the path as given and type is the fixed 0. For example, mobile
        // "12345" gives /api-uaa/oauth/mobile/code/12345?type=0, while the forgotten-password
        // request sends type 1 to the same path.
        String url = String.format("/api-uaa/oauth/mobile/code/%s?type=%s", mobile, 0);
        return RequestClients.get().request(getLifecycleOwner(),
                url,
                null, BaseResponse.class);
    }
}
