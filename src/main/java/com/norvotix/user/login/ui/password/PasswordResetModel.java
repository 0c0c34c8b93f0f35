/*
 * Changes the password when the old one is known, by a PUT to /api-user/app-user/pwd-reset that
 * emits a plain BaseResponse.
 */
package com.norvotix.user.login.ui.password;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.net.response.BaseResponse;
import io.reactivex.Observable;

public class PasswordResetModel extends BaseModel {

    public PasswordResetModel(LifecycleOwner provider) {
        super(provider);
    }

    public Observable<BaseResponse> resetPassword(String oldPwd, String newPwd) {
        RequestParams params = new RequestParams();
        params.putString("oldPwd", oldPwd);
        // newPwdConfirm is always filled with newPwd, so any check that two typed entries match
        // has to happen before this call.
        params.putString("newPwdConfirm", newPwd);
        params.putString("newPwd", newPwd);
        return RequestClients.put().request(getLifecycleOwner(),
                "/api-user/app-user/pwd-reset",
                params, BaseResponse.class);
    }


}
