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
     * Sends the reason through the model and forwards the response to the view. Only a success
     * callback is supplied.
     */
    public void unbindStudent(String reason) {
        getModel().sendChangeMobileCode(reason).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                getView().onOrderCancelled(response);
            }
        });
    }

    /**
     * Loading is shown for the duration of the request, and both callbacks hide it again.
     */
    public void bindStudent(String scannerResult, String reason) {
        showLoading();
        getModel().changeMobile(scannerResult, reason).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                hideLoading();
                getView().onRefundSubmitted(response);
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
