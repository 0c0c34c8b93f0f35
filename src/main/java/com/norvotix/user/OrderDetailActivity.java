/*
 * Shows one order's details and lets the user pay for it or open the cancel screen. The order
 * passed in through the "order" extra drives the first render in initStatusBar. That render sets
 * the status text and buttons, starts a once-a-second countdown for unpaid orders and asks the
 * presenter for the full detail. The detail comes back through showOrderDetail, which fills the
 * views, repeats the status logic and stores the detail for the countdown handler to read on each
 * tick. Payment starts in the channel dialog, reaches the presenter's payOrder, and showPayOrder
 * picks the channel-specific pay call; results land in onPayResult or onWeChatPayResult.
 */
package com.norvotix.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.Channel;
import com.norvotix.common.base.bean.OrderDetail;
import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.bean.PageOrder;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DateUtils;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.presenter.OrderDetailPresenter;
import com.norvotix.user.view.OrderDetailView;
import com.norvotix.user.ui.dialog.PayChannelDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;

@Route(path = "/user/OrderDetailActivity")
public class OrderDetailActivity extends BaseFullScreenActivity<OrderDetailPresenter> implements OrderDetailView {


    @BindView(R2.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R2.id.tv_order_detail_name)
    TextView tvOrderDetailName;
    @BindView(R2.id.tv_order_detail_course_time)
    TextView tvOrderDetailCourseTime;
    @BindView(R2.id.tv_order_detail_order_time)
    TextView tvOrderDetailOrderTime;
    @BindView(R2.id.tv_order_detail_method)
    TextView tvOrderDetailMethod;
    @BindView(R2.id.tv_oder_detail_order_id)
    TextView tvOrderDetailOrderId;
    @BindView(R2.id.tv_oder_detail_price)
    TextView tvOrderDetailPrice;
    @BindView(R2.id.iv_textbook_img)
    ImageView ivOrderDetailGoodsImg;
    @BindView(R2.id.tv_textbook_name)
    TextView tvOrderDetailGoodsName;
    @BindView(R2.id.tv_textbook_des)
    TextView tvOrderDetailGoodsTitle;
    @BindView(R2.id.cl_material_contain)
    View mViewMaterialContain;
    @BindView(R2.id.tv_course_textbook_cost)
    TextView tvOrderDetailGoodsAmount;
    @BindView(R2.id.tv_order_detail_course_class_name)
    TextView tvOrderDetailCourseClassName;
    @BindView(R2.id.tv_order_detail_course_total_amount)
    TextView tvOrderDetailCourseTotalAmount;
    @BindView(R2.id.tv_order_detail_course_img)
    ImageView ivOrderDetailCourseImg;

    @BindView(R2.id.tv_order_detail_summit)
    TextView tvOrderDetailSubmit;
    @BindView(R2.id.tv_order_detail_time_delay)
    TextView tvOrderDetailTimeDelay;
    @BindView(R2.id.tv_order_detail_state)
    TextView tvOrderDetailState;
    @BindView(R2.id.tv_order_detail_canceled)
    Button tvOrderDetailCanceled;
    /**
     * Injected from the "order" intent extra. initStatusBar closes the screen when it is null,
     * while the click handlers and onActivityResult read its orderId and so need it to be set.
     */
    @Autowired(name = "order")
    PageOrder.Order order;

    /**
     * Created only for unpaid orders in initStatusBar and null otherwise, hence the null checks
     * before each use.
     */
    private CountdownHandler countdownHandler;
    /**
     * Latest detail from the presenter, read on every countdown tick; while it is null,
     * updateCountdown does nothing.
     */
    private OrderDetail orderDetail;

    /**
     * Ticks every second on the thread that created it and re-renders the countdown each time. It
     * holds the activity only weakly so queued messages don't keep a destroyed screen alive.
     */
    private static class CountdownHandler extends Handler {

        private WeakReference<OrderDetailActivity> activityRef;

        public CountdownHandler(OrderDetailActivity detailActivity) {
            // Binds to the current thread's looper, so it has to be built on a thread that has
            // one.
            super(Looper.myLooper());
            activityRef = new WeakReference<>(detailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderDetailActivity detailActivity = activityRef.get();
            // Activity already collected: returning here skips the next send, which ends the tick
            // loop.
            if (!CheckUtil.isNotNull(detailActivity)) return;
            detailActivity.updateCountdown(detailActivity.orderDetail);
            // Queues the next tick one second out under the same message code 120 that
            // updateCountdown removes.
            sendEmptyMessageDelayed(120, 1000);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Puts the screen in the paid state: the pay button is hidden but keeps its space, and the
     * countdown line is removed.
     */
    private void showPaySuccess(boolean payChange, long payTime) {
        tvOrderDetailState.setText("支付成功!");
        tvOrderDetailSubmit.setVisibility(View.INVISIBLE);
        tvOrderDetailTimeDelay.setVisibility(View.GONE);
    }

    /**
     * Only status 0 (unpaid) has a countdown; for any other status the text is left as it is.
     */
    private void updateCountdown(OrderDetail data) {
        if (data == null) return;
        if (data.orderStatus == 0) {
            // unpaid orders are cancelled automatically 30 minutes after creation
            long cancelTime = DateUtils.parseTime(data.createTime, "yyyy-MM-dd HH:mm:ss") + 1800000L;
            // Example: an order created at 10:00:00 has a deadline of 10:30:00, so at 10:12:30
            // surplusTime is 1,050,000 ms, which is 17 min 30 s left.
            long surplusTime = cancelTime - System.currentTimeMillis();
            // Deadline reached: drop the queued tick, show the cancelled text and hide the cancel
            // button.
            if (surplusTime <= 0) {
                if (countdownHandler != null)
                    countdownHandler.removeMessages(120);
                tvOrderDetailTimeDelay.setText("订单已经被取消");
                tvOrderDetailCanceled.setVisibility(View.GONE);
            } else {
                String surplusHMS = DateUtils.formatTime(surplusTime, "HH:mm:ss");
                // Only the minute and second fields are shown, and the window is at most 30
                // minutes; for a formatted 00:17:30 the text reads 17 and 30.
                String[] split = surplusHMS.split(":");
                tvOrderDetailTimeDelay.setText(String.format("还有%s分%s秒 自动取消订单", split[1], split[2]));
            }
        }
    }

    @Override
    public void onWeChatPayResult(int code, long orderTime) {
        // Only code 0 counts as success; any other code leaves the screen unchanged.
        if (code == 0) {
            showPaySuccess(true, orderTime);
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // With no order there is nothing to show or load, so the screen closes.
        if (null == order) {
            finishAfterTransition();
            return;
        }
        Logger.d("OrderDetailActivity.order.orderStatus === " + order.orderStatus);
        // First render from the passed-in order, before the server detail arrives; showOrderDetail
        // later repeats this mapping from fresh data.
        switch (order.orderStatus) {
            case 0:  // 待支付
                countdownHandler = new CountdownHandler(this);
                // First tick comes after one second; from then on the handler reschedules itself.
                countdownHandler.sendEmptyMessageDelayed(120, 1000);
                tvOrderDetailState.setText("待支付!");
                tvOrderDetailCanceled.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 4:
            case 3:
                tvOrderDetailState.setText("支付成功!");
                tvOrderDetailSubmit.setVisibility(View.INVISIBLE);
                tvOrderDetailTimeDelay.setVisibility(View.GONE);
                if ((order.orderStatus == 3) || order.orderStatus == 4) {
                    tvOrderDetailCanceled.setVisibility(View.GONE);
                }
                break;
            case 2: // 已取消
                tvOrderDetailState.setText("订单已取消");
                tvOrderDetailSubmit.setVisibility(View.GONE);
                tvOrderDetailCanceled.setVisibility(View.GONE);
                break;
        }
        // Paid status 1 keeps the cancel button, unlike statuses 3 and 4 in the switch above.
        if (order.orderStatus == 1)
            tvOrderDetailCanceled.setVisibility(View.VISIBLE);
        // Statuses outside 0 to 4 match no case but still trigger the load.
        getPresenter().loadOrderDetail(order.orderId);

    }

    @Override
    public void onPayResult(Map<String, String> result, long orderTime) {
        String resultStatus = result.get("resultStatus");
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            showPaySuccess(true, orderTime);
        } else {
            // Any status other than 9000 shows the map's memo entry as a short toast.
            ToastUtil.showShortToast(result.get("memo"));
        }
    }

    @Override
    public void showPayOrder(OrderRes orderRes) {
        // Picks the pay call from the server's channel string; any channel other than these two
        // does nothing.
        if (TextUtils.equals(orderRes.payChannel, "ALIPAY_APP")) {
            getPresenter().requestPay(this, orderRes.paySign, orderRes.orderId);
        } else if (TextUtils.equals(orderRes.payChannel, "WXPAY_APP")) {
            getPresenter().wechatPay(this, orderRes.paySign, orderRes.orderId);
        }
    }

    @Override
    public void showOrderDetail(OrderDetail data) {
        // Stored before the null check, so a null result also clears the countdown's data and the
        // countdown text stops changing.
        orderDetail = data;
        if (!CheckUtil.isNotNull(data)) return;
        OrderDetail.CourseClassVODTO courseClassVODTO = data.courseClassVO;
        // The course block is filled only when present; otherwise those views keep their layout
        // text.
        if (CheckUtil.isNotNull(courseClassVODTO)) {
            tvOrderDetailAddress.setText(courseClassVODTO.address);
            tvOrderDetailName.setText(courseClassVODTO.studentName);
            tvOrderDetailCourseTime.setText(courseClassVODTO.courseTime);
            tvOrderDetailCourseClassName.setText(courseClassVODTO.courseClassName);
            tvOrderDetailCourseTotalAmount.setText(AppUtil.formatPrice(courseClassVODTO.courseTotalAmount));
            ImageLoader.loadUrlRoundedWithPlaceholder(ivOrderDetailCourseImg, courseClassVODTO.courseImg, 4, com.norvotix.common.R.drawable.pic_place_holder_big);
        }
        // Order-level fields are set whether or not course or goods data exists.
        tvOrderDetailOrderTime.setText(data.createTime);
        tvOrderDetailMethod.setText(data.payType);
        tvOrderDetailOrderId.setText(data.orderSN);
        tvOrderDetailPrice.setText(AppUtil.formatPrice(data.totalAmount));

        OrderDetail.CourseGoodsVODTO courseGoodsVODTO = data.courseGoodsVO;
        if (CheckUtil.isNotNull(courseGoodsVODTO)) {
            ImageLoader.loadUrlRounded(ivOrderDetailGoodsImg, courseGoodsVODTO.goodsCover, 4);
            tvOrderDetailGoodsName.setText(courseGoodsVODTO.goodsName);
            tvOrderDetailGoodsTitle.setText(courseGoodsVODTO.goodsTitle);
            tvOrderDetailGoodsAmount.setText(AppUtil.formatPrice(courseGoodsVODTO.goodsAmount));
        } else {
            // With no goods data, the whole material container is hidden.
            mViewMaterialContain.setVisibility(View.GONE);
        }

        // Same status mapping as initStatusBar, now driven by server data, which may differ from
        // the status that was passed in.
        int orderStatus = data.orderStatus;
        switch (orderStatus) {
            case 0:  // 待支付
                tvOrderDetailState.setText("待支付!");
                tvOrderDetailCanceled.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 4:
            case 3:
                tvOrderDetailState.setText("支付成功!");
                tvOrderDetailSubmit.setVisibility(View.INVISIBLE);
                tvOrderDetailTimeDelay.setVisibility(View.GONE);
                break;
            case 2: // 已取消
                tvOrderDetailState.setText("订单已取消");
                tvOrderDetailSubmit.setVisibility(View.GONE);
                tvOrderDetailCanceled.setVisibility(View.GONE);
                tvOrderDetailTimeDelay.setVisibility(View.GONE);
                break;
        }

        if (orderStatus == 1)
            tvOrderDetailCanceled.setVisibility(View.VISIBLE);

        // Renders the countdown at once instead of waiting up to a second for the next tick; a
        // status that is no longer 0 leaves the text alone.
        updateCountdown(data);
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when opening the cancel screen; a successful return reloads
        // the detail so the new status shows.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            Logger.d("onActivityResult requestOrderDetailData");
            getPresenter().loadOrderDetail(order.orderId);
        }
    }

    @OnClick({R2.id.iv_order_detail_back, R2.id.tv_order_detail_summit, R2.id.tv_order_detail_canceled})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_order_detail_back) {
            onBackPressed();
        } else if (id == R.id.tv_order_detail_summit) {
            // Offers the pay channels together with the order's createTime; confirming sends the
            // order id and the chosen channel's method to the presenter.
            new PayChannelDialog(this, MiscUtils.getPayChannels(), order.createTime).setOnConfirmListener(new PayChannelDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Channel channel) {
                    getPresenter().payOrder(order.orderId, channel.method);
                }

            });
        } else if (id == R.id.tv_order_detail_canceled) {
            // Opens the cancel screen for this order id with request code 123, which
            // onActivityResult checks.
            ARouter.getInstance()
                    .build("/user/OrderCancelActivity")
                    .withLong("orderId", order.orderId)
                    .navigation(this, 123);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending tick so the handler can't fire after the screen is gone.
        if (countdownHandler != null)
            countdownHandler.removeCallbacksAndMessages(null);
    }
}
