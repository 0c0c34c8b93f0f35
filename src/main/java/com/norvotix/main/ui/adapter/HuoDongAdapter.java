/*
 * Binds activity items into rows of a BaseQuickAdapter list whose layout the caller chooses; the
 * base class calls convert for each item it shows.
 */
package com.norvotix.main.ui.adapter;

import android.widget.ImageView;

import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.main.R;
import com.norvotix.main.bean.ActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HuoDongAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public HuoDongAdapter(int layoutResId, List<ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        helper.setText(R.id.tv_activity_address, item.address).setText(R.id.tv_activity_name, item.activityName);
        // Start and end times are joined by a hyphen, so "10:00" and "12:00" give "10:00-12:00"; a
        // null field appears as the text null.
        String time = String.format("%s-%s", item.activityStartTime, item.activityEndTime);
        helper.setText(R.id.tv_activity_time, time);
        helper.setText(R.id.tv_activity_price, AppUtil.formatPrice(item.activityAmount));

        ImageView imageView = helper.findView(R.id.iv_activity_pic);
        // The picture uses corner radius 8 and passes a large placeholder drawable from the common
        // module.
        ImageLoader.loadUrlRoundedWithPlaceholder(imageView, item.activityImg, 8, com.norvotix.common.R.drawable.pic_place_holder_big);
    }
}
