/*
 * Loads one featured course's detail by selectCourseId.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.elective.bean.FeatureDetail;
import io.reactivex.Observable;

public class FeatureDetailApi extends BaseModel {

    public FeatureDetailApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 精选课程 - 详情
     */
    public Observable<FeatureDetail> fetchFeatureDetail(int selectCourseId) {
        // This uses the singular select-course path, while the list call uses select-courses;
        // selectCourseId 9 gives /api-system/select-course/app/9.
        String url = String.format("/api-system/select-course/app/%s", selectCourseId);
        return RequestClients.get().request(getLifecycleOwner(), url, null, FeatureDetail.class);
    }
}
