/*
 * Fills one list row per course: the amount formatted as money after a ¥ sign, a sign-up status
 * line, the category and class names, and a cover image loaded with a placeholder.
 */
package com.norvotix.elective;

import android.widget.ImageView;
import android.widget.TextView;

import com.norvotix.common.base.bean.Page4Course;
import com.norvotix.common.utils.ImageLoader;
import com.norvotix.common.utils.MoneyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ElectiveAdapter extends BaseQuickAdapter<Page4Course.Course, BaseViewHolder> {

    public ElectiveAdapter(int layoutResId, List<Page4Course.Course> data) {
        super(layoutResId, data);
    }

    @Override
    protected void l(BaseViewHolder helper, Page4Course.Course item) {
        String costText = String.format("¥%s", MoneyUtils.format(item.courseHourAmount));
        helper.setText(R.id.tv_elective_cost, costText);
        //报名人数
        TextView tvApply = helper.findView(R.id.tv_elective_apply_count);
        // The course counts as full once sign-ups reach the cap. With signUpNumber 30 and stuNoMax
        // 30 the row shows 已报满 in red; at 29 it shows "29/30人已报名" in the normal colour. With
        // stuNoMax 0 and no sign-ups the row already reads full.
        if (item.signUpNumber >= item.stuNoMax) {
            // Both branches set the text colour because a reused row view may still carry the
            // colour of the other state.
            tvApply.setTextColor(s().getApplicationContext().getResources().getColor(R.color.red));
            tvApply.setText("已报满");
        } else {
            tvApply.setTextColor(s().getApplicationContext().getResources().getColor(R.color.color_text_apply));
            String valueSingle = String.format("%s/%s人已报名", item.signUpNumber, item.stuNoMax);
            tvApply.setText(valueSingle);
        }
        //专题名称
        helper.setText(R.id.tv_elective_course_introduce, item.courseCategoryName);
        helper.setText(R.id.tv_elective_name, item.courseClassName);
        ImageView ivIcon = helper.findView(R.id.iv_elective_pic);
        ImageLoader.load(ivIcon, item.courseImg, 6, com.norvotix.common.R.drawable.pic_place_holder_m);
    }

}
