/*
 * Binds TeacherLectureHallActivity's title bar, list and refresh layout into its fields through
 * ButterKnife, and makes the right-hand image call the activity's onClick, which opens search.
 * unbind clears the fields and that listener, and throws if called again.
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

public class TeacherLectureHallActivity_ViewBinding implements Unbinder {
  private TeacherLectureHallActivity target;

  /**
   * Held so unbind can detach the click listener after the activity's own field is cleared.
   */
  private View ivRightImageView;

  @UiThread
  public TeacherLectureHallActivity_ViewBinding(final TeacherLectureHallActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivComBack = Utils.findRequiredViewAsType(source, R.id.iv_com_back, "field 'ivComBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onClick'");
    target.ivRightImage = Utils.castView(view, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    ivRightImageView = view;
    // The debouncing listener drops taps that arrive before its posted reset runs, so a fast
    // double tap starts the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rvHonorary = Utils.findRequiredViewAsType(source, R.id.rv_honorary, "field 'rvHonorary'", RecyclerView.class);
    target.srlHonorary = Utils.findRequiredViewAsType(source, R.id.srl_honorary, "field 'srlHonorary'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLectureHallActivity target = this.target;
    // A null target marks bindings already cleared; target is nulled before the fields, so a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivComBack = null;
    target.tvTitle = null;
    target.ivRightImage = null;
    target.rvHonorary = null;
    target.srlHonorary = null;

    ivRightImageView.setOnClickListener(null);
    ivRightImageView = null;
  }
}
