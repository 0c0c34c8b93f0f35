package com.norvotix.elective.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.elective.bean.HonoraryDetail;
import com.norvotix.elective.model.HonoraryDetailApi;
import com.norvotix.elective.view.HonoraryDetailView;
import io.reactivex.functions.Consumer;


public class HonoraryDetailPresenter extends BasePresenter<HonoraryDetailApi, HonoraryDetailView> {
    @Override
    protected HonoraryDetailApi createModel() {
        return new HonoraryDetailApi(getLifecycleOwner());
    }

    /**
     * Shows loading, fetches one honorary detail and hands it to the view; loading is hidden only
     * after the view has received it or the request has failed.
     */
    public void loadHonoraryDetail(int honoraryId) {
        showLoading();
        getModel().fetchHonoraryDetail(honoraryId)
                .subscribe(new Consumer<HonoraryDetail>() {
                    @Override
                    public void accept(HonoraryDetail detail) {
                        getView().onHonoraryDetail(detail);
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortToast(throwable.getMessage());
                        hideLoading();
                    }
                });
    }
}
