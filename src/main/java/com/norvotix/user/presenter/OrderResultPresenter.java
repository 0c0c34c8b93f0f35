package com.norvotix.user.presenter;

import com.norvotix.user.bean.Result;
import com.norvotix.user.model.QueryOrderModel;
import com.norvotix.user.view.BasePayPresenter;
import com.norvotix.user.view.QueryResultView;

import e.e.a.f_2;

import f.b.m.c;

public class OrderResultPresenter extends BasePayPresenter<QueryOrderModel, QueryResultView> {

    @Override
    protected QueryOrderModel createModel() {
        return new QueryOrderModel(getLifecycleOwner());
    }

    /**
     * Queries the outcome of an order. Loading is hidden in both outcomes, and failures are only
     * logged.
     */
    public void loadOrderResult(long orderId) {
        showLoading();

        getModel().queryOrder(orderId).j(new c<Result>() {
            @Override
            public void accept(Result result) {
                // The view is updated before loading is hidden.
                getView().showQueryResult(result);
                hideLoading();
            }
        }, new c<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                f_2.d("requestOrderDetail  = " + throwable.getMessage());
            }
        });
    }
}
