/*
 * Binds StudentMangerActivity's list and refresh layout into its fields and routes clicks on the
 * back and add views to its onClick method. Missing or mistyped views throw during construction.
 * The two clickable views are kept privately because the activity has no fields for them, and
 * unbind needs them to remove the listeners. unbind nulls the target first and throws if called
 * again.
 */
package com.norvotix.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StudentMangerActivity_ViewBinding implements Unbinder {
  private StudentMangerActivity target;

  private View backView;

  private View addView;

  @UiThread
  public StudentMangerActivity_ViewBinding(final StudentMangerActivity target, View source) {
    this.target = target;

    View view;
    target.rvStudentManager = Utils.findRequiredViewAsType(source, R.id.Rv_student_manager, "field 'rvStudentManager'", RecyclerView.class);
    target.srlManager = Utils.findRequiredViewAsType(source, R.id.srl_manager, "field 'srlManager'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_manager_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one quick double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_add, "method 'onClick'");
    addView = view;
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
    StudentMangerActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudentManager = null;
    target.srlManager = null;

    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
