/*
 * Callbacks ScheduleDatePresenter uses to show the returned schedule dates and the courses for one
 * date.
 */
package com.norvotix.teacher.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.teacher.bean.Course;

import java.util.List;

public interface ScheduleView extends BaseView2 {

    void showScheduleDates(String[] response);

    void showCourses(List<Course> courses);
}
