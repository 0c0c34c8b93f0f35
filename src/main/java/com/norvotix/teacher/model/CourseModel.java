/*
 * Builds the teacher's paged course-list request and the sign-in post, returning each as an
 * Observable for a presenter to subscribe to. The lifecycle owner given at construction is passed
 * to every request.
 */
package com.norvotix.teacher.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.util.JsonUtils;
import com.norvotix.teacher.bean.Course;
import com.norvotix.teacher.bean.Sign;
import com.norvotix.teacher.bean.TeacherSignDTO;
import io.reactivex.Observable;


public class CourseModel extends BaseModel {


    public CourseModel(LifecycleOwner owner) {
        super(owner);
    }

    public Observable<BasePage<Course>> getCourses(int status, int currPage, int pageSize){
        // status is sent under the name classStatus, beside currPage and pageSize; the reply is
        // parsed as a page of Course.
        RequestParams params = new RequestParams();
        params.putInteger("classStatus", status);
        params.putInteger("currPage", currPage);
        params.putInteger("pageSize", pageSize);
        return RequestClients.get().requestPage(getLifecycleOwner(), "/api-course/course-schedule/teacher", params, Course.class);
    }

    public Observable<Sign> signIn(TeacherSignDTO dto){
        // The DTO becomes the JSON body and params are null; the reply is parsed as Sign.
        String body = JsonUtils.toJson(dto);
        return RequestClients.post().requestWithBody(getLifecycleOwner(), "/api-course/course-schedule/teacher/sign-in", null, Sign.class, body);
    }
}
