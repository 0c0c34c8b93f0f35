/*
 * Ties a HonoraryAdvisorActivity to its inflated layout through ButterKnife. The constructor looks
 * up each required view by id, casts it into the matching activity field and makes the right-hand
 * image forward clicks to the activity's onClick. unbind undoes all of this once, clearing the
 * fields and the listener so the views stop referring to the activity.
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

public class HonoraryAdvisorActivity_ViewBinding implements Unbinder {
  private HonoraryAdvisorActivity target;

  /**
   * Held only so unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View ivRightImageView;

  @UiThread
  public HonoraryAdvisorActivity_ViewBinding(final HonoraryAdvisorActivity target, View source) {
    this.target = target;

    View view;
    target.ivComBack = Utils.findRequiredViewAsType(source, R.id.iv_com_back, "field 'ivComBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onClick'");
    target.ivRightImage = Utils.castView(view, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    ivRightImageView = view;
    // ButterKnife's debouncing listener drops taps that arrive before its posted reset runs, so
    // one burst of taps calls onClick once.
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
    HonoraryAdvisorActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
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
