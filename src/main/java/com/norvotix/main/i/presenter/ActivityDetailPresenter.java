/*
 * Loads one activity's detail and passes it to the view, showing loading while the request runs.
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.main.i.api.ActivityDetailApi;
import com.norvotix.main.mvp.view.ActivityDetailView;

public class ActivityDetailPresenter extends BasePresenter<ActivityDetailApi, ActivityDetailView> {

    @Override
    protected ActivityDetailApi createModel() {
        return new ActivityDetailApi( getLifecycleOwner());
    }

    public void loadActivityDetail(int id) {
        showLoading();
        // On success, hideLoading runs before the view receives the detail.
        getModel().fetchActivityDetail(id).subscribe(detail -> {
            hideLoading();
            getView().showActivityDetail(detail);
        });
    }
}
