/*
 * Confirms and pays for an order on one course class. At startup it requests payment channels and
 * confirm data from the presenter and narrows the student list to the current student's school.
 * showConfirm fills the page, sets up the material and zero-price states, and narrows the students
 * further by grade. Submitting creates an order, or resubmits the existing order after a failed
 * payment. showOrder then sends the order to zero-price registration, Alipay or WeChat by its
 * payChannel, and the payment callbacks either open the result screen or switch the page to retry
 * mode.
 */
package com.norvotix.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.Channel;
import com.norvotix.common.base.bean.CourseDetail;
import com.norvotix.common.base.bean.OrderDTO;
import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.bean.Student;
import com.norvotix.common.session.UserSession;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.widget.StudentPickerDialog;
import com.norvotix.user.bean.Confirm;
import com.norvotix.user.view.ConfirmView;
import com.norvotix.user.presenter.OrderConfirmPresenter;
import com.norvotix.user.ui.adapter.PayChannelAdapter;
import com.norvotix.user.ui.dialog.MaterialSelectDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/user/OrderConfirmActivity")
public class OrderConfirmActivity extends BaseFullScreenActivity<OrderConfirmPresenter> implements ConfirmView {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.rv_pay_channel)
    RecyclerView rvPayChannel;

    @BindView(R2.id.iv_img)
    ImageView ivImg;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_cost)
    TextView tvCost;
    @BindView(R2.id.tv_m_name)
    TextView tvMName;
    @BindView(R2.id.tv_m_price)
    TextView tvMPrice;
    @BindView(R2.id.cl_material_contain_new)
    ConstraintLayout clMaterialContainNew;
    @BindView(R2.id.tv_singn_stuname_name)
    TextView tvSingnStunameName;
    @BindView(R2.id.ll_sign_student)
    LinearLayout llSignStudent;
    @BindView(R2.id.btn_order_confirm_submit)
    Button btnOrderConfirmSubmit;

    /**
     * Injected from the launch extras; it is the class id passed to both loadConfirm and
     * createOrder.
     */
    @Autowired(name = "courseClassId")
    long courseClassId;

    @Autowired(name = "OrderDTO")
    OrderDTO orderDto;

    @Autowired(name = "CourseDetail")
    CourseDetail courseDetail;

    @Autowired(name = "studentId")
    long studentId;

    @Autowired(name = "selectMaterial")
    boolean selectMaterial;

    @BindView(R2.id.iv_select_material)
    ImageView ivSelectMaterial;
    @BindView(R2.id.iv_more_student)
    ImageView ivMoreStudent;
    @BindView(R2.id.tv_course_address)
    TextView tvCourseAddress;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R2.id.cl_pay_channel_contain)
    ConstraintLayout clPayChannelContain;

    /**
     * The student the order is made for; it starts as the session's student and changes through
     * the picker.
     */
    private Student student;
    /**
     * Snapshot of the student and material flag at the previous submit; a retry compares them with
     * the current values to compute checkChanged.
     */
    private Student lastStudent;
    private int lastMaterialFlag;

    private PayChannelAdapter payChannelAdapter;
    private Channel selectedChannel;
    /**
     * Shared with the adapter and appended to by showChannels, so it must not be reassigned.
     */
    private List<Channel> channels = new ArrayList<>();
    /**
     * Null until showConfirm runs; material clicks are ignored while it is null.
     */
    private Confirm confirm;
    /**
     * Candidates shown in the picker: first filtered by school at startup, then by course grade in
     * showConfirm.
     */
    List<Student> students = new ArrayList<>();
    /**
     * The channel last chosen by the user, restored when the total becomes non-zero again.
     */
    private String defaultPayChannel;
    /**
     * The channel code actually sent with the order; it is "ZERO" when there is nothing to pay.
     */
    private String payChannelCode;
    /**
     * 1 includes the material in the order and 0 leaves it out; showConfirm may overwrite the
     * starting value of 1.
     */
    private int materialFlag = 1;
    private OrderRes orderRes;
    /**
     * Once true, submitting resubmits orderRes instead of creating a new order.
     */
    private boolean payFailed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm_new;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        initTitle();
        initPayChannels();

        // The session student must be non-null here, because its schoolId is read on the next
        // line.
        student = UserSession.getInstance().getStudent();

        String schoolId = student.schoolId;

        List<Student> studentList = UserSession.getInstance().getStudents();

        for (Student student : studentList) {
            // TextUtils.equals treats two null schoolIds as equal, so students with no school
            // match a session student with no school.
            if (TextUtils.equals(schoolId, student.schoolId)) {
                students.add(student);
            }
        }
        // The more-students icon and the enabled row are turned on only when several students
        // share the school; otherwise the layout defaults stand.
        if (students.size() > 1) {
            ivMoreStudent.setVisibility(View.VISIBLE);
            llSignStudent.setEnabled(true);
        }

        showStudentName();

        getPresenter().loadConfirm(courseClassId);
    }

    private void initPayChannels() {
        rvPayChannel.setLayoutManager(new LinearLayoutManager(this));
        payChannelAdapter = new PayChannelAdapter(R.layout.view_pay_channel, channels);
        rvPayChannel.setAdapter(payChannelAdapter);
        payChannelAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onPayChannelSelected(baseQuickAdapter, view, position);
        });
        // Alipay is the default until the user picks a channel, and it also seeds
        // defaultPayChannel.
        payChannelCode = "ALIPAY_APP";
        defaultPayChannel = payChannelCode;
        getPresenter().loadPaymentInfo();
    }

    private void initTitle() {
        tvTitle.setText(R.string.confirm_order);
    }


    private void onPayChannelSelected(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        selectedChannel = channels.get(position);
        // Unlike the cancel screen, tapping the selected channel again keeps it selected; only the
        // other channels are cleared.
        selectedChannel.select = true;
        payChannelCode = selectedChannel.method;
        defaultPayChannel = payChannelCode;
        for (Channel channel : channels) {
            if (channel != selectedChannel)
                channel.select = false;
        }
        payChannelAdapter.notifyDataSetChanged();
    }


    private void updateTotalAmount(boolean flag) {
        materialFlag = flag ? 1 : 0;
        // Example: totalAmount 5000 and goodsPrice 1200 give 3800 when the material is dropped; if
        // goodsPrice equals totalAmount the result is 0. This is reached only from the material
        // dialog, which checks that confirm and its material are non-null.
        int totalAmount = flag ? confirm.totalAmount : confirm.totalAmount - confirm.material.goodsPrice;
        if (totalAmount == 0) {
            // Nothing to pay, so the channel list is hidden and the order is sent with the "ZERO"
            // code.
            clPayChannelContain.setVisibility(View.GONE);
            payChannelCode = "ZERO";
        } else {
            clPayChannelContain.setVisibility(View.VISIBLE);
            payChannelCode = defaultPayChannel;
        }
        tvTotalPrice.setText(AppUtil.formatAmount(totalAmount));
    }

    private void showStudentName() {
        tvSingnStunameName.setText(student.studentName);
    }


    @OnClick({R2.id.iv_com_back, R2.id.btn_order_confirm_submit, R2.id.ll_sign_student, R2.id.cl_material_contain_new})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_com_back) {
            finishAfterTransition();
        } else if (id == R.id.btn_order_confirm_submit) {
            //点击按钮提交
            if (payFailed) {
                // checkChanged is 0 only when the same Student object and the same material flag
                // were used at the previous submit, and 1 otherwise.
                int checkChanged = lastStudent == student && lastMaterialFlag == materialFlag ? 0 : 1;
                getPresenter().submitOrder(orderRes.orderId, payChannelCode, checkChanged, materialFlag, student.studentId);
            } else {
                getPresenter().createOrder(courseClassId, payChannelCode, materialFlag, student.studentId);
            }
            // The snapshot is taken as soon as the request is sent, so the next retry compares
            // against this submit.
            this.lastStudent = student;
            this.lastMaterialFlag = materialFlag;
        } else if (id == R.id.ll_sign_student) {
            StudentPickerDialog studentPickerDialog = new StudentPickerDialog(this, students, false);
            studentPickerDialog.setListener(new StudentPickerDialog.StudentPickerListener() {
                @Override
                public void onStudentSelected(List<Student> dataList, int selectedIndex) {
                    // Picking a student only updates the name shown and the id sent at the next
                    // submit; the total does not change.
                    student = dataList.get(selectedIndex);
                    showStudentName();
                }

                @Override
                public void onCancel() {
                }
            });
            studentPickerDialog.getDialog().show();
        } else if (id == R.id.cl_material_contain_new) {
            if (confirm != null) {
                Confirm.Material material = confirm.material;
                if (material != null) {
                    // The dialog opens showing whether the material is currently included, and its
                    // callback recomputes the total.
                    MaterialSelectDialog materialSelectDialog = new MaterialSelectDialog(this, material, materialFlag != 0);
                    materialSelectDialog.setOnSelectListener(flag -> {
                        updateTotalAmount(flag);
                    });
                    materialSelectDialog.show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(getLocalClassName() + " onResume ");
    }

    @Override
    protected OrderConfirmPresenter createPresenter() {
        return new OrderConfirmPresenter();
    }

    @Override
    public void showConfirm(Confirm confirm) {
        this.confirm = confirm;
        // For a zero total the channel section keeps its layout visibility; the code becomes
        // "ZERO" and the button shows the register-now label.
        if (confirm.totalAmount != 0) {
            clPayChannelContain.setVisibility(View.VISIBLE);
        } else {
            payChannelCode = "ZERO";
            btnOrderConfirmSubmit.setText(R.string.registerNow);
        }
        tvCost.setText(AppUtil.formatAmount(confirm.courseTotalAmount));
        tvCourseAddress.setText(confirm.classAddress);
        tvName.setText(confirm.courseClassName);
        tvTotalPrice.setText(AppUtil.formatAmount(confirm.totalAmount));//总实付
        ImageLoader.loadUrl(ivImg, confirm.courseImg);
        Confirm.Material material = confirm.material;
        if (material != null) {
            // With buyFlag 0 the row is enabled and the select icon shown, so the user can choose;
            // any other buyFlag disables the row and is copied into materialFlag.
            if (material.buyFlag == 0) {
                ivSelectMaterial.setVisibility(View.VISIBLE);
                clMaterialContainNew.setEnabled(true);
                clMaterialContainNew.setVisibility(View.VISIBLE);
            } else {
                clMaterialContainNew.setEnabled(false);
                clMaterialContainNew.setVisibility(View.VISIBLE);
                materialFlag = material.buyFlag;
            }
            tvMName.setText(material.goodsName);
            tvMPrice.setText(AppUtil.formatAmount(material.goodsPrice));
        } else {
            // Without material, nothing about material is ordered.
            materialFlag = 0;
        }

        List<Integer> gradeYears = confirm.courseGrade;
        if (CheckUtil.isCollectionNotEmpty(gradeYears)) {
            List<Student> candidates = new ArrayList<>();
            // Example: grades [3, 4] and students with grade years 4, 3 and 5 leave the students
            // of grade 3 and 4, in that order. An empty or null grade list leaves the list
            // unchanged.
            for (Integer year : gradeYears) {
                for (Student student : students) {
                    if (student.gradeYear == year) {
                        candidates.add(student);
                    }
                }
            }
            students.clear();
            students.addAll(candidates);
        }
    }

    @Override
    public void showChannels(List<Channel> channelList) {
        // Appends to the shared list, so a repeated delivery would show the channels twice.
        this.channels.addAll(channelList);
        payChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWeChatPayResult(int retCode, long orderId) {
        // retCode 0 goes to the result screen; any other value switches to retry mode and the
        // button reads "Pay again".
        if (retCode == 0) {
            //提交成功
            navigateToResult(true, orderId);
        } else {
            payFailed = true;
            btnOrderConfirmSubmit.setText("重新支付");
        }
    }

    private void navigateToResult(boolean result, long orderId) {
        // Opens the pay result screen with the payment state and order id, then closes this
        // screen.
        ARouter.getInstance().build("/user/PayResultActivity").withBoolean("payState", result).withLong("orderId", orderId).navigation();
        finishAfterTransition();
    }

    private void payWithWechat(String orderInfo, OrderRes orderRes) {
        getPresenter().wechatPay(this, orderInfo, orderRes.orderId);
    }


    /**
     * 调起微信、支付宝支付
     */
    @Override
    public void showOrder(OrderRes orderRes) {
        this.orderRes = orderRes;
        // A null response stops here, with no message and no navigation.
        if (orderRes == null) {
            return;
        }
        LogUtils.d("orderRes == " + orderRes.paySign);
        // A "ZERO" channel needs no payment: it toasts that registration succeeded and opens the
        // result screen.
        if (TextUtils.equals(orderRes.payChannel, "ZERO")) {
            ToastUtil.showShortToast("报名成功");
            navigateToResult(true, orderRes.orderId);
            return;
        }
        String orderInfo = orderRes.paySign;// 订单信息
        // paySign is handed to the Alipay or WeChat path; any other channel value does nothing.
        if (TextUtils.equals(orderRes.payChannel, "ALIPAY_APP")) {
            //支付宝支付
            getPresenter().requestPay(this, orderInfo, orderRes.orderId);
        } else if (TextUtils.equals(orderRes.payChannel, "WXPAY_APP")) {
            //微信支付
            payWithWechat(orderInfo, orderRes);
        }
    }

    @Override
    public void onPayResult(Map<String, String> resultMap, long orderId) {
        String resultStatus = resultMap.get("resultStatus");
        // Only "9000" counts as success here; any other status switches to retry mode.
        if (TextUtils.equals(resultStatus, "9000")) {
            //支付成功
            navigateToResult(true, orderId);
        } else {
            payFailed = true;
        }
        // The button text and the memo toast are set on both paths, including just after
        // navigating away on success.
        btnOrderConfirmSubmit.setText("重新支付");
        ToastUtil.showShortToast(resultMap.get("memo"));
        LogUtils.d("map===" + resultMap);
    }

}
