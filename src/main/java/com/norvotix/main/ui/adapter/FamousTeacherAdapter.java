/*
 * Fills teacher rows in a BaseQuickAdapter list: the base class inflates the layout given to the
 * constructor and calls convert once per item.
 */
package com.norvotix.main.ui.adapter;

import android.widget.ImageView;

import com.norvotix.common.base.bean.PageTeacher;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FamousTeacherAdapter extends BaseQuickAdapter<PageTeacher.Teacher, BaseViewHolder> {

    public FamousTeacherAdapter(int layoutResId, List<PageTeacher.Teacher> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageTeacher.Teacher item) {
        helper.setText(R.id.tv_teacher_name, item.teacherName).setText(R.id.tv_teacher_title, item.title)
                .setText(R.id.tv_teacher_skill, item.skillCourse);
        ImageView imageView = helper.findView(R.id.iv_teacher_icon);
        ImageLoader.loadUrlRounded(imageView, item.teacherImg, 4);
    }
}
