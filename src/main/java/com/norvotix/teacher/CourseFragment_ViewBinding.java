/*
 * Assigns CourseFragment's RecyclerView and SmartRefreshLayout fields from the given view by id,
 * and nulls them again in unbind. findRequiredViewAsType throws when a view is absent or has
 * another type, naming the field in the message.
 */
package com.norvotix.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.rvCourseItem = Utils.findRequiredViewAsType(source, R.id.rv_course_item, "field 'rvCourseItem'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourseItem = null;
    target.srl = null;
  }
}
