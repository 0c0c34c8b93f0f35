/*
 * Binds TeacherDetailActivity's list, refresh layout, empty-state panel and that panel's views
 * into the activity's fields through ButterKnife. It also makes the empty panel's back image call
 * the activity's onClick. unbind clears every field it set and detaches that listener, and it can
 * run only once.
 */
package com.norvotix.elective;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  /**
   * Kept so unbind can remove the back image's listener after the activity field pointing at that
   * image is nulled.
   */
  private View backClickView;

  @UiThread
  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvTeacherDetail = Utils.findRequiredViewAsType(source, R.id.rv_teacher_detail, "field 'rvTeacherDetail'", RecyclerView.class);
    // The back image is fetched as a plain View first because it serves both as the ImageView
    // field and as the click source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_teacher_detail_e_back, "field 'tvTeacherDetailEBack' and method 'onClick'");
    target.tvTeacherDetailEBack = Utils.castView(view, R.id.tv_teacher_detail_e_back, "field 'tvTeacherDetailEBack'", ImageView.class);
    backClickView = view;
    // ButterKnife's debouncing listener drops taps that come before its posted reset runs, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTeacherEmptyImg = Utils.findRequiredViewAsType(source, R.id.tv_teacher_empty_img, "field 'tvTeacherEmptyImg'", ImageView.class);
    target.tvTeacherEmptyName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_empty_name, "field 'tvTeacherEmptyName'", TextView.class);
    target.tvTeacherEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_teacher_empty_des, "field 'tvTeacherEmptyDes'", TextView.class);
    // The empty container is stored as a plain View, so no type cast is made for it.
    target.clTeacherEmptyContain = Utils.findRequiredView(source, R.id.cl_teacher_empty_contain, "field 'clTeacherEmptyContain'");
    target.srlTeacherDetail = Utils.findRequiredViewAsType(source, R.id.srl_teacher_detail, "field 'srlTeacherDetail'", SmartRefreshLayout.class);
    target.ivTeacherBg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_bg, "field 'ivTeacherBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacherDetail = null;
    target.tvTeacherDetailEBack = null;
    target.tvTeacherEmptyImg = null;
    target.tvTeacherEmptyName = null;
    target.tvTeacherEmptyDes = null;
    target.clTeacherEmptyContain = null;
    target.srlTeacherDetail = null;
    target.ivTeacherBg = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
