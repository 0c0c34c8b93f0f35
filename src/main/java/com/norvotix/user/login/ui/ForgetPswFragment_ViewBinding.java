/*
 * Wires ForgetPswFragment to its layout. The constructor finds each required view in source,
 * stores six of them in the fragment's fields, and attaches debouncing click listeners to five
 * views that all forward to the fragment's single onClick. The clickable views are also kept here
 * so unbind can detach their listeners. unbind clears the fragment's fields and this object's
 * references, and may be called only once.
 */
package com.norvotix.user.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotix.user.R;

public class ForgetPswFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private ForgetPswFragment target;

  private View viewGetVerifyCode;

  private View viewLoginForgetClear;

  private View viewForgetAction;

  /**
   * The protocol and back views have no field in the fragment, so these references are the only
   * handles for detaching their listeners.
   */
  private View viewForgetProtocol;

  private View viewForgetBack;

  @UiThread
  public ForgetPswFragment_ViewBinding(final ForgetPswFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing from source or
    // the view has another type, so a layout change breaks binding at once rather than at first
    // use.
    target.etForgetVerify = Utils.findRequiredViewAsType(source, R.id.et_forget_verify, "field 'etForgetVerify'", EditText.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.etForgetPsw = Utils.findRequiredViewAsType(source, R.id.et_forget_psw, "field 'etForgetPsw'", EditText.class);
    // Looked up once, then kept for unbind, cast into the fragment's field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    // Rapid repeat taps are dropped by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_forget_clear, "field 'ivLoginForgetClear' and method 'onClick'");
    target.ivLoginForgetClear = Utils.castView(view, R.id.iv_login_forget_clear, "field 'ivLoginForgetClear'", ImageView.class);
    viewLoginForgetClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_action, "field 'btnForgetAction' and method 'onClick'");
    target.btnForgetAction = Utils.castView(view, R.id.btn_forget_action, "field 'btnForgetAction'", Button.class);
    viewForgetAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for the click; onClick takes no action for this id.
    view = Utils.findRequiredView(source, R.id.tv_forget_protocol, "method 'onClick'");
    viewForgetProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_back, "method 'onClick'");
    viewForgetBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed views be released while the fragment object lives on.
    target.etForgetVerify = null;
    target.etForgetPhone = null;
    target.etForgetPsw = null;
    target.tvGetVerifyCode = null;
    target.ivLoginForgetClear = null;
    target.btnForgetAction = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that reference the fragment.
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewLoginForgetClear.setOnClickListener(null);
    viewLoginForgetClear = null;
    viewForgetAction.setOnClickListener(null);
    viewForgetAction = null;
    viewForgetProtocol.setOnClickListener(null);
    viewForgetProtocol = null;
    viewForgetBack.setOnClickListener(null);
    viewForgetBack = null;
  }
}
