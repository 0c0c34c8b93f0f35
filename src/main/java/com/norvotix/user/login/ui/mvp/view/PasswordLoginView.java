/*
 * Callback through which PasswordLoginPresenter delivers LoginInfo after a successful password
 * login.
 */
package com.norvotix.user.login.ui.mvp.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.user.bean.LoginInfo;

public interface PasswordLoginView extends BaseView2 {
    void onLoginSuccess(LoginInfo loginInfo);
}
