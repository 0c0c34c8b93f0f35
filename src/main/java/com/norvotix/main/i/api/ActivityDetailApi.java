/*
 * Fetches one activity's detail by id through the shared request client, tied to the lifecycle
 * owner given at construction.
 */
package com.norvotix.main.i.api;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.main.bean.ActivityDetail;
import io.reactivex.Observable;

public class ActivityDetailApi extends BaseModel {

    public ActivityDetailApi( LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public Observable<ActivityDetail> fetchActivityDetail(int id) {
        // The id goes into the path rather than into params, so id 42 gives
        // "/api-system/activity/app/42" and null is passed for params.
        String url=String.format("/api-system/activity/app/%s",id);
        return RequestClients.get().request(getLifecycleOwner(), url
                ,null,ActivityDetail.class);
    }
}
