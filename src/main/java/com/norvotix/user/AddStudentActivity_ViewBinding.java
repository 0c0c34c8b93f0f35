/*
 * Connects AddStudentActivity to its layout. The constructor finds the list and title views by id
 * and stores them in the activity's fields, then routes back-button clicks to the activity's
 * no-argument onClick through a debouncing listener. unbind undoes this once, clearing the fields
 * and detaching the listener so the views stop pointing back into the activity.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddStudentActivity_ViewBinding implements Unbinder {
  private AddStudentActivity target;

  private View viewIvComBack;

  @UiThread
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    target.rvAddStudent = Utils.findRequiredViewAsType(source, R.id.rv_add_student, "field 'rvAddStudent'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
    viewIvComBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStudentActivity target = this.target;
    // A second unbind fails here because the target is set to null just below, before anything
    // else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddStudent = null;
    target.tvTitle = null;

    viewIvComBack.setOnClickListener(null);
    viewIvComBack = null;
  }
}
