/*
 * Lists cancellation reasons, each with a checkbox that mirrors its select flag.
 */
package com.norvotix.user.ui.adapter;

import android.widget.CheckBox;

import com.norvotix.user.R;
import com.norvotix.user.bean.Reason;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderCancelAdapter extends BaseQuickAdapter<Reason, BaseViewHolder> {

    public OrderCancelAdapter(List<Reason> data) {
        super(R.layout.item_order_cancel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Reason item) {
        helper.setText(R.id.tv_reason, item.name);
        CheckBox check = helper.findView(R.id.cb_order_cancel);
        // Set on every bind, so a recycled checkbox shows this reason's flag and not the previous
        // one's.
        check.setChecked(item.select);
    }
}
