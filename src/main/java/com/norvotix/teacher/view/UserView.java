/*
 * Callbacks UserPresenter uses to show the current user, report logout and show the unread count.
 */
package com.norvotix.teacher.view;

import com.norvotix.common.base.bean.User;
import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;

public interface UserView extends BaseView2 {

    void showUser(User info);

    void onLogout(BaseResponse response);

    void showUnreadCount(Integer count);
}
