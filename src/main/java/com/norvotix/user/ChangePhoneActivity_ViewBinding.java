/*
 * Connects ChangePhoneActivity to its layout. The constructor finds the two inputs, the title, the
 * submit button and the code-request label by id and stores them in the activity's fields. It then
 * routes clicks on the button, the label and the back icon to the activity's onClick(View) through
 * debouncing listeners. The three clicked views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields. A second unbind throws.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Each clicked view is held separately because the back icon has no field on the activity, and
   * unbind needs all three to remove their listeners.
   */
  private View viewBtnChangeAction;

  private View viewTvChangeGetCode;

  private View viewIvChangeBack;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    target.etChangePsw = Utils.findRequiredViewAsType(source, R.id.et_change_psw, "field 'etChangePsw'", EditText.class);
    target.tvChangeTitle = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'tvChangeTitle'", TextView.class);
    // The lookup throws with this description when the id is missing from the layout, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_change_action, "field 'btnChangeAction' and method 'onClick'");
    // castView checks that the found view is a Button, so the same view serves both as the field
    // and as the click target.
    target.btnChangeAction = Utils.castView(view, R.id.btn_change_action, "field 'btnChangeAction'", Button.class);
    viewBtnChangeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_get_code, "field 'tvChangeGetCode' and method 'onClick'");
    target.tvChangeGetCode = Utils.castView(view, R.id.tv_change_get_code, "field 'tvChangeGetCode'", TextView.class);
    viewTvChangeGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_back, "method 'onClick'");
    viewIvChangeBack = view;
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePhone = null;
    target.etChangePsw = null;
    target.tvChangeTitle = null;
    target.btnChangeAction = null;
    target.tvChangeGetCode = null;

    viewBtnChangeAction.setOnClickListener(null);
    viewBtnChangeAction = null;
    viewTvChangeGetCode.setOnClickListener(null);
    viewTvChangeGetCode = null;
    viewIvChangeBack.setOnClickListener(null);
    viewIvChangeBack = null;
  }
}
