/*
 * Logs the current user out by a POST with null params to /api-uaa/oauth/app/user/logout, emitting
 * a BaseResponse tied to the base class's lifecycle owner.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.net.response.BaseResponse;
import io.reactivex.Observable;

/**
 * describe: 退出
 */
public class LogoutModel extends BaseModel {

    public LogoutModel(LifecycleOwner provider) {
        super(provider);
    }


    public Observable<BaseResponse> logout() {
        return RequestClients.post().request(getLifecycleOwner(),
                "/api-uaa/oauth/app/user/logout",
                null, BaseResponse.class);
    }

}
