/*
 * Drives order cancellation. loadCancelReasons fetches the list of cancel reasons, and cancelOrder
 * sends an OrderCancel built by the caller. Both methods show loading before the request and hide
 * it in both callbacks. Both toast a non-empty error message in long form.
 */
package com.norvotix.user.presenter;

import android.text.TextUtils;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.bean.OrderCancel;
import com.norvotix.user.bean.Reason;
import com.norvotix.user.model.OrderCancelModel;
import com.norvotix.user.view.RefundReasonView;


import java.util.List;
import io.reactivex.functions.Consumer;

public class OrderCancelPresenter extends BasePresenter<OrderCancelModel, RefundReasonView> {


    @Override
    protected OrderCancelModel createModel() {
        return new OrderCancelModel(getLifecycleOwner());
    }

    /**
     * Loading is shown while reasons load. The success callback hides it before passing the
     * reasons on; the failure callback hides it too.
     */
    public void loadCancelReasons() {
        showLoading();
        getModel().loadRefundReasons().subscribe(new Consumer<List<Reason>>() {
            @Override
            public void accept(List<Reason> reasons) {
                hideLoading();
                getView().showRefundReasons(reasons);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                String message = throwable.getMessage();
                // TextUtils.isEmpty covers both null and empty, so an error without a message only
                // clears loading.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showLongToast(message);
                }
                hideLoading();
            }
        });
    }

    /**
     * The OrderCancel is handed to the model unchanged. On success, the view receives the raw
     * BaseResponse and reads any status from it itself.
     */
    public void cancelOrder(OrderCancel orderCancel) {
        showLoading();
        getModel().cancelOrder(orderCancel).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                hideLoading();
                getView().onCancelSuccess(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                String message = throwable.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showLongToast(message);
                }
                // hideLoading runs after the toast check, so loading is cleared whether or not a
                // toast was shown.
                hideLoading();
            }
        });
    }
}
