package com.norvotix.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SummaryActivity's views and click handlers on creation and clears them in unbind(). Each
 * instance can be unbound only once.
 */
public class SummaryActivity_ViewBinding implements Unbinder {
  private SummaryActivity target;

  /**
   * The clickable views are also held here, so unbind() can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewComBack;

  private View viewSummaryContent;

  private View viewAccidentContent;

  private View viewFinishSummary;

  @UiThread
  public SummaryActivity_ViewBinding(final SummaryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvCourseLoaction = Utils.findRequiredViewAsType(source, R.id.tv_course_loaction, "field 'tvCourseLoaction'", TextView.class);
    target.tvSummatyLimit = Utils.findRequiredViewAsType(source, R.id.tv_summaty_limit, "field 'tvSummatyLimit'", TextView.class);
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_summary_content, "field 'tvSummaryContent' and method 'onClick'");
    target.tvSummaryContent = Utils.castView(view, R.id.tv_summary_content, "field 'tvSummaryContent'", TextView.class);
    viewSummaryContent = view;
    // Every clickable view routes to the single target.onClick, so SummaryActivity must tell them
    // apart by view id. The debouncing listener ignores a repeat click while one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAccidentLimit = Utils.findRequiredViewAsType(source, R.id.tv_accident_limit, "field 'tvAccidentLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_accident_content, "field 'tvAccidentContent' and method 'onClick'");
    target.tvAccidentContent = Utils.castView(view, R.id.tv_accident_content, "field 'tvAccidentContent'", TextView.class);
    viewAccidentContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_summary, "field 'btnFinishSummary' and method 'onClick'");
    target.btnFinishSummary = Utils.castView(view, R.id.btn_finish_summary, "field 'btnFinishSummary'", Button.class);
    viewFinishSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon has no field on the target, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
    viewComBack = view;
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
    SummaryActivity target = this.target;
    // A second unbind() throws instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCourseName = null;
    target.tvTeacherName = null;
    target.tvCourseLoaction = null;
    target.tvSummatyLimit = null;
    target.tvSummaryContent = null;
    target.tvAccidentLimit = null;
    target.tvAccidentContent = null;
    target.btnFinishSummary = null;

    // Removing listeners drops the anonymous listeners that capture target, so the views no longer
    // reference the activity.
    viewSummaryContent.setOnClickListener(null);
    viewSummaryContent = null;
    viewAccidentContent.setOnClickListener(null);
    viewAccidentContent = null;
    viewFinishSummary.setOnClickListener(null);
    viewFinishSummary = null;
    viewComBack.setOnClickListener(null);
    viewComBack = null;
  }
}
