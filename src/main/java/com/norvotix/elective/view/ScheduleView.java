/*
 * Has two callbacks: the lesson list for a date and the array of schedule dates.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.bean.Schedule;
import com.norvotix.common.base.mvp.SimpleView;

import java.util.List;

public interface ScheduleView extends SimpleView {

    void onSchedules(List<Schedule> schedules);

    void onScheduleDates(String[] dates);
}
