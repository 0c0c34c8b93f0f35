package com.norvotix.teacher.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.teacher.bean.RollCallResult;
import com.norvotix.teacher.bean.Student;
import io.reactivex.Observable;


public class RollCallModel extends BaseModel {


    public RollCallModel(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * studentName is sent as the name filter. The schedule id goes in the path and paging goes in
     * the query.
     */
    public Observable<BasePage<Student>> getStudents(String studentName, String scheduleId, int currPage, int pageSize) {
        String path = String.format("/api-course/course-schedule/student/%s", scheduleId);
        RequestParams params = new RequestParams();
        params.putString("studentName", studentName);
        params.putInteger("currPage", currPage);
        params.putInteger("pageSize", pageSize);
        return RequestClients.get().requestPage(getLifecycleOwner(), path, params, Student.class);
    }

    /**
     * This sends a PUT. Both id and status go into the path, so id 7 with status 1
     * gives /api-course/course-schedule/7/status/1.
     */
    public Observable<Long> updateSignInStatus(String studentScheduleId, int status) {
        String path = String.format("/api-course/course-schedule/%s/status/%s", studentScheduleId, status);
        return RequestClients.put().asObject(getLifecycleOwner(), path, Long.class);
    }

    /**
     * This is a POST with everything in the path and no body.
     */
    public Observable<RollCallResult> getRollCallResult(String id) {
        String path = String.format("/api-course/course-schedule/student-attendance/%s", id);
        return RequestClients.post().asObject(getLifecycleOwner(), path, RollCallResult.class);
    }

}
