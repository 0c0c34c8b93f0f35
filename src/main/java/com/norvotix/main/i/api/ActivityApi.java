/*
 * Builds the paged activity-list request and hands it to the shared request client, bound to the
 * lifecycle owner given at construction. Callers get back an Observable of one page of
 * ActivityBean.
 */
package com.norvotix.main.i.api;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.main.bean.ActivityBean;
import io.reactivex.Observable;

public class ActivityApi extends BaseModel {

    public ActivityApi( LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * All five arguments go into RequestParams as named values, and activityName is stored as
     * given. requestPage maps the reply into BasePage<ActivityBean>.
     */
    public Observable<BasePage<ActivityBean>> fetchActivities(int currPage, int pageSize
    , String activityName,int moduleId,long studentId) {
        RequestParams params = new RequestParams();
        params.putString("activityName",activityName);
        params.putInteger("currPage",currPage);
        params.putInteger("pageSize",pageSize);
        params.putLong("studentId",studentId);
        params.putInteger("moduleId",moduleId);
        return RequestClients.get().requestPage(getLifecycleOwner(), "/api-system/activities/app"
                ,params,ActivityBean.class);
    }
}
