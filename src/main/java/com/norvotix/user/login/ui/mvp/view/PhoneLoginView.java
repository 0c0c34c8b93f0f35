/*
 * Callbacks PhoneLoginPresenter uses to report a successful code login and a sent code;
 * PhoneLoginFragment implements it.
 */
package com.norvotix.user.login.ui.mvp.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.LoginInfo;

public interface PhoneLoginView extends BaseView2 {
    void onLoginSuccess(LoginInfo loginInfo);

    void onSendCodeSuccess(BaseResponse baseResponse);
}
