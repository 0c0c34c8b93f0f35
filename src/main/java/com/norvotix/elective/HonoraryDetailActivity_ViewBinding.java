/*
 * Binds the five views of HonoraryDetailActivity's layout into its fields through ButterKnife,
 * failing at construction if an id is missing or has the wrong type. unbind nulls the same fields
 * once and rejects a second call. No click listener is set here; the back image's click is wired
 * in the activity itself.
 */
package com.norvotix.elective;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HonoraryDetailActivity_ViewBinding implements Unbinder {
  private HonoraryDetailActivity target;

  @UiThread
  public HonoraryDetailActivity_ViewBinding(HonoraryDetailActivity target, View source) {
    this.target = target;

    target.tvTeacherDetailEBack = Utils.findRequiredViewAsType(source, R.id.tv_teacher_detail_e_back, "field 'tvTeacherDetailEBack'", ImageView.class);
    target.tvTeacherEmptyImg = Utils.findRequiredViewAsType(source, R.id.tv_teacher_empty_img, "field 'tvTeacherEmptyImg'", ImageView.class);
    target.tvTeacherEmptyName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_empty_name, "field 'tvTeacherEmptyName'", TextView.class);
    target.tvTeacherEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_teacher_empty_des, "field 'tvTeacherEmptyDes'", TextView.class);
    target.ivTeacherBg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_bg, "field 'ivTeacherBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonoraryDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacherDetailEBack = null;
    target.tvTeacherEmptyImg = null;
    target.tvTeacherEmptyName = null;
    target.tvTeacherEmptyDes = null;
    target.ivTeacherBg = null;
  }
}
