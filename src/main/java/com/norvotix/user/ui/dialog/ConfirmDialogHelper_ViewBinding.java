/*
 * Assigns ConfirmDialogHelper's two button fields from views found by id in the inflated layout,
 * and clears them on unbind. findRequiredViewAsType fails when either view is missing or of the
 * wrong type.
 */
package com.norvotix.user.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotix.user.R;

public class ConfirmDialogHelper_ViewBinding implements Unbinder {
  private ConfirmDialogHelper target;

  @UiThread
  public ConfirmDialogHelper_ViewBinding(ConfirmDialogHelper target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialogHelper target = this.target;
    // A second unbind finds target already null and throws, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvCancel = null;
  }
}
