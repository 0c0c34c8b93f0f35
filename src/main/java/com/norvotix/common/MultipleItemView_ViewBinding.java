/*
 * Sets and clears MultipleItemView's title and message fields for ButterKnife, which picks this
 * class by the target's name. A missing or wrongly typed view makes the constructor fail.
 */
package com.norvotix.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MultipleItemView_ViewBinding implements Unbinder {
  private MultipleItemView target;

  @UiThread
  public MultipleItemView_ViewBinding(MultipleItemView target, View source) {
    this.target = target;

    target.tvMultipleTitle = Utils.findRequiredViewAsType(source, R.id.tv_multiple_title, "field 'tvMultipleTitle'", TextView.class);
    target.tvMultipleMsg = Utils.findRequiredViewAsType(source, R.id.tv_multiple_msg, "field 'tvMultipleMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleItemView target = this.target;
    // Unbinding twice throws, since the first call nulls the target; the fields are cleared only
    // after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMultipleTitle = null;
    target.tvMultipleMsg = null;
  }
}
