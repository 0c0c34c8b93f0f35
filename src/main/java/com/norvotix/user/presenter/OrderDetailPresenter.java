/*
 * Loads one order's detail and starts payment for it through OrderModel, reporting to
 * OrderDetailView. On success, payOrder clears loading and passes the OrderRes to showPayOrder
 * when the view is present. On failure, it clears loading and toasts the message. loadOrderDetail
 * clears loading in both outcomes but only logs a failure.
 */
package com.norvotix.user.presenter;

import android.annotation.SuppressLint;

import com.norvotix.common.base.bean.OrderDetail;
import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.model.OrderModel;
import com.norvotix.user.view.BasePayPresenter;
import com.norvotix.user.view.OrderDetailView;

import com.orhanobut.logger.Logger;
import io.reactivex.functions.Consumer;


public class OrderDetailPresenter extends BasePayPresenter<OrderModel, OrderDetailView> {

    @SuppressLint("CheckResult")
    public void payOrder(long orderId, String payChannel) {
        showLoading();
        getModel().payOrder(orderId, payChannel)
                .subscribe(new Consumer<OrderRes>() {
                    @Override
                    public void accept(OrderRes orderRes) {
                        showOrderResult(orderRes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        ToastUtil.showShortToast(throwable.getMessage());
                    }
                });
    }

    private void showOrderResult(OrderRes orderRes) {
        hideLoading();
        OrderDetailView view = getView();
        if (view != null) {
            view.showPayOrder(orderRes);
        }
    }

    @Override
    protected OrderModel createModel() {
        return new OrderModel(getLifecycleOwner());
    }

    public void loadOrderDetail(long orderId) {
        showLoading();
        getModel()
                .loadOrderDetail(orderId)
                .subscribe(detail -> {
                    // Delegates to showOrderDetail, which updates the view before clearing
                    // loading.
                    showOrderDetail(detail);
                }, throwable -> logError(throwable));
    }

    private void showOrderDetail(OrderDetail orderDetail) {
        getView().showOrderDetail(orderDetail);
        hideLoading();
    }

    private void logError(Throwable throwable) {
        // The failure is only logged, and the view is not told about it.
        Logger.e("throwable = ", throwable);
        hideLoading();
    }
}
