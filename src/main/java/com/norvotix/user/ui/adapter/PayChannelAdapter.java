/*
 * Lists payment channels with a logo, a name, and a check icon chosen by the channel's select
 * flag.
 */
package com.norvotix.user.ui.adapter;

import com.norvotix.common.base.bean.Channel;
import com.norvotix.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PayChannelAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {


    public PayChannelAdapter(int layoutResId, List<Channel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Channel item) {
        helper.setImageResource(R.id.iv_pay_logo, item.res);
        helper.setText(R.id.tv_channel_name, item.name);
        helper.setImageResource(R.id.iv_select_btn, item.select ? R.drawable.ic_rb_check : R.drawable.ic_rb_uncheck);
        // The divider shows only on the first row, found by looking the item up in the data. All
        // other rows hide it with GONE, so it takes no space.
        if (getItemPosition(item) == 0) {
            helper.setVisible(R.id.v_line, true);
        } else {
            helper.setGone(R.id.v_line, true);
        }
    }
}
