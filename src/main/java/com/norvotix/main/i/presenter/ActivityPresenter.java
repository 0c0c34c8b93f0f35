/*
 * Fetches a page of activities through ActivityApi and sends it to the list view either as data or
 * as an error.
 */
package com.norvotix.main.i.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.main.i.api.ActivityApi;
import com.norvotix.main.mvp.view.ActivityListView;

public class ActivityPresenter  extends BasePresenter<ActivityApi, ActivityListView> {

    @Override
    protected ActivityApi createModel() {
        return new ActivityApi(getLifecycleOwner());
    }

    public void loadActivities(int currPage, int pageSize
            , String activityName,int moduleId,long studentId) {
        // A null page and a page whose data list is empty both end in showError(null), so the view
        // treats no results the same as a missing reply. No loading indicator is used here.
        getModel().fetchActivities(currPage,pageSize,activityName,moduleId,studentId).subscribe(page -> {
            if(CheckUtil.isNotNull(page)&&CheckUtil.isCollectionNotEmpty(page.data)) {
                getView().showActivities(page);
            }else {
                getView().showError(null);
            }
        });
    }
}
