/*
 * Sets and clears MineMultipleItemViewH's icon and text fields. ButterKnife.bind finds this class
 * by the target's class name and runs the constructor, which fails if either view id is missing or
 * has another type.
 */
package com.norvotix.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MineMultipleItemViewH_ViewBinding implements Unbinder {
  private MineMultipleItemViewH target;

  @UiThread
  public MineMultipleItemViewH_ViewBinding(MineMultipleItemViewH target, View source) {
    this.target = target;

    target.ivMultipleIcon = Utils.findRequiredViewAsType(source, R.id.iv_multiple_icon, "field 'ivMultipleIcon'", ImageView.class);
    target.tvMultipleContent = Utils.findRequiredViewAsType(source, R.id.tv_multiple_content, "field 'tvMultipleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMultipleItemViewH target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMultipleIcon = null;
    target.tvMultipleContent = null;
  }
}
