/*
 * Binds and unbinds the three views of a CacheDialogHelper: the constructor looks each one up by
 * id in the source view and stores it on the target, and unbind() clears those fields again.
 */
package com.norvotix.user.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotix.user.R;

public class CacheDialogHelper_ViewBinding implements Unbinder {
  private CacheDialogHelper target;

  @UiThread
  public CacheDialogHelper_ViewBinding(CacheDialogHelper target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout.
    target.pbDialogClear = Utils.findRequiredViewAsType(source, R.id.pb_dialog_clear, "field 'pbDialogClear'", ProgressBar.class);
    target.ivDialogFinishClear = Utils.findRequiredViewAsType(source, R.id.iv_dialog_finish_clear, "field 'ivDialogFinishClear'", ImageView.class);
    target.tvDialogClearState = Utils.findRequiredViewAsType(source, R.id.tv_dialog_clear_state, "field 'tvDialogClearState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheDialogHelper target = this.target;
    // A second unbind() call throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbDialogClear = null;
    target.ivDialogFinishClear = null;
    target.tvDialogClearState = null;
  }
}
