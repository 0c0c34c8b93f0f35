/*
 * Binds sixteen view fields of OrderConfirmActivity from the inflated layout. It attaches
 * debouncing click listeners to four views, the material row, student row, submit button and back
 * icon, and each of them calls the activity's onClick. unbind nulls the sixteen fields, detaches
 * the four listeners, and throws if called again.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OrderConfirmActivity target;

  /**
   * The four clickable views are kept apart so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewIvComBack;

  private View viewLlSignStudent;

  private View viewClMaterialContainNew;

  private View viewBtnOrderConfirmSubmit;

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the view is missing or of the wrong type, naming
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPayChannel = Utils.findRequiredViewAsType(source, R.id.rv_pay_channel, "field 'rvPayChannel'", RecyclerView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvMName = Utils.findRequiredViewAsType(source, R.id.tv_m_name, "field 'tvMName'", TextView.class);
    target.tvMPrice = Utils.findRequiredViewAsType(source, R.id.tv_m_price, "field 'tvMPrice'", TextView.class);
    // Found with findRequiredView first and cast afterwards, because the same view needs both a
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.cl_material_contain_new, "field 'clMaterialContainNew' and method 'onClick'");
    target.clMaterialContainNew = Utils.castView(view, R.id.cl_material_contain_new, "field 'clMaterialContainNew'", ConstraintLayout.class);
    viewClMaterialContainNew = view;
    // The debouncing listener stops quick repeated taps from running onClick more than once, for
    // example creating two orders from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSingnStunameName = Utils.findRequiredViewAsType(source, R.id.tv_singn_stuname_name, "field 'tvSingnStunameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_student, "field 'llSignStudent' and method 'onClick'");
    target.llSignStudent = Utils.castView(view, R.id.ll_sign_student, "field 'llSignStudent'", LinearLayout.class);
    viewLlSignStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCourseAddress = Utils.findRequiredViewAsType(source, R.id.tv_course_address, "field 'tvCourseAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_confirm_submit, "field 'btnOrderConfirmSubmit' and method 'onClick'");
    target.btnOrderConfirmSubmit = Utils.castView(view, R.id.btn_order_confirm_submit, "field 'btnOrderConfirmSubmit'", Button.class);
    viewBtnOrderConfirmSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSelectMaterial = Utils.findRequiredViewAsType(source, R.id.iv_select_material, "field 'ivSelectMaterial'", ImageView.class);
    target.ivMoreStudent = Utils.findRequiredViewAsType(source, R.id.iv_more_student, "field 'ivMoreStudent'", ImageView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.clPayChannelContain = Utils.findRequiredViewAsType(source, R.id.cl_pay_channel_contain, "field 'clPayChannelContain'", ConstraintLayout.class);
    // The back icon has no field on the activity, so it is only looked up and given a listener,
    // with no cast.
    view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
    viewIvComBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvPayChannel = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvCost = null;
    target.tvMName = null;
    target.tvMPrice = null;
    target.clMaterialContainNew = null;
    target.tvSingnStunameName = null;
    target.llSignStudent = null;
    target.tvCourseAddress = null;
    target.btnOrderConfirmSubmit = null;
    target.ivSelectMaterial = null;
    target.ivMoreStudent = null;
    target.tvTotalPrice = null;
    target.clPayChannelContain = null;

    // Detaching each listener drops the reference it holds to the activity.
    viewClMaterialContainNew.setOnClickListener(null);
    viewClMaterialContainNew = null;
    viewLlSignStudent.setOnClickListener(null);
    viewLlSignStudent = null;
    viewBtnOrderConfirmSubmit.setOnClickListener(null);
    viewBtnOrderConfirmSubmit = null;
    viewIvComBack.setOnClickListener(null);
    viewIvComBack = null;
  }
}
