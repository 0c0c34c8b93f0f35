/*
 * Wires the activity's view fields and click handling to an inflated layout. The constructor looks
 * up each required view by id and casts it to the field's type. For the pay, cancel and back views
 * it also installs a listener that forwards to the activity's onClick. Those three views are kept
 * so unbind can detach their listeners, and unbind then nulls every view field so the activity
 * holds no views after teardown. Binding happens once before the fields are used, and unbind can
 * succeed only once.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * Pay, cancel and back views are held only so unbind can remove their listeners.
   */
  private View submitView;

  private View canceledView;

  private View backView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or has
    // the wrong view type, so layout mismatches surface at bind time.
    target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
    target.tvOrderDetailName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tvOrderDetailName'", TextView.class);
    target.tvOrderDetailCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_time, "field 'tvOrderDetailCourseTime'", TextView.class);
    target.tvOrderDetailOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_time, "field 'tvOrderDetailOrderTime'", TextView.class);
    target.tvOrderDetailMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_method, "field 'tvOrderDetailMethod'", TextView.class);
    target.tvOrderDetailOrderId = Utils.findRequiredViewAsType(source, R.id.tv_oder_detail_order_id, "field 'tvOrderDetailOrderId'", TextView.class);
    target.tvOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_oder_detail_price, "field 'tvOrderDetailPrice'", TextView.class);
    target.ivOrderDetailGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_textbook_img, "field 'ivOrderDetailGoodsImg'", ImageView.class);
    target.tvOrderDetailGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_textbook_name, "field 'tvOrderDetailGoodsName'", TextView.class);
    target.tvOrderDetailGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_textbook_des, "field 'tvOrderDetailGoodsTitle'", TextView.class);
    // Looked up without a cast because the field is a plain View.
    target.mViewMaterialContain = Utils.findRequiredView(source, R.id.cl_material_contain, "field 'mViewMaterialContain'");
    target.tvOrderDetailGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_course_textbook_cost, "field 'tvOrderDetailGoodsAmount'", TextView.class);
    target.tvOrderDetailCourseClassName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_class_name, "field 'tvOrderDetailCourseClassName'", TextView.class);
    target.tvOrderDetailCourseTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_total_amount, "field 'tvOrderDetailCourseTotalAmount'", TextView.class);
    target.ivOrderDetailCourseImg = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_img, "field 'ivOrderDetailCourseImg'", ImageView.class);
    // One lookup serves both the field and the click listener, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_summit, "field 'tvOrderDetailSubmit' and method 'onClick'");
    target.tvOrderDetailSubmit = Utils.castView(view, R.id.tv_order_detail_summit, "field 'tvOrderDetailSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener drops a repeat tap that comes before it resets, so one double tap
    // doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderDetailTimeDelay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time_delay, "field 'tvOrderDetailTimeDelay'", TextView.class);
    target.tvOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'tvOrderDetailState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_canceled, "field 'tvOrderDetailCanceled' and method 'onClick'");
    target.tvOrderDetailCanceled = Utils.castView(view, R.id.tv_order_detail_canceled, "field 'tvOrderDetailCanceled'", Button.class);
    canceledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back arrow has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_order_detail_back, "method 'onClick'");
    backView = view;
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
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the check above.
    this.target = null;

    target.tvOrderDetailAddress = null;
    target.tvOrderDetailName = null;
    target.tvOrderDetailCourseTime = null;
    target.tvOrderDetailOrderTime = null;
    target.tvOrderDetailMethod = null;
    target.tvOrderDetailOrderId = null;
    target.tvOrderDetailPrice = null;
    target.ivOrderDetailGoodsImg = null;
    target.tvOrderDetailGoodsName = null;
    target.tvOrderDetailGoodsTitle = null;
    target.mViewMaterialContain = null;
    target.tvOrderDetailGoodsAmount = null;
    target.tvOrderDetailCourseClassName = null;
    target.tvOrderDetailCourseTotalAmount = null;
    target.ivOrderDetailCourseImg = null;
    target.tvOrderDetailSubmit = null;
    target.tvOrderDetailTimeDelay = null;
    target.tvOrderDetailState = null;
    target.tvOrderDetailCanceled = null;

    // Listeners are removed too, because each one still references the activity through target.
    submitView.setOnClickListener(null);
    submitView = null;
    canceledView.setOnClickListener(null);
    canceledView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
