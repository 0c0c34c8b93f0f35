/*
 * Binds HuoDongDetailActivity's six display views from the source view and attaches a click
 * listener to the back icon that calls the activity's onClick. Each lookup throws when its id is
 * missing or the view has another type. unbind may run only once: it nulls the six fields,
 * detaches the back listener and throws on a repeat call.
 */
package com.norvotix.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HuoDongDetailActivity_ViewBinding implements Unbinder {
  private HuoDongDetailActivity target;

  private View ivActivityDetailBackView;

  @UiThread
  public HuoDongDetailActivity_ViewBinding(final HuoDongDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivActivityDeatilImg = Utils.findRequiredViewAsType(source, R.id.iv_activity_deatil_img, "field 'ivActivityDeatilImg'", ImageView.class);
    target.tvActivityDeatilTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_deatil_time, "field 'tvActivityDeatilTime'", TextView.class);
    target.tvActivityDetailName = Utils.findRequiredViewAsType(source, R.id.tv_activity_detail_name, "field 'tvActivityDetailName'", TextView.class);
    target.tvActivityDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_detail_address, "field 'tvActivityDetailAddress'", TextView.class);
    target.tvActivityDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_detail_price, "field 'tvActivityDetailPrice'", TextView.class);
    target.tvActivityDetailDes = Utils.findRequiredViewAsType(source, R.id.tv_activity_detail_des, "field 'tvActivityDetailDes'", TextView.class);
    // The back icon has no field in the activity, so it is looked up untyped and kept only here.
    view = Utils.findRequiredView(source, R.id.iv_activity_detail_back, "method 'onClick'");
    ivActivityDetailBackView = view;
    // The debouncing listener drops a click that follows a handled one too quickly, so a fast
    // double tap calls finish once.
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
    // The local copy lets the method keep working after this.target is nulled, and the null value
    // marks the binding as cleared.
    HuoDongDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActivityDeatilImg = null;
    target.tvActivityDeatilTime = null;
    target.tvActivityDetailName = null;
    target.tvActivityDetailAddress = null;
    target.tvActivityDetailPrice = null;
    target.tvActivityDetailDes = null;

    // Removing the listener stops the icon from holding the activity after unbind.
    ivActivityDetailBackView.setOnClickListener(null);
    ivActivityDetailBackView = null;
  }
}
