/*
 * Binds LoginActivity's container field from the layout; unbind clears it once and throws if
 * called again.
 */
package com.norvotix.user.login.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotix.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Fails with the described message if the layout lacks vs_login_contain or that view is not a
    // FrameLayout.
    target.vsLoginContain = Utils.findRequiredViewAsType(source, R.id.vs_login_contain, "field 'vsLoginContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsLoginContain = null;
  }
}
