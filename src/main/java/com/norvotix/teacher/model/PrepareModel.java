/*
 * Fetches a lesson plan by schedule id and posts an edited one back, both as Observables built
 * with the constructor's lifecycle owner.
 */
package com.norvotix.teacher.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.JsonUtils;
import com.norvotix.teacher.bean.Prepare;
import io.reactivex.Observable;


public class PrepareModel extends BaseModel {


    public PrepareModel(LifecycleOwner owner) {
        super(owner);
    }

    public Observable<Prepare> getPrepare(String id) {
        // The id is put in the path, so id 12 gives
        // /api-course/course-schedule/prepares-lesson/12.
        String path = String.format("/api-course/course-schedule/prepares-lesson/%s", id);
        return RequestClients.get().asObject(getLifecycleOwner(), path, Prepare.class);
    }

    public Observable<BaseResponse> savePrepare(Prepare prepare) {
        // The whole Prepare is serialized to JSON as the body, with null params.
        String body = JsonUtils.toJson(prepare);
        return RequestClients.post().requestWithBody(getLifecycleOwner(), "/api-course/course-schedule/prepares-lesson",
                null, BaseResponse.class, body);
    }
}
