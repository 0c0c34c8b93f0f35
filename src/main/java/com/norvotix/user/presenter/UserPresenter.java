/*
 * Loads the current User and the unread count through UserModel for UserInfoView. The count is
 * fetched with no loading state and only a success consumer. The user request shows loading, which
 * is cleared on both success and failure, and a failure is toasted in short form.
 */
package com.norvotix.user.presenter;

import com.norvotix.common.base.bean.User;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.model.UserModel;
import com.norvotix.user.view.UserInfoView;
import io.reactivex.functions.Consumer;


public class UserPresenter extends BasePresenter<UserModel, UserInfoView> {

    @Override
    protected UserModel createModel() {
        return new UserModel(getLifecycleOwner());
    }

    public void loadCount() {
        getModel().loadUnreadCount()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) {
                        // The Integer is passed to showUnreadCount as it is.
                        getView().showUnreadCount(count);
                    }
                });
    }

    public void loadUser() {
        showLoading();
        getModel()
                .loadUser()
                .subscribe(user -> {
                    showUser(user);
                }, throwable -> {
                    showError(throwable);
                });
    }

    /**
     * Loading is cleared before the view is updated.
     */
    private void showUser(User user) {
        hideLoading();
        getView().showUser(user);
    }

    private void showError(Throwable throwable) {
        hideLoading();
        // The message is passed to a short toast with no empty check.
        ToastUtil.showShortToast(throwable.getMessage());
    }
}
