/*
 * Shows the result screen for an order payment. initStatusBar sets the title and asks the
 * presenter for the order result of the injected orderId. That result arrives in showQueryResult,
 * which stores it and loads the course picture. Both payment callbacks reduce the outcome to
 * success or failure and call finishWithResult, which opens this route again with payState and
 * orderId and closes the current instance. The look-course button opens the course detail screen
 * using the stored result's courseClassId.
 */
package com.norvotix.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.user.bean.Result;
import com.norvotix.user.presenter.OrderResultPresenter;
import com.norvotix.user.view.QueryResultView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

@Route(path = "/user/PayResultActivity")
public class PayResultActivity extends BaseFullScreenActivity<OrderResultPresenter> implements QueryResultView {

    /**
     * Filled from the "orderId" extra by the ARouter injector; 0 when the extra is missing.
     */
    @Autowired(name = "orderId")
    long orderId;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_course_pic)
    ImageView ivCoursePic;
    /**
     * Stays null until showQueryResult runs; the look-course button reads it.
     */
    private Result result;


    private void finishWithResult(boolean payState, long orderId) {
        // Starts a new instance of this same route carrying the outcome, then the current one
        // finishes.
        ARouter.getInstance().build("/user/PayResultActivity")
                .withBoolean("payState", payState)
                .withLong("orderId", orderId)
                .navigation();
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result_new;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        tvTitle.setText("报名成功");

        getPresenter().loadOrderResult(orderId);
    }

    @Override
    public void onWeChatPayResult(int result, long orderId) {
        // 0 means success; every other code is passed on as a failure.
        if (result == 0) {
            // 支付成功
            finishWithResult(true, orderId);
        } else {
            finishWithResult(false, orderId);

        }
    }


    @Override
    public void onPayResult(Map<String, String> map, long orderId) {
        String resultStatus = map.get("resultStatus");
        // Only "9000" counts as success; a missing status or any other value is a failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            finishWithResult(true, orderId);
        } else {
            // 支付失败
            finishWithResult(false, orderId);
        }
    }

    @Override
    protected OrderResultPresenter createPresenter() {
        return new OrderResultPresenter();
    }


    @OnClick({R2.id.iv_com_back, R2.id.tv_look_course})
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_com_back) {
            finishAfterTransition();

        } else if (id == R.id.tv_look_course) {
            ARouter.getInstance().build("/elective/CourseDetailActivity")
                    .withLong("courseClassId", Long.parseLong(result.courseClassId))
                    .navigation();


            finishAfterTransition();
        }
    }

    @Override
    public void showQueryResult(Result result) {
        this.result = result;
        ImageLoader.loadUrlRounded(ivCoursePic, result.courseImg, 8);
    }
}
