/*
 * Binds HuoDongActivity's list, refresh layout, back icon, title and search icon from the source
 * view, and sends search icon clicks to the activity's no-argument onClick. Each lookup throws
 * when its id is missing or the view has the wrong type. unbind may run only once: it nulls those
 * fields and removes the listener, and a repeat call throws.
 */
package com.norvotix.main;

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

public class HuoDongActivity_ViewBinding implements Unbinder {
  private HuoDongActivity target;

  private View ivRightImageView;

  @UiThread
  public HuoDongActivity_ViewBinding(final HuoDongActivity target, View source) {
    this.target = target;

    View view;
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.srlActivity = Utils.findRequiredViewAsType(source, R.id.srl_activity, "field 'srlActivity'", SmartRefreshLayout.class);
    // The back icon is only assigned here; the activity sets its click handler itself in
    // initToolbar.
    target.ivComBack = Utils.findRequiredViewAsType(source, R.id.iv_com_back, "field 'ivComBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onClick'");
    target.ivRightImage = Utils.castView(view, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    // Kept only so unbind can detach the listener.
    ivRightImageView = view;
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
    HuoDongActivity target = this.target;
    // The check on the cleared target makes a second unbind fail instead of touching views that
    // were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivity = null;
    target.srlActivity = null;
    target.ivComBack = null;
    target.tvTitle = null;
    target.ivRightImage = null;

    ivRightImageView.setOnClickListener(null);
    ivRightImageView = null;
  }
}
