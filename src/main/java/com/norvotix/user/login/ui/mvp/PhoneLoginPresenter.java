/*
 * Drives PhoneLoginFragment's code login through CodeLoginModel: sendVerifyCode requests a code
 * for the phone, and loginWithCode submits phone and code. Each outcome is passed to
 * PhoneLoginView, and errors with a non-empty message show a short toast.
 */
package com.norvotix.user.login.ui.mvp;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.LoginInfo;
import com.norvotix.user.login.ui.mvp.view.PhoneLoginView;
import com.norvotix.user.login.ui.password.CodeLoginModel;

public class PhoneLoginPresenter extends BasePresenter<CodeLoginModel, PhoneLoginView> {

    @Override
    protected CodeLoginModel createModel() {
        return new CodeLoginModel(getLifecycleOwner());
    }

    public void loginWithCode(String phoneNumber, String verifyCode) {
        showLoading();
        // The loading state shown here is hidden on both success and error.
        getModel().loginByCode(phoneNumber, verifyCode)
                .subscribe(loginInfo -> onLoginSuccess(loginInfo),throwable -> onLoginError(throwable));
    }

    public void sendVerifyCode(String phone) {
        getModel().sendLoginCode(phone)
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
        // hideLoading runs before the view starts its countdown in onSendCodeSuccess.
        hideLoading();
        getView().onSendCodeSuccess(baseResponse);
    }

    private void onSendCodeError(Throwable throwable){
        String message = throwable.getMessage();
        if(CheckUtil.isNotEmptyString(message)){
            ToastUtil.showShortToast(message);
        }
        // Tells the view the send failed even when the error had no message to toast.
        getView().onRequestError(null,null);
        hideLoading();
    }
}
