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
     * Sends one field's value. Loading is cleared in both callbacks; a failure shows its message
     * as a short toast.
     */
    public void updateProfile(String fieldName, String fieldValue) {
        showLoading();
        getModel().updateUserField(fieldName, fieldValue).subscribe(new Consumer<BaseResponse>() {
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
     * Uploads the avatar file and reports the response through onAvatarUploaded. A failure clears
     * loading and shows its message as a short toast.
     */
    public void uploadAvatar(File avatar, String fileName) {
        showLoading();
        getModel().uploadAvatar(avatar, fileName).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                hideLoading();
                getView().onAvatarUploaded(response);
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
