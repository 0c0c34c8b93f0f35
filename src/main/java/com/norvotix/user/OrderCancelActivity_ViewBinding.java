/*
 * Binds OrderCancelActivity's four view fields from the inflated layout. Clicks on the back icon
 * and on the right text go to the activity's onClick through debouncing listeners. unbind nulls
 * those fields, detaches both listeners, and may be called only once.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCancelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OrderCancelActivity target;

  /**
   * The two clickable views are kept apart from the activity fields so unbind can still detach
   * their listeners after nulling those fields.
   */
  private View viewIvComBack;

  private View viewTvRightText;

  @UiThread
  public OrderCancelActivity_ViewBinding(final OrderCancelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_com_back, "field 'ivComBack' and method 'onClick'");
    target.ivComBack = Utils.castView(view, R.id.iv_com_back, "field 'ivComBack'", ImageView.class);
    viewIvComBack = view;
    // The debouncing listener stops quick repeated taps from running onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws if the view is missing or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    viewTvRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvOrderCancel = Utils.findRequiredViewAsType(source, R.id.rv_order_cancel, "field 'rvOrderCancel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelActivity target = this.target;
    // A second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivComBack = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.rvOrderCancel = null;

    // Detaching the listeners drops the references they hold to the activity.
    viewIvComBack.setOnClickListener(null);
    viewIvComBack = null;
    viewTvRightText.setOnClickListener(null);
    viewTvRightText = null;
  }
}
