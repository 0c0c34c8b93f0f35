/*
 * Changes the account's mobile number in two steps through MobileChangeModel. sendCode requests a
 * code for a number, and changeMobile then submits the new number together with that code. Both
 * pass the response to the view unchanged.
 */
package com.norvotix.user.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.model.MobileChangeModel;
import com.norvotix.user.view.OrderCancelView;
import io.reactivex.functions.Consumer;


public class StudentBindPresenter extends BasePresenter<MobileChangeModel, OrderCancelView> {

    @Override
    protected MobileChangeModel createModel() {
        return new MobileChangeModel(getLifecycleOwner());
    }

    /**
     * Sends a code to mobile and forwards the response to the view. Only a success
     * callback is supplied.
     */
    public void sendCode(String mobile) {
        getModel().sendChangeMobileCode(mobile).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                // The view gets the raw response and reads any status from it.
                getView().onCodeSent(response);
            }
        });
    }

    public void changeMobile(String newMobile, String code) {
        showLoading();
        // Loading is cleared in both callbacks. On failure, the message is toasted in long form
        // before loading is cleared.
        getModel().changeMobile(newMobile, code).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                hideLoading();
                getView().onMobileChanged(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.showLongToast(throwable.getMessage());
                hideLoading();
            }
        });
    }
}
