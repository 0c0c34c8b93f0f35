/*
 * Checks for an app update through UpdateModel and passes the Update to UpdateView.showUpdate. No
 * loading state is shown, and a failure is toasted only when it has a message.
 */
package com.norvotix.user.presenter;

import android.text.TextUtils;

import com.norvotix.common.base.bean.Update;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.model.UpdateModel;
import com.norvotix.user.view.UpdateView;
import io.reactivex.functions.Consumer;


public class UpdatePresenter extends BasePresenter<UpdateModel, UpdateView> {

    @Override
    protected UpdateModel createModel() {
        return new UpdateModel(getLifecycleOwner());
    }

    /**
     * Asks the model about a newer build of this app code than currentVersion, and hands any result
     * to the view.
     */
    public void checkUpdate(String appCode, String currentVersion) {
        // Both arguments go to the model as given. On success, the Update object is handed on
        // without being inspected.
        getModel().checkUpdate(appCode, currentVersion).subscribe(new Consumer<Update>() {
            @Override
            public void accept(Update update) {
                getView().showUpdate(update);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failure with a null or empty message is silent. Otherwise the message is shown
                // as a long toast.
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtil.showLongToast(throwable.getMessage());
                }
            }
        });
    }

}
