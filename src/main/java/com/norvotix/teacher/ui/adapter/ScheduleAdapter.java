/*
 * Binds each Course to a timetable row: the class name, then date and time, then school and room,
 * each pair joined by one space. Rows come straight from the list given to the constructor, and no
 * click handling is set here.
 */
package com.norvotix.teacher.ui.adapter;

import com.norvotix.teacher.R;
import com.norvotix.teacher.bean.Course;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The teacher's lessons of one day in the timetable.
 */
public class ScheduleAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public ScheduleAdapter(List<Course> data) {
        super(R.layout.item_schedule_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Course item) {
        holder.setText(R.id.tv_schedule_course_name, item.className);
        holder.setText(R.id.tv_schedule_time, String.format("%s %s", item.courseDate, item.classTime));
        holder.setText(R.id.tv_schedule_place, String.format("%s %s", item.schoolName, item.classRoomName));
    }
}
