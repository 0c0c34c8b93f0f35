/*
 * Two schedule queries keyed by studentId in the path: fetchSchedules lists Schedule items for one
 * classDate, and fetchScheduleDates returns a plain String array of dates.
 */
package com.norvotix.elective.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.bean.Schedule;
import com.norvotix.common.base.mvp.SimpleModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;

import java.util.List;
import io.reactivex.Observable;

public class ScheduleApi extends SimpleModel {

    public ScheduleApi(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 查询课程表
     */
    public Observable<List<Schedule>> fetchSchedules(String classDate, long studentId) {
        // studentId goes in the path while classDate travels as a request parameter; studentId 42
        // gives /api-course/course/app/student-schedule/42.
        String url = String.format("/api-course/course/app/student-schedule/%s", studentId);
        RequestParams params = new RequestParams();
        params.putString("classDate", classDate);
        return RequestClients.get().requestList(getLifecycleOwner(), url, params, Schedule.class);
    }

    /**
     * 获取课表标记
     */
    public Observable<String[]> fetchScheduleDates(long studentId) {
        String url = String.format("/api-course/course/app/schedule-date/%s", studentId);
        // No params are sent, and the body is mapped straight to String[] rather than to a list
        // type.
        return RequestClients.get().request(getLifecycleOwner(), url, null, String[].class);
    }
}
