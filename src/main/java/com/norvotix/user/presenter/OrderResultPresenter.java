/*
 * Queries one order by id through QueryOrderModel and hands the Result to
 * QueryResultView.showQueryResult. Loading is cleared in both outcomes.
 */
package com.norvotix.user.presenter;

import com.norvotix.user.bean.Result;
import com.norvotix.user.model.QueryOrderModel;
import com.norvotix.user.view.BasePayPresenter;
import com.norvotix.user.view.QueryResultView;

import com.orhanobut.logger.Logger;
import io.reactivex.functions.Consumer;


public class OrderResultPresenter extends BasePayPresenter<QueryOrderModel, QueryResultView> {

    @Override
    protected QueryOrderModel createModel() {
        return new QueryOrderModel(getLifecycleOwner());
    }

    public void loadOrderResult(long orderId) {
        showLoading();

        getModel().queryOrder(orderId).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) {
                // The view is updated before loading is cleared.
                getView().showQueryResult(result);
                hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                // The failure is only logged, with its message appended to a fixed prefix.
                Logger.e("requestOrderDetail  = " + throwable.getMessage());
            }
        });
    }
}
