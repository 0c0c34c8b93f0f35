/*
 * Sets and clears BaseActionBarActivity's action bar and divider fields for ButterKnife. Both ids
 * must exist in the activity's layout, or the constructor fails.
 */
package com.norvotix.common.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotix.common.R;
import com.norvotix.common.widget.ActionBar;

public class BaseActionBarActivity_ViewBinding implements Unbinder {
  private BaseActionBarActivity target;

  @UiThread
  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", ActionBar.class);
    // The divider is found as a plain View, so any view type at that id fits.
    target.actionBarLine = Utils.findRequiredView(source, R.id.action_bar_line, "field 'actionBarLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActionBarActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.actionBarLine = null;
  }
}
