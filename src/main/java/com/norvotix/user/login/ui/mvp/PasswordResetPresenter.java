/*
 * Success goes to PasswordResetView.onSubmitSuccess with the BaseResponse; there is no loading
 * state and no view call on failure.
 */
package com.norvotix.user.login.ui.mvp;

import android.text.TextUtils;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.login.ui.mvp.view.PasswordResetView;
import com.norvotix.user.login.ui.password.PasswordResetModel;
import io.reactivex.functions.Consumer;

/**
 * Submits the old and the new password through PasswordResetModel.
 */
public class PasswordResetPresenter extends BasePresenter<PasswordResetModel, PasswordResetView> {

    @Override
    protected PasswordResetModel createModel() {
        return new PasswordResetModel(getLifecycleOwner());
    }

    public void submit(String oldPassword, String newPassword) {
        // No showLoading or hideLoading is called around this request, unlike the login
        // presenters.
        getModel().resetPassword(oldPassword, newPassword)
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                        getView().onSubmitSuccess(baseResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Failure is reported only as a long toast, and only when the message is
                        // neither null nor empty (TextUtils.isEmpty covers both), so an error
                        // without a message is silent.
                        String msg = e.getMessage();
                        if (!TextUtils.isEmpty(msg))
                            ToastUtil.showLongToast(msg);
                    }
                });
    }

}
