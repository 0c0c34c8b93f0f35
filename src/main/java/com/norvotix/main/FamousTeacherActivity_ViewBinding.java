/*
 * Connects the activity's four view fields to views in the given layout, and later detaches them.
 * The constructor looks up each id, checks its type and assigns it; unbind nulls the same fields
 * and can run just once.
 */
package com.norvotix.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamousTeacherActivity_ViewBinding implements Unbinder {
  private FamousTeacherActivity target;

  @UiThread
  public FamousTeacherActivity_ViewBinding(FamousTeacherActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, so a layout
    // change shows up here rather than later as a null field.
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.flEmptyContain = Utils.findRequiredViewAsType(source, R.id.fl_empty_contain, "field 'flEmptyContain'", FrameLayout.class);
    target.srlFamous = Utils.findRequiredViewAsType(source, R.id.srl_famous, "field 'srlFamous'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousTeacherActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacher = null;
    target.ivEmpty = null;
    target.flEmptyContain = null;
    target.srlFamous = null;
  }
}
