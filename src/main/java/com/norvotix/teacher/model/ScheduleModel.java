/*
 * Fetches the schedule dates between a start and an end date, and the teacher's courses on one
 * date, each as an Observable built with the constructor's lifecycle owner.
 */
package com.norvotix.teacher.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.teacher.bean.Course;

import java.util.List;
import io.reactivex.Observable;


public class ScheduleModel extends BaseModel {

    public ScheduleModel(LifecycleOwner owner) {
        super(owner);
    }

    public Observable<String[]> getScheduleDates(String startDate, String endDate) {
        // Both bounds are passed as strings unchanged, so their format is whatever the caller
        // supplies; the reply is parsed as a String array.
        RequestParams params = new RequestParams();
        params.putString("startDate", startDate);
        params.putString("endDate", endDate);
        return RequestClients.get().request(getLifecycleOwner()
                , "/api-course/course-schedule/schedule-date", params, String[].class);
    }

    public Observable<List<Course>> getCoursesByDate(String date) {
        // The single date goes out as classDate and the reply is parsed as a plain list of Course,
        // not a page.
        RequestParams params = new RequestParams();
        params.putString("classDate", date);
        return RequestClients.get().requestList(getLifecycleOwner()
                , "/api-course/course-schedule/teacher/date", params, Course.class);
    }


}
