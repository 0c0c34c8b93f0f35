/*
 * Password sign-in. login posts the mobile number and password with the app version code, device
 * id, brand, OS version and a fixed os value to /api-uaa/oauth/app/user/login. It returns an
 * Observable of LoginInfo bound to the base class's lifecycle owner.
 */
package com.norvotix.user.login.ui.password;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.BaseApplication;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.DeviceUtil;
import com.norvotix.user.bean.LoginInfo;
import io.reactivex.Observable;

public class LoginModel extends BaseModel {

    public LoginModel(LifecycleOwner provider) {
        super(provider);
    }

    public Observable<LoginInfo> login(String mobile, String password) {
        RequestParams params = new RequestParams();
        params.putInteger("appVersion", AppUtil.getVersionCode());
        // The device id is looked up through the BaseApplication singleton rather than through the
        // lifecycle owner.
        params.putString("deviceId", DeviceUtil.getDeviceId(BaseApplication.getInstance()));
        params.putString("mobile", mobile);
        params.putString("password", password);
        params.putString("os", "0");
        params.putString("deviceType", DeviceUtil.getBrand());
        params.putString("osVersion", DeviceUtil.getOsVersion());
        return RequestClients.post().request(getLifecycleOwner(),
                "/api-uaa/oauth/app/user/login",
                params, LoginInfo.class);
    }
}
