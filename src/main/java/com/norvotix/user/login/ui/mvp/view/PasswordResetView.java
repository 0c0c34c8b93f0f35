/*
 * Callback PasswordResetPresenter calls with the response after a successful password change.
 */
package com.norvotix.user.login.ui.mvp.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;

public interface PasswordResetView extends BaseView2 {

    void onSubmitSuccess(BaseResponse bean);
}
