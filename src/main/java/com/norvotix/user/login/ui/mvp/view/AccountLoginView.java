/*
 * Callbacks AccountLoginPresenter uses to hand back a LoginInfo after login and the response after
 * a code send.
 */
package com.norvotix.user.login.ui.mvp.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.LoginInfo;

public interface AccountLoginView extends BaseView2 {
    void onLoginSuccess(LoginInfo loginInfo);

    void onSendCodeSuccess(BaseResponse baseResponse);
}
