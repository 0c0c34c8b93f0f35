package com.norvotix.user.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.ToastUtil;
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
     * Sends the nickname and city. Loading is cleared in both callbacks; a failure shows its message
     * as a short toast.
     */
    public void updateProfile(String nickname, String city) {
        showLoading();
        getModel().updateUserField(nickname, city).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                hideLoading();
                getView().onUserUpdated(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                ToastUtil.showShortToast(throwable.getMessage());
            }
        });
    }

    /**
     * Uploads the avatar file together with the mobile number and reports the response through
     * onMobileChanged. A failure clears loading and shows its message as a short toast.
     */
    public void uploadAvatar(File avatar, String mobile) {
        showLoading();
        getModel().uploadAvatar(avatar, mobile).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                hideLoading();
                getView().onMobileChanged(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                ToastUtil.showShortToast(throwable.getMessage());
            }
        });
    }
}
