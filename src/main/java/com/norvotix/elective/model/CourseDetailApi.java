/*
 * Loads one course's detail as seen by a given student.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.CourseDetail;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import io.reactivex.Observable;

public class CourseDetailApi extends BaseModel {

    public CourseDetailApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 获取课程详情
     */
    public Observable<CourseDetail> fetchCourseDetail(long courseId, long studentId) {
        // Both ids are formatted with %s, so courseId 12 and studentId 7 give
        // /api-course/course/app/class/12?studentId=7.
        String url = String.format("/api-course/course/app/class/%s?studentId=%s", courseId, studentId);
        return RequestClients.get().asObject(getLifecycleOwner(), url, CourseDetail.class);
    }
}
