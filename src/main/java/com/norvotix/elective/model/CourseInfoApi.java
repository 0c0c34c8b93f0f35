/*
 * Loads one lecture's CourseInfo, the record that carries its video URL and introduction.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.CourseInfo;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import io.reactivex.Observable;

public class CourseInfoApi extends BaseModel {

    public CourseInfoApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 名师课程 - 详情
     */
    public Observable<CourseInfo> fetchCourseInfo(int lectureId) {
        // The id goes into the path, so lectureId 5 gives /api-system/teacher-lectures/app/5; no
        // parameters are sent.
        String url = String.format("/api-system/teacher-lectures/app/%s", lectureId);
        return RequestClients.get().request(getLifecycleOwner(), url, null, CourseInfo.class);
    }
}
