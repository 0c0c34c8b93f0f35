/*
 * ButterKnife binding for CourseScheduleActivity: the constructor finds each required view in the
 * inflated layout, stores it in the matching activity field and routes clicks on the back button
 * and the student row to onClick. unbind reverses this once, clearing the fields and detaching the
 * two click listeners.
 */
package com.norvotix.elective;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class CourseScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CourseScheduleActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View viewIvScheduleBack;

  private View viewLlSchedule;

  @UiThread
  public CourseScheduleActivity_ViewBinding(final CourseScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type, so a layout change fails fast here.
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.tvCurrentWeek = Utils.findRequiredViewAsType(source, R.id.tv_current_week, "field 'tvCurrentWeek'", TextView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
    target.tvScheduleStuName = Utils.findRequiredViewAsType(source, R.id.tv_schedule_Stu_name, "field 'tvScheduleStuName'", TextView.class);
    target.llEmptyCourse = Utils.findRequiredViewAsType(source, R.id.ll_empty_course, "field 'llEmptyCourse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "method 'onClick'");
    viewIvScheduleBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule, "method 'onClick'");
    viewLlSchedule = view;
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
    CourseScheduleActivity target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentDay = null;
    target.tvCurrentWeek = null;
    target.tvCurrentDate = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.rvSchedule = null;
    target.tvScheduleStuName = null;
    target.llEmptyCourse = null;

    // Detaching the listeners stops the views from holding the activity after unbind.
    viewIvScheduleBack.setOnClickListener(null);
    viewIvScheduleBack = null;
    viewLlSchedule.setOnClickListener(null);
    viewLlSchedule = null;
  }
}
