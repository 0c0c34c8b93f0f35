/*
 * Shows one roll-call row per student and lets the teacher set attendance by tapping one of three
 * status labels. The tap handler set in the constructor turns the tapped view into a status number
 * by its index in STATUS_VIEWS, and convert colors the labels by the same index. The status is
 * written onto the Student object itself, which the caller's list shares.
 */
package com.norvotix.teacher.ui.adapter;

import com.norvotix.common.util.GenderUtil;
import com.norvotix.teacher.R;
import com.norvotix.teacher.bean.Student;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Roll-call row: the student and the status buttons (1 到, 2 迟到, 3 请假; 0 is not yet called,
 * absent). A tap writes the status into the student, redraws the row and tells the listener.
 */
public class RollCallAdapter extends BaseQuickAdapter<Student, BaseViewHolder> {
    /**
     * The order defines the codes: index i stands for status i + 1, both when a tap sets it and
     * when convert colors it.
     */
    private static final int[] STATUS_VIEWS = {R.id.tv_status_arrived, R.id.tv_status_late, R.id.tv_status_leave};
    private StatusListener statusListener;

    public RollCallAdapter(List<Student> data) {
        super(R.layout.item_roll_call, data);
        addChildClickViewIds(STATUS_VIEWS);
        setOnItemChildClickListener((adapter, view, position) -> {
            Student student = getItem(position);
            for (int i = 0; i < STATUS_VIEWS.length; i++) {
                if (STATUS_VIEWS[i] == view.getId()) {
                    // Tapping tv_status_late, at index 1, sets status 2.
                    student.signInStatus = i + 1;
                }
            }
            // Only this row is rebound, which recolors its three labels.
            notifyItemChanged(position);
            if (statusListener != null) {
                statusListener.onStatusChanged(student);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Student item) {
        holder.setText(R.id.tv_student_name, item.studentName);
        // Gender text from GenderUtil, then grade with 年级, then class, separated by spaces; a null
        // field prints as "null".
        holder.setText(R.id.tv_student_info, String.format("%s %s年级 %s", GenderUtil.getGenderText(item.studentSex), item.studentGrade, item.studentClass));
        for (int i = 0; i < STATUS_VIEWS.length; i++) {
            // Exactly one label is highlighted for status 1 to 3; status 0 or any other value
            // leaves all three in the plain color.
            holder.setTextColorRes(STATUS_VIEWS[i], item.signInStatus == i + 1 ? R.color.colorAccent : R.color.color_333333);
        }
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface StatusListener {
        void onStatusChanged(Student student);
    }
}
