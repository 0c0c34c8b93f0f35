/*
 * Binds notices into rows of the fixed item_notice layout, so callers pass only the data list.
 */
package com.norvotix.main.ui.adapter;

import com.norvotix.common.base.bean.Notice;
import com.norvotix.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public NoticeAdapter(List<Notice> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        // Type, title, body and time are set in one chain; the title is dark when normalFlag is 0
        // and red for any other value, such as 1.
        helper.setText(R.id.tv_notice_type, item.typeName).setText(R.id.tv_notice_title, item.title)
                .setText(R.id.tv_notice_content, item.content).setText(R.id.tv_notice_time, item.createTime)
                .setTextColorRes(R.id.tv_notice_title, item.normalFlag == 0 ? R.color.color_111111 : R.color.red);
    }
}
