/*
 * Handles logout, the unread notice count and loading the current user through UserModel, passing
 * each reply to UserView.
 */
package com.norvotix.teacher.presenter;

import com.norvotix.common.base.bean.User;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.teacher.model.UserModel;
import com.norvotix.teacher.view.UserView;
import io.reactivex.functions.Consumer;


public class UserPresenter extends BasePresenter<UserModel, UserView> {
    @Override
    protected UserModel createModel() {
        return new UserModel(getLifecycleOwner());
    }

    /**
     * 登出
     */
    public void logout() {
        // The logout reply goes to onLogout unchanged; no loading is shown for it.
        getModel().logout().subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) throws Exception {
                getView().onLogout(response);
            }
        });
    }

    /**
     * 未读消息数
     */
    public void loadUnreadCount() {
        getModel().getUnreadCount().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer response) throws Exception {
                // The Integer from the model is passed unchanged to showUnreadCount.
                getView().showUnreadCount(response);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void loadUser() {
        showLoading();
        // Loading is shown first, and both outcomes route to private handlers that hide it.
        getModel().getUser().subscribe(user -> onUserLoaded(user), e -> onUserError(e));
    }

    private void onUserLoaded(User user) {
        // Loading is hidden before the view gets the user, the reverse of the order in the other
        // presenters' success paths.
        hideLoading();
        getView().showUser(user);
    }

    private void onUserError(Throwable e) {
        hideLoading();
        ToastUtil.showShortToast(e.getMessage());
    }


}
