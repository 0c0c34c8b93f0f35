/*
 * Binds a ScheduleActivity to its layout. The constructor finds the teacher background and image,
 * the three date labels, the calendar and the course list in the source view and assigns them to
 * the activity's fields. Clicks on the back icon go to the activity's no-argument onClick. unbind
 * clears those fields, detaches the back icon's listener, and throws if it is called after the
 * bindings were already cleared.
 */
package com.norvotix.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  private View scheduleBackView;

  @UiThread
  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The background is stored as a plain View, so no type check is made for it.
    target.ivTeacherBg = Utils.findRequiredView(source, R.id.iv_teacher_detail_bg, "field 'ivTeacherBg'");
    target.ivTeacherImg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_detail_img, "field 'ivTeacherImg'", ImageView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.tvCurrentWeek = Utils.findRequiredViewAsType(source, R.id.tv_current_week, "field 'tvCurrentWeek'", TextView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back icon has no field on the activity; it is held only in scheduleBackView so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_schedule_back, "method 'onClick'");
    scheduleBackView = view;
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
    ScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the exception above instead of
    // clearing the fields twice.
    this.target = null;

    target.ivTeacherBg = null;
    target.ivTeacherImg = null;
    target.tvCurrentDay = null;
    target.tvCurrentWeek = null;
    target.tvCurrentDate = null;
    target.calendarView = null;
    target.recyclerView = null;

    scheduleBackView.setOnClickListener(null);
    scheduleBackView = null;
  }
}
