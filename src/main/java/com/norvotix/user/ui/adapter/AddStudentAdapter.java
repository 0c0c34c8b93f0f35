/*
 * Binds form rows of Terms: an icon, a subject and an info value, with a hint when the value is
 * empty.
 */
package com.norvotix.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvotix.user.R;
import com.norvotix.user.bean.Term;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AddStudentAdapter extends BaseQuickAdapter<Term, BaseViewHolder> {


    public AddStudentAdapter(int layoutResId, List<Term> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Term item) {
        // The position comes from looking the item up in the adapter data, not from the holder.
        // The first row shows its icon in the position slot; every later row shows it in the
        // "more" slot.
        int position = getItemPosition(item);
        View positionIcon = helper.getView(R.id.iv_add_student_position);
        View moreIcon = helper.getView(R.id.iv_add_student_more);
        if (position == 0) {
            positionIcon.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden icon's space in the layout.
            moreIcon.setVisibility(View.INVISIBLE);
            helper.setImageResource(R.id.iv_add_student_position, item.resId);
        } else {
            moreIcon.setVisibility(View.VISIBLE);
            positionIcon.setVisibility(View.INVISIBLE);
            helper.setImageResource(R.id.iv_add_student_more, item.resId);
        }

        helper.setText(R.id.tv_item_add_student_subject, item.subject);
        helper.setText(R.id.tv_item_add_student_info, item.info);
        TextView infoView = helper.findView(R.id.tv_item_add_student_info);
        // The hint is set but never cleared; a TextView shows its hint only while the text is
        // empty.
        if (TextUtils.isEmpty(item.info)) {
            infoView.setHint(item.hint);
        }
    }
}
