/*
 * Binds PayResultActivity's title and picture fields and attaches click listeners on the back and
 * look-course views that forward to its onClick. unbind clears the fields and removes both
 * listeners.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View viewComBack;

  private View viewLookCourse;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
    viewComBack = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_course, "method 'onClick'");
    viewLookCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // unbind works only once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCoursePic = null;

    viewComBack.setOnClickListener(null);
    viewComBack = null;
    viewLookCourse.setOnClickListener(null);
    viewLookCourse = null;
  }
}
