/*
 * Serves a teacher page with two lookups by teacherId: a paged list of that teacher's lectures and
 * a single profile.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.base.bean.TeacherInfo;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import io.reactivex.Observable;

public class TeacherApi extends BaseModel {

    public TeacherApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 老师课程 - 分页查询
     */
    public Observable<BasePage<FamousCourse>> fetchTeacherLectures(int currPage, String lectureName, int pageSize, int teacherId) {
        RequestParams params = new RequestParams();
        params.putInteger("currPage", currPage);
        params.putString("lectureName", lectureName);
        params.putInteger("pageSize", pageSize);
        params.putInteger("teacherId", teacherId);
        // Same path and parameters as FamousCourseListApi.fetchFamousCourses, with teacherId added
        // to the filters.
        return RequestClients.get().requestPage(getLifecycleOwner(), "/api-system/teacher-lectures/app", params, FamousCourse.class);
    }

    /**
     * 老师资料 - 详情
     */
    public Observable<TeacherInfo> fetchTeacher(int teacherId) {
        // teacherId goes in the path, so 3 gives /api-system/top-teachers/app/3, and the result is
        // mapped to TeacherInfo.
        String url = String.format("/api-system/top-teachers/app/%s", teacherId);
        return RequestClients.get().request(getLifecycleOwner(), url, null, TeacherInfo.class);
    }
}
