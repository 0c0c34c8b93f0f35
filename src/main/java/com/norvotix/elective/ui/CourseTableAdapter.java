/*
 * Binds each lesson of a course detail to one item_course_table row, writing its title and content
 * into two text views. The list given to the constructor becomes the adapter's data.
 */
package com.norvotix.elective.ui;

import com.norvotix.common.base.bean.CourseDetail;
import com.norvotix.elective.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CourseTableAdapter extends BaseQuickAdapter<CourseDetail.Lesson, BaseViewHolder> {

    public CourseTableAdapter(List<CourseDetail.Lesson> lessons) {
        super(R.layout.item_course_table, lessons);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseDetail.Lesson lesson) {

        holder.setText(R.id.tv_title, lesson.lessonsTitle);
        holder.setText(R.id.tv_content, lesson.lessonsContent);
    }
}
