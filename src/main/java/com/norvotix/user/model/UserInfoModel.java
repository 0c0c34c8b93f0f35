/*
 * Edits the user profile. updateUserField PUTs a single field to /api-user/app-user, and
 * uploadAvatar sends a file through the upload client. Both emit a BaseResponse.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.net.response.BaseResponse;

import java.io.File;
import io.reactivex.Observable;

public class UserInfoModel extends BaseModel {

    public UserInfoModel(LifecycleOwner provider) {
        super(provider);
    }


    public Observable<BaseResponse> updateUserField(String fieldName, String fieldValue) {
        RequestParams params = new RequestParams();
        // The field name itself becomes the parameter key, so one method covers any profile field;
        // ("nickName", "x") sends a single nickName entry.
        params.putString(fieldName, fieldValue);
        return RequestClients.put().request(getLifecycleOwner(),
                "/api-user/app-user", params, BaseResponse.class);
    }

    public Observable<BaseResponse> uploadAvatar(File file, String fileName) {
        RequestParams param = new RequestParams();
        param.putObject("file", file);
        return RequestClients.upload().request(getLifecycleOwner(),
                "/api-user/app-user/avatar/upload",
                param, BaseResponse.class);
    }
}
