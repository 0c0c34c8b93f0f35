/*
 * Renders each schedule entry as one row with its class name, class time and a place line.
 */
package com.norvotix.elective.ui;

import com.norvotix.common.base.bean.Schedule;
import com.norvotix.elective.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<Schedule, BaseViewHolder> {
    public ScheduleAdapter(int layoutResId, List<Schedule> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Schedule item) {
        holder.setText(R.id.tv_schedule_course_name, item.className);
        holder.setText(R.id.tv_schedule_time, item.courseClassTime);

        // The place line joins schoolName and classRoomName with one space, so "North Campus" and
        // "Room 204" give "North Campus Room 204"; a null part prints as "null".
        String place = String.format("%s %s", item.schoolName, item.classRoomName);
        holder.setText(R.id.tv_schedule_place, place);
    }
}
