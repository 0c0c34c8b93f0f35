/*
 * Renders each course as one item_eleltive_new row showing a rounded cover image, the class name,
 * the display status and a formatted total price.
 */
package com.norvotix.elective.ui;

import android.widget.ImageView;

import com.norvotix.common.base.bean.Course;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.elective.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ElectiveAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public ElectiveAdapter(List<Course> courses) {
        super(R.layout.item_eleltive_new, courses);
    }

    @Override
    protected void convert(BaseViewHolder holder, Course course) {
        ImageView ivPic = holder.getView(R.id.iv_course_img);
        // The 4 is the rounding value passed to loadUrlRounded, while FeaturedAdapter and
        // HonoraryAdvisorAdapter pass 8.
        ImageLoader.loadUrlRounded(ivPic, course.courseImg,4);

        holder.setText(R.id.tv_course_name, course.courseClassName);

        holder.setText(R.id.tv_show_status, course.showStatus);

        // totalPrice is shown only after AppUtil.formatAmount turns it into text, never as the raw
        // field.
        holder.setText(R.id.tv_price, AppUtil.formatAmount(course.totalPrice));
    }
}
