/*
 * Pages through courses for one school, grade year and category. All five arguments go into
 * RequestParams under their own names, and requestPage returns one BasePage of Course bound to
 * this model's lifecycle owner.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Course;
import com.norvotix.common.base.mvp.SimpleModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import io.reactivex.Observable;

public class CourseListApi extends SimpleModel {

    public CourseListApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 分页查询课程
     */
    public Observable<BasePage<Course>> fetchCourseList(String schoolId, int gradeYear, int categoryId,
                                                   int currPage, int pageSize) {
        RequestParams params = new RequestParams();
        params.putString("schoolId", schoolId);
        params.putInteger("gradeYear", gradeYear);
        params.putInteger("categoryId", categoryId);
        // currPage and pageSize are passed through unchecked; the server decides how pages are
        // numbered.
        params.putInteger("currPage", currPage);
        params.putInteger("pageSize", pageSize);
        return RequestClients.get().requestPage(getLifecycleOwner(), "/api-course/course/app/classes", params, Course.class);
    }
}
