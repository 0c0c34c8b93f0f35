/*
 * Binds each honorary adviser to a row from a layout the caller supplies. The adviser name and
 * title go into two text views, and the adviser image loads with rounding value 8.
 */
package com.norvotix.elective.ui;

import android.widget.ImageView;

import com.norvotix.common.util.ImageLoader;
import com.norvotix.elective.R;
import com.norvotix.elective.bean.Honorary;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HonoraryAdvisorAdapter extends BaseQuickAdapter<Honorary, BaseViewHolder> {
    public HonoraryAdvisorAdapter(int layoutResId, List<Honorary> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Honorary adviser) {
        holder.setText(R.id.tv_honorary_name,adviser.adviserName);
        holder.setText(R.id.tv_honorary_title,adviser.title);

        // These are the same three view ids that FeaturedAdapter writes, so one layout can serve
        // both adapters.
        ImageView ivPic = holder.findView(R.id.iv_honorary_im);
        ImageLoader.loadUrlRounded(ivPic, adviser.adviserImg,8);

    }
}
