/*
 * Backs the order confirmation screen. It lists payment channels, loads the confirmation summary
 * for a course class, and either creates a new order or starts payment on an existing one through
 * PayModel. Both order paths end in ConfirmView.showOrder with the OrderRes from the server. They
 * differ in the arguments they send and in how they toast errors. Each network method shows
 * loading first and clears it in both callbacks.
 */
package com.norvotix.user.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.bean.Confirm;
import com.norvotix.user.model.PayModel;
import com.norvotix.user.view.BasePayPresenter;
import com.norvotix.user.view.ConfirmView;
import io.reactivex.functions.Consumer;


public class OrderConfirmPresenter extends BasePayPresenter<PayModel, ConfirmView> {


    @Override
    protected PayModel createModel() {
        return new PayModel(getLifecycleOwner());
    }

    public void loadPaymentInfo() {
        // The channels come from MiscUtils locally, so there is no request and no loading state.
        getView().showChannels(MiscUtils.getPayChannels());

    }

    /**
     * Starts payment for an existing order with the chosen channel, student and material. Both
     * callbacks clear loading.
     */
    @SuppressLint("CheckResult")
    public void submitOrder(long orderId, String payChannel, int changeFlag, int goodsFlag, long studentId) {
        showLoading();
        // All five arguments go to PayModel.toPay in the same order they are received.
        getModel().toPay(orderId, payChannel, changeFlag, goodsFlag, studentId).subscribe(new Consumer<OrderRes>() {
            @Override
            public void accept(OrderRes orderRes) {
                handleOrderResult(orderRes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                // The message goes straight to a short toast with no empty check, unlike
                // createOrder, which uses a long toast.
                ToastUtil.showShortToast(throwable.getMessage());
            }
        });
    }

    /**
     * Success hides loading and shows the summary. Failure hides loading and shows the message as
     * a short toast.
     */
    public void loadConfirm(long courseClassId) {
        showLoading();
        getModel().loadConfirm(courseClassId).subscribe(new Consumer<Confirm>() {
            @Override
            public void accept(Confirm confirm) {
                hideLoading();
                getView().showConfirm(confirm);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                ToastUtil.showShortToast(throwable.getMessage());
            }
        });
    }

    /**
     * Shared success handler for submitOrder. Loading is cleared first, and showOrder is skipped
     * when getView returns null.
     */
    private void handleOrderResult(OrderRes orderRes) {
        hideLoading();
        if(getView() != null) {
            getView().showOrder(orderRes);
        }
    }


    /**
     * Takes a course class, not an order, and no changeFlag. Null or empty error
     * messages are not toasted, and loading is cleared either way.
     */
    public void createOrder(long courseClassId, String payChannel, int goodsFlag, long studentId) {
        showLoading();
        getModel().createOrder(courseClassId, payChannel, goodsFlag, studentId).subscribe(new Consumer<OrderRes>() {
            @Override
            public void accept(OrderRes orderRes) {
                hideLoading();
                getView().showOrder(orderRes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                String message = throwable.getMessage();
                // TextUtils.isEmpty treats null and empty alike, so only a real message is shown.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showLongToast(message);
                }
                hideLoading();
            }
        });
    }
}
