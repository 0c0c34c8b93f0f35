/*
 * Binds CourseDetailActivity's views and click handling. The constructor looks up each required
 * view in source, assigns it to the activity's field, and routes the submit and back clicks to the
 * activity's onClick. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
 */
package com.norvotix.elective;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, which is how a second unbind is detected.
   */
  private CourseDetailActivity target;

  private View viewBtnCourseDetailSubmit;

  private View viewIvBack;

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.iv_course_bg, "field 'ivCourseBg'", ImageView.class);
    target.tvCourseNameN = Utils.findRequiredViewAsType(source, R.id.tv_course_name_n, "field 'tvCourseNameN'", TextView.class);
    target.tvShowStatusN = Utils.findRequiredViewAsType(source, R.id.tv_show_status_n, "field 'tvShowStatusN'", TextView.class);
    target.tvCourseTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_total_price, "field 'tvCourseTotalPrice'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The submit button is found once, cast into the field, and also kept in
    // viewBtnCourseDetailSubmit so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_course_detail_submit, "field 'btnCourseDetailSubmit' and method 'onClick'");
    target.btnCourseDetailSubmit = Utils.castView(view, R.id.btn_course_detail_submit, "field 'btnCourseDetailSubmit'", Button.class);
    viewBtnCourseDetailSubmit = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back arrow gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    CourseDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseBg = null;
    target.tvCourseNameN = null;
    target.tvShowStatusN = null;
    target.tvCourseTotalPrice = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.btnCourseDetailSubmit = null;

    // Listeners are removed so the views no longer hold references into the activity.
    viewBtnCourseDetailSubmit.setOnClickListener(null);
    viewBtnCourseDetailSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
