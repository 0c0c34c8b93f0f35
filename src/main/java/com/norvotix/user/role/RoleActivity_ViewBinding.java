/*
 * ButterKnife binding for RoleActivity. The constructor finds the role list and both buttons in
 * the given view and routes both clicks to RoleActivity.onClick through debouncing listeners,
 * which ignore rapid repeat taps; unbind reverses this.
 */
package com.norvotix.user.role;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotix.user.R;

public class RoleActivity_ViewBinding implements Unbinder {
  private RoleActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public RoleActivity_ViewBinding(RoleActivity target, View source) {
    this.target = target;

    View view;
    // The "field" and "method" strings only label the error raised when a required view is missing
    // from the layout.
    target.rvRole = Utils.findRequiredViewAsType(source, R.id.rv_role, "field 'rvRole'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_sumit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_role_back, "method 'onClick'");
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
    RoleActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRole = null;

    // Removing the listeners drops the anonymous listeners that refer to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
