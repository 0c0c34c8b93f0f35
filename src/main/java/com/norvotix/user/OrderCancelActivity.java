/*
 * Shows the cancel reasons for one order and submits the chosen reason. initStatusBar builds the
 * reason list and title, then asks the presenter for reasons, which arrive through
 * showRefundReasons. Tapping a row toggles that reason and clears every other one. The right-hand
 * title text sends an OrderCancel carrying the reason name and orderId. onCancelSuccess reacts
 * only to status 0: it sends a local broadcast, sets RESULT_OK and finishes the screen.
 */
package com.norvotix.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.OrderCancel;
import com.norvotix.user.bean.Reason;
import com.norvotix.user.view.RefundReasonView;
import com.norvotix.user.presenter.OrderCancelPresenter;
import com.norvotix.user.ui.adapter.OrderCancelAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/OrderCancelActivity")
public class OrderCancelActivity extends BaseFullScreenActivity<OrderCancelPresenter> implements RefundReasonView {


    @BindView(R2.id.iv_com_back)
    ImageView ivComBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    @BindView(R2.id.rv_order_cancel)
    RecyclerView rvOrderCancel;

    /**
     * Filled by ARouter injection from the "orderId" extra and stays 0 if the extra is missing, so
     * it is sent as-is when submitting.
     */
    @Autowired(name = "orderId")
    long orderId;

    private OrderCancelAdapter adapter;


    /**
     * This same list instance is handed to the adapter, so it must be mutated in place and never
     * reassigned, or the adapter would show a stale list.
     */
    private List<Reason> reasons = new ArrayList<>();
    /**
     * The last tapped reason, not necessarily a selected one: tapping it a second time clears its
     * flag but leaves this reference set, which is why onClick checks both.
     */
    private Reason selectedReason;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cancel;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The adapter is created here, and showRefundReasons calls notifyDataSetChanged on it, so
        // the list must be built before the reasons are requested.
        initReasonList();
        initTitle();
        getPresenter().loadCancelReasons();
    }

    private void initTitle() {
        tvRightText.setVisibility(View.VISIBLE);
        // Right text reads "Submit" and the title reads "Cancel reason"; the right text is made
        // visible because it serves as the submit button.
        tvRightText.setText("提交");
        tvTitle.setText("取消原因");
    }

    private void initReasonList() {
        rvOrderCancel.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderCancelAdapter(reasons);
        rvOrderCancel.setAdapter(adapter);
        // The header is inflated without a parent and added to the adapter, so it shows above the
        // reason rows.
        View header = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_order_cancel_header, null, false);
        adapter.addHeaderView(header);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                selectedReason = reasons.get(position);
                // Example with reasons A and B: tap A and A is selected; tap B and B is selected
                // while the loop clears A; tap B again and nothing is selected.
                selectedReason.select = !selectedReason.select;
                for (Reason reason : reasons) {
                    if (reason != selectedReason)
                        reason.select = false;
                }
                // A full refresh is used because the deselection loop may have changed any row.
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onCancelSuccess(BaseResponse baseResponse) {
        // Any non-zero status code is ignored here, so the screen stays open with no message.
        if (baseResponse.getStatusCode() == 0) {
            ToastUtil.showShortToast("取消成功");
            Intent intent = new Intent();
            intent.setAction("com.norvotix.education.OrderCancel");
            // A local broadcast reaches only receivers registered for this action inside the same
            // app process.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            // Tells a caller that started this screen for a result that the order was cancelled.
            setResult(RESULT_OK);
            finish();
        }

    }


    @Override
    public void showRefundReasons(List<Reason> reasons) {
        // Appends instead of replacing, so a second delivery would list the reasons twice.
        this.reasons.addAll(reasons);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected OrderCancelPresenter createPresenter() {
        return new OrderCancelPresenter();
    }

    @OnClick({R2.id.iv_com_back, R2.id.tv_right_text})
    public void onClick(View view) {
        int id = view.getId();
        // Compares against R.id because the annotation above must use the R2 constants.
        if (id == R.id.iv_com_back) {
            finish();
        } else if (id == R.id.tv_right_text) {
            // Submitting is refused until a reason is selected.
            if (selectedReason == null || !selectedReason.select) {
                // Toast asks the user to choose a cancel reason.
                ToastUtil.showShortToast("请选择取消原因");
                return;
            }
            OrderCancel orderCancel = new OrderCancel();
            // Only the reason's name goes into applyDesc; no other field of the reason is sent.
            orderCancel.applyDesc = selectedReason.name;
            orderCancel.orderId = orderId;
            getPresenter().cancelOrder(orderCancel);
        }
    }
}
