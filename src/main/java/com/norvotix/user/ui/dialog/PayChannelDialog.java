/*
 * Shows a payment-channel picker that opens as soon as it is constructed and counts down the time
 * left before the order's 30-minute automatic cancellation. The first channel is preselected.
 * Tapping a row makes it the only selected channel and relabels the submit button. Submit
 * dismisses the dialog and hands the channel to an OnConfirmListener. A CountdownHandler posts
 * message 105 once a second to refresh the remaining time; it holds the dialog weakly, and
 * dismissing the dialog removes every pending message so the ticks stop.
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvotix.common.base.bean.Channel;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DateUtils;
import com.norvotix.common.widget.dialog.CommonDialog;
import com.norvotix.user.R;
import com.norvotix.user.ui.adapter.PayChannelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class PayChannelDialog {
    private final CommonDialog dialog;
    private final TextView remainingTimeView;

    /**
     * Order creation time in yyyy-MM-dd HH:mm:ss form, parsed again on each tick.
     */
    private final String orderTime;
    private final List<Channel> channels;
    private final CountdownHandler timerHandler;

    private Channel selectedChannel;

    private OnConfirmListener listener;

    /**
     * channels must hold at least one entry, because the first one is read as the default
     * selection; the constructor must also run on a thread with a Looper, which CountdownHandler
     * binds to.
     */
    public PayChannelDialog(Context context, List<Channel> channels, String orderTime) {
        selectedChannel = channels.get(0);

        this.channels = channels;
        this.orderTime = orderTime;

        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_pay_channel_select, null);

        remainingTimeView = contentView.findViewById(R.id.tv_remaining_time);

        RecyclerView recyclerView = contentView.findViewById(R.id.rv__dialog_pay_channel);
        Button submitButton = contentView.findViewById(R.id.btn_pay_submit);
        submitButton.setText(String.format("%s支付", selectedChannel.name));

        contentView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PayChannelAdapter adapter = new PayChannelAdapter(R.layout.view_pay_channel, channels);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            onChannelClick(submitButton, adapter, clickedAdapter, view, position);
        });
        submitButton.setOnClickListener(this::onSubmitClick);

        dialog = new CommonDialog(context, contentView);
        // timerHandler is assigned only after show(), so the dismiss listener checks it for null.
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timerHandler != null) {
                    timerHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        dialog.show();

        timerHandler = new CountdownHandler(this);
        // The first tick is queued one second ahead, and updateCountdown() fills the label right
        // away so it is not blank in the meantime.
        timerHandler.sendEmptyMessageDelayed(105, 1000);
        updateCountdown();
    }

    private void dismissDialog() {
        if (getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private void onChannelClick(Button submitButton, PayChannelAdapter adapter, BaseQuickAdapter clickedAdapter, View view, int position) {
        selectedChannel = channels.get(position);
        // Sets the tapped channel's flag and clears every other one, then redraws all rows so the
        // adapter shows a single selection.
        selectedChannel.select = true;
        for (Channel channel : channels) {
            if (channel != selectedChannel) {
                channel.select = false;
            }
        }

        submitButton.setText(String.format("%s支付", selectedChannel.name));

        adapter.notifyDataSetChanged();
    }

    private void onSubmitClick(View view) {
        if (selectedChannel == null) return;

        // Without a listener, submit does nothing and the dialog stays open.
        if (listener != null) {
            dismissDialog();
            listener.onConfirm(selectedChannel);
        }
    }

    private void updateCountdown() {
        // Orders are cancelled automatically 30 minutes after creation
        long orderTimestamp = DateUtils.parseTime(orderTime, "yyyy-MM-dd HH:mm:ss");
        // 1800 * 1000 is 30 minutes in milliseconds; an order created at 10:00:00 and viewed at
        // 10:12:30 leaves 1,050,000 ms, and if that formats as 00:17:30 the prompt shows 17 and
        // 30.
        long deadline = orderTimestamp + 1800 * 1000;
        long millis = deadline - System.currentTimeMillis();

        if (millis <= 0) {
            if (timerHandler != null) {
                // Stops further ticks once the deadline has passed, and the label switches to the
                // cancellation notice.
                timerHandler.removeMessages(105);
            }
            remainingTimeView.setText("订单已经被取消");
        } else {
            String formatString = DateUtils.formatTime(millis, "HH:mm:ss");
            // Only the minute and second fields are shown; the hour field is dropped.
            String[] parts = formatString.split(":");

            String prompt = String.format("还有%s分%s秒 自动取消订单", parts[1], parts[2]);
            remainingTimeView.setText(prompt);
        }
    }

    public BottomSheetDialog getDialog() {
        return dialog.getDialog();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(Channel channel);
    }

    private static class CountdownHandler extends Handler {
        private WeakReference<PayChannelDialog> owner;

        public CountdownHandler(PayChannelDialog dialog) {
            super(Looper.myLooper());
            owner = new WeakReference<PayChannelDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is held weakly, so once it has been collected the ticking ends without
            // queuing a new message.
            final PayChannelDialog dialog = owner.get();
            if (!CheckUtil.isNotNull(dialog)) return;

            // Queue the next tick first so an expired countdown can cancel it
            sendEmptyMessageDelayed(105, 1000);

            dialog.updateCountdown();
        }
    }
}
