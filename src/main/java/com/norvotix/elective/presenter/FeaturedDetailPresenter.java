/*
 * Fetches one featured-course detail and delivers it to the view between showLoading and
 * hideLoading. The subscribe lambdas forward to two private handlers, one for each outcome.
 */
package com.norvotix.elective.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.elective.bean.FeatureDetail;
import com.norvotix.elective.model.FeatureDetailApi;
import com.norvotix.elective.view.FeatureDetailView;

import com.orhanobut.logger.Logger;

public class FeaturedDetailPresenter extends BasePresenter<FeatureDetailApi, FeatureDetailView> {
    @Override
    protected FeatureDetailApi createModel() {
        return new FeatureDetailApi(getLifecycleOwner());
    }

    public void loadFeaturedDetail(int featureId) {
        showLoading();
        getModel().fetchFeatureDetail(featureId)
                .subscribe(
                        detail -> onFeaturedDetail(detail),
                        throwable -> onFeaturedError(throwable)
                );
    }

    /**
     * Loading is hidden before onFeatureDetail runs, so the view gets the detail with the
     * indicator already gone.
     */
    private void onFeaturedDetail(FeatureDetail featureDetail) {
        hideLoading();
        getView().onFeatureDetail(featureDetail);
    }

    /**
     * A failure is only logged with its message, so the view gets no callback and only the loading
     * state ends.
     */
    private void onFeaturedError(Throwable throwable) {
        Logger.d("requestFeaturedData == " + throwable.getMessage());
        hideLoading();
    }
}
