/*
 * Fetches a class summary by schedule id and posts an edited one back, both as Observables built
 * with the constructor's lifecycle owner.
 */
package com.norvotix.teacher.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.JsonUtils;
import com.norvotix.teacher.bean.Summary;
import io.reactivex.Observable;


public class SummaryModel extends BaseModel {

    public SummaryModel(LifecycleOwner owner) {
        super(owner);
    }

    public Observable<Summary> getSummary(String id) {
        // The id goes into the path, so id 9 gives /api-course/course-schedule/summary/9.
        String path = String.format("/api-course/course-schedule/summary/%s", id);
        return RequestClients.get().asObject(getLifecycleOwner(), path, Summary.class);
    }

    public Observable<BaseResponse> saveSummary(Summary summary) {
        // The Summary is serialized whole to JSON as the body, with null params.
        String body = JsonUtils.toJson(summary);
        return RequestClients.post().requestWithBody(getLifecycleOwner(), "/api-course/course-schedule/summary",
                null, BaseResponse.class, body);
    }
}
