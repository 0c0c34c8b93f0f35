/*
 * Presenter for an account screen that logs in with phone number, password and verification code
 * and requests that code, both through ForgetPasswordModel. Results go to AccountLoginView, and
 * failures with a non-empty message show a short toast.
 */
package com.norvotix.user.login.ui.mvp;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.LoginInfo;
import com.norvotix.user.login.ui.mvp.view.AccountLoginView;
import com.norvotix.user.login.ui.password.ForgetPasswordModel;

public class AccountLoginPresenter extends BasePresenter<ForgetPasswordModel, AccountLoginView> {

    @Override
    protected ForgetPasswordModel createModel() {
        return new ForgetPasswordModel(getLifecycleOwner());
    }

    public void login(String phoneNumber, String password, String verifyCode) {
        // The loading state shown here is hidden again in both onLoginSuccess and onLoginError.
        showLoading();
        getModel().forgetPassword(phoneNumber, password, verifyCode)
                .subscribe(loginInfo -> onLoginSuccess(loginInfo),throwable -> onLoginError(throwable));
    }

    public void sendVerifyCode(String phone) {
        // Unlike login, no loading state is shown for the code request.
        getModel().sendForgetCode(phone)
                .subscribe(baseResponse -> onSendCodeSuccess(baseResponse),throwable -> onSendCodeError(throwable));
    }

    private void onLoginSuccess(LoginInfo loginInfo) {
        hideLoading();
        getView().onLoginSuccess(loginInfo);
    }

    private void onLoginError(Throwable throwable){
        hideLoading();
        String message = throwable.getMessage();
        if(CheckUtil.isNotEmptyString(message)){
            ToastUtil.showShortToast(message);
        }
    }

    private void onSendCodeSuccess(BaseResponse baseResponse) {
        getView().onSendCodeSuccess(baseResponse);
    }

    private void onSendCodeError(Throwable throwable){
        String message = throwable.getMessage();
        if(CheckUtil.isNotEmptyString(message)){
            ToastUtil.showShortToast(message);
        }
        // Called with two nulls after every code-send failure, whether or not a toast was shown.
        getView().onRequestError(null,null);
    }
}
