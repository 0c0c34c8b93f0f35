/*
 * Loads pages of orders and starts payment for an order from the list, reporting to OrderListView
 * through OrderListModel. A page that has data is shown, while a null page or an empty data list
 * switches the view to its empty state. payOrder shows loading, clears it in both callbacks,
 * passes the OrderRes to showPayOrder when the view exists, and toasts failures.
 */
package com.norvotix.user.presenter;

import android.annotation.SuppressLint;

import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.bean.PageOrder;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.model.OrderListModel;
import com.norvotix.user.view.BasePayPresenter;
import com.norvotix.user.view.OrderListView;
import io.reactivex.functions.Consumer;


public class OrderListPresenter extends BasePayPresenter<OrderListModel, OrderListView> {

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
        OrderListView view = getView();
        if (view != null) {
            view.showPayOrder(orderRes);
        }
    }

    @Override
    protected OrderListModel createModel() {
        return new OrderListModel(getLifecycleOwner());
    }

    private void showOrderPage(PageOrder pageOrder) {
        // isNotNull guards pageOrder before data is read. A null page therefore falls to the empty
        // branch instead of throwing.
        if (CheckUtil.isNotNull(pageOrder) && CheckUtil.isCollectionNotEmpty(pageOrder.data)) {
            getView().showOrders(pageOrder);
            hideLoading();
        } else {
            getView().showEmpty(null);
        }

    }

    /**
     * The error is dropped after loading is cleared, and no view method is called.
     */
    private void handleError(Throwable throwable) {
        hideLoading();
    }

    /**
     * currPage and pageSize are forwarded as given. orderStatus is an Integer, so null is forwarded
     * unchanged too.
     */
    @SuppressLint("CheckResult")
    public void loadOrderPage(int currPage, final int pageSize, final Integer orderStatus) {
        showLoading();
        getModel()
                .loadOrders(currPage, pageSize, orderStatus)
                .subscribe(pageOrder -> {
                    // Each emitted page goes through showOrderPage, which chooses between the list
                    // and the empty state.
                    showOrderPage(pageOrder);
                }, throwable -> handleError(throwable));
    }
}
