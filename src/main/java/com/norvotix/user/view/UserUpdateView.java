/*
 * Receives the BaseResponse of UserInfoModel's field update and of its avatar upload,
 * respectively.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;

public interface UserUpdateView extends BaseView2 {

    void onUserUpdated(BaseResponse response);
    void onAvatarUploaded(BaseResponse response);

}
