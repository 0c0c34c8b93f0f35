/*
 * Pages through lectures filtered by lectureName; TeacherApi.fetchTeacherLectures calls the same
 * path with an added teacherId.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import io.reactivex.Observable;

public class FamousCourseListApi extends BaseModel {

    public FamousCourseListApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 名师课程 - 分页查询
     */
    public Observable<BasePage<FamousCourse>> fetchFamousCourses(int currPage, String lectureName, int pageSize) {
        RequestParams params = new RequestParams();
        params.putInteger("currPage", currPage);
        params.putString("lectureName", lectureName);
        params.putInteger("pageSize", pageSize);
        // requestPage sends the three params and wraps the result as a BasePage of FamousCourse,
        // bound to the model's lifecycle owner.
        return RequestClients.get().requestPage(getLifecycleOwner(), "/api-system/teacher-lectures/app", params, FamousCourse.class);
    }
}
