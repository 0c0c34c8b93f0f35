/*
 * Binds famous courses to rows from the caller's layout exactly as TeacherDetailAdapter does. Each
 * row gets the lecture name, the title, a cover loaded with rounding value 4, a hidden apply count
 * and a price from formatPrice.
 */
package com.norvotix.elective.ui;

import android.widget.ImageView;

import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.elective.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TeacherLectureHallAdapter extends BaseQuickAdapter<FamousCourse, BaseViewHolder> {

    public TeacherLectureHallAdapter(int layoutResId, List<FamousCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FamousCourse item) {
        holder.setText(R.id.tv_elective_name, item.lectureName);
        holder.setText(R.id.tv_elective_course_introduce, item.title);

        ImageView imageView = holder.findView(R.id.iv_elective_pic);
        ImageLoader.loadUrlRounded(imageView, item.cover,4);

        // The view is hidden on each bind rather than once, so a recycled row stays hidden
        // whatever was set on it before.
        holder.setVisible(R.id.tv_elective_apply_count, false);

        holder.setText(R.id.tv_elective_cost, AppUtil.formatPrice(item.lectureAmount));
    }
}
