/*
 * Changes the account's mobile number. sendChangeMobileCode requests a code for a number, and
 * changeMobile sends the new number with that code by PUT. Both emit a BaseResponse.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.net.response.BaseResponse;
import io.reactivex.Observable;

/**
 * describe: 修改手机号
 */
public class MobileChangeModel extends BaseModel {

    public MobileChangeModel(LifecycleOwner provider) {
        super(provider);
    }

    public Observable<BaseResponse> changeMobile(String newMobile, String code) {
        RequestParams params = new RequestParams();
        params.putString("newMobile", newMobile);
        params.putString("code", code);
        return RequestClients.put().request(getLifecycleOwner(),
                "/api-user/app-user/mobile/change",
                params, BaseResponse.class);
    }

    public Observable<BaseResponse> sendChangeMobileCode(String mobile) {
        // Uses the same path and type 1 as the forgotten-password code, but reads the reply via
        // asObject instead of request with null params.
        String url = String.format("/api-uaa/oauth/mobile/code/%s?type=%s", mobile, 1);
        return RequestClients.get().asObject(getLifecycleOwner(),
                url,
                BaseResponse.class);
    }
}
