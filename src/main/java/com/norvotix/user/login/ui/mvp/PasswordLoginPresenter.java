/*
 * Logs in with phone number and password through LoginModel, showing loading until the request
 * ends. Success passes LoginInfo to PasswordLoginView, and failure only shows a short toast when
 * the error has a message.
 */
package com.norvotix.user.login.ui.mvp;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.bean.LoginInfo;
import com.norvotix.user.login.ui.mvp.view.PasswordLoginView;
import com.norvotix.user.login.ui.password.LoginModel;

public class PasswordLoginPresenter extends BasePresenter<LoginModel, PasswordLoginView> {

    @Override
    protected LoginModel createModel() {
        return new LoginModel(getLifecycleOwner());
    }

    public void loginWithPassword(String phoneNumber, String password) {
        showLoading();
        getModel().login(phoneNumber, password)
                .subscribe(loginInfo -> onLoginSuccess(loginInfo),throwable -> onLoginError(throwable));
    }

    private void onLoginSuccess(LoginInfo loginInfo) {
        hideLoading();
        getView().onLoginSuccess(loginInfo);

    }

    /**
     * No view callback follows a failure besides hideLoading, so the screen stays as it was.
     */
    private void onLoginError(Throwable throwable){
        hideLoading();
        String message = throwable.getMessage();
        if(CheckUtil.isNotEmptyString(message)){
            ToastUtil.showShortToast(message);
        }
    }
}
