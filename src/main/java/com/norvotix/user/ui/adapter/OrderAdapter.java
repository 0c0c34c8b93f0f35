/*
 * Binds order rows: course details, hour count, amount, image and a payment countdown. Orders with
 * orderStatus 0 show a bottom bar whose pay button builds a PayChannelDialog. The channel chosen
 * there is passed, together with the order, to the ConfirmListener set by the host.
 */
package com.norvotix.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotix.common.base.bean.Channel;
import com.norvotix.common.base.bean.PageOrder;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.DateUtils;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.user.R;
import com.norvotix.user.ui.dialog.PayChannelDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.orhanobut.logger.Logger;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<PageOrder.Order, BaseViewHolder> {
    /**
     * Optional; when it is unset, a confirmed channel is only logged.
     */
    private ConfirmListener confirmListener;

    public OrderAdapter(int layoutResId, List<PageOrder.Order> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageOrder.Order item) {
        helper.setText(R.id.tv_course_address, item.address);
        helper.setText(R.id.tv_course_time, item.courseTime);
        helper.setText(R.id.tv_course_class_name, item.courseClassName);
        String hour = String.format("%s课时", item.courseHourCount);
        helper.setText(R.id.tv_course_hour_count, hour);
        // The amount goes through AppUtil.centsToYuan before the ¥ prefix is added.
        String money = String.format("¥%s", AppUtil.centsToYuan(item.totalAmount));
        helper.setText(R.id.tv_course_total_amount, money);


        ImageView img = helper.findView(R.id.iv_course_img);
        // Loads the course image with corner value 4 and the shared big placeholder.
        ImageLoader.loadUrlRoundedWithPlaceholder(img, item.courseImg, 4, com.norvotix.common.R.drawable.pic_place_holder_big);

        TextView payButton = helper.findView(R.id.tv_pay_immediately);
        View bottomBar = helper.findView(R.id.cl_order_bottom);
        // The listener is set only for status 0. Other rows hide the whole bar, so a listener left
        // on a recycled row's button cannot be reached.
        if (item.orderStatus == 0) {
            payButton.setOnClickListener(v -> onPayClick(item, v));
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        // The countdown runs to 30 minutes (1,800,000 ms) after createTime. For example, created
        // at 10:00:00 and bound at 10:12:30 leaves 1,050,000 ms, shown as "00:17:30". The text is
        // cleared once the time has passed, so a recycled row keeps no other order's countdown.
        long deadline = DateUtils.parseTime(item.createTime, "yyyy-MM-dd HH:mm:ss") + 30 * 60 * 1000;
        long remaining = deadline - System.currentTimeMillis();
        if (remaining > 0) {
            String remainingText = String.format("剩余时间：00:%s", DateUtils.formatTime(remaining, "mm:ss"));
            helper.setText(R.id.tv_remaining_time, remainingText);
        } else {
            helper.setText(R.id.tv_remaining_time, "");
        }
    }

    private void onPayClick(PageOrder.Order item, View v) {
        showPayDialog(item);
    }

    /**
     * Passes the order and chosen channel to the listener if one is set, then logs the channel's
     * method either way.
     */
    private void onChannelConfirmed(PageOrder.Order item, Channel selectedChannel) {
        if (confirmListener != null) {
            confirmListener.onConfirm(item, selectedChannel);
        }
        Logger.d("onConfirm ===" + selectedChannel.method);
    }

    private void showPayDialog(PageOrder.Order item) {
        // The dialog gets the pay channels from MiscUtils and the order's createTime. Its confirm
        // callback sends the chosen channel back with this order.
        PayChannelDialog dialog = new PayChannelDialog(getContext(), MiscUtils.getPayChannels(), item.createTime);
        dialog.setOnConfirmListener(channel -> onChannelConfirmed(item, channel));
    }


    /**
     * Implemented by the host to act on the payment channel chosen for an order.
     */
    public interface ConfirmListener {
        void onConfirm(PageOrder.Order order, Channel channel);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
