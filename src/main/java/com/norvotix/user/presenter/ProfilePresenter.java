package com.norvotix.user.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.model.UserInfoModel;
import com.norvotix.user.view.UserUpdateView;


import java.io.File;
import io.reactivex.functions.Consumer;

public class ProfilePresenter extends BasePresenter<UserInfoModel, UserUpdateView> {

    @Override
    protected UserInfoModel createModel() {
        return new UserInfoModel(getLifecycleOwner());
    }

    /**
     * Sends the nickname and city. Loading is cleared in the success callback before the view is
     * told.
     */
    public void updateProfile(String nickname, String city) {
        showLoading();
        getModel().updateUserField(nickname, city).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                hideLoading();
                getView().onUserUpdated(response);
            }
        });
    }

    /**
     * Uploads the avatar file together with the mobile number and reports the response through
     * onMobileChanged.
     */
    public void uploadAvatar(File avatar, String mobile) {
        showLoading();
        getModel().uploadAvatar(avatar, mobile).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                hideLoading();
                getView().onMobileChanged(response);
            }
        });
    }
}
