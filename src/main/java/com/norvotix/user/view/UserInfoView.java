/*
 * Receives UserModel's results: the latest User and the unread notice count.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.bean.User;
import com.norvotix.common.base.mvp.BaseView2;

public interface UserInfoView extends BaseView2 {

    void showUser(User user);

    void showUnreadCount(Integer unreadCount);

}
