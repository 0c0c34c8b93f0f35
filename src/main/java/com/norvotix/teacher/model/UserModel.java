/*
 * Wraps three account requests, logout, the unread notice count and the current user, as
 * Observables built with the constructor's lifecycle owner.
 */
package com.norvotix.teacher.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.User;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.net.response.BaseResponse;
import io.reactivex.Observable;


public class UserModel extends BaseModel {

    public UserModel(LifecycleOwner owner) {
        super(owner);
    }

    public Observable<BaseResponse> logout(){
        // A post with null params; the reply is read as a BaseResponse.
        return RequestClients.post().request(getLifecycleOwner()
                , "/api-uaa/oauth/app/user/logout", null, BaseResponse.class);
    }

    public Observable<Integer> getUnreadCount(){
        RequestParams params = new RequestParams();
        // clientType is always sent as 1; the reply is parsed as an Integer.
        params.putInteger("clientType", 1);
        return RequestClients.get().request(getLifecycleOwner()
                , "/api-system/notice/un-read", params, Integer.class);
    }

    public Observable<User> getUser(){
        // A get with null params, parsed into the common User bean.
        return RequestClients.get().request(getLifecycleOwner()
                , "/api-user/app-user", null, User.class);
    }
}
