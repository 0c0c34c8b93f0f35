/*
 * Binds student rows with load-more support: name, attendance rate, school, grade and class,
 * gender icon and avatar. Each row also has a delete button whose click reports the student's
 * index to a DeleteListener set by the host.
 */
package com.norvotix.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.GenderUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.user.R;
import com.norvotix.user.bean.Student;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StuManagerAdapter extends BaseQuickAdapter<Student, BaseViewHolder> implements LoadMoreModule {
    private DeleteListener deleteListener;

    public StuManagerAdapter(int layoutResId, List<Student> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Student item) {
        helper.setText(R.id.tv_student_name, item.studentName);
        String attendance = String.format("出勤率%s", item.attendanceRate);
        helper.setText(R.id.tv_stu_atendance, attendance);
        helper.setText(R.id.tv_student_school, item.schoolName);
        // MiscUtils turns the grade year into a name, which is joined directly with gradeClass,
        // with no separator.
        String classInfo = MiscUtils.getGradeName(item.gradeYear) + item.gradeClass;
        helper.setText(R.id.tv_student_class, classInfo);
        ImageView genderImg = helper.findView(R.id.iv_student_sex_mark);
        GenderUtil.setGenderIcon(item.sex, genderImg);
        ImageView avatar = helper.findView(R.id.iv_student_icon);
        if (CheckUtil.isNotNull(avatar)) {
            ImageLoader.loadUrlRounded(avatar, item.avatar, 8);
        }
        // Each bind replaces the listener. The item's index is looked up at click time, so it
        // reflects rows removed since binding; with no listener set, a click does nothing.
        helper.findView(R.id.fl_delete_stu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(getItemPosition(item));
                }
            }
        });
    }


    public void setOnDeleteClickListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Receives the adapter position of the student whose delete button was tapped.
     */
    public interface DeleteListener {
        void onDelete(int index);
    }
}
