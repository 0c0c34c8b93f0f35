/*
 * Binds each featured course to a row whose layout the caller chooses. The course name and
 * category name go into text views, and the cover loads with rounding value 8.
 */
package com.norvotix.elective.ui;

import android.widget.ImageView;

import com.norvotix.common.util.ImageLoader;
import com.norvotix.elective.R;
import com.norvotix.elective.bean.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FeaturedAdapter  extends BaseQuickAdapter<Feature, BaseViewHolder> {
    public FeaturedAdapter(int layoutResId, List<Feature> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Feature feature) {
        // The row uses the honorary item's view ids, so the layout passed in must contain them.
        holder.setText(R.id.tv_honorary_name,feature.courseName);
        holder.setText(R.id.tv_honorary_title,feature.courseCategoryName);

        ImageView ivPic = holder.findView(R.id.iv_honorary_im);
        ImageLoader.loadUrlRounded(ivPic, feature.courseImg, 8);

    }
}
