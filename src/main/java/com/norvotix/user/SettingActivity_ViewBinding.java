/*
 * Binds SettingActivity's views into its fields and sends clicks on eight views, seven rows or
 * buttons plus the logout button, to the activity's onClick method. The constructor resolves each
 * id in the source view and throws if a required view is missing or has the wrong type. Each
 * clickable view is also kept in a private field so that unbind can remove its listener after
 * nulling the activity's fields. unbind clears the target first and throws on any second call.
 */
package com.norvotix.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotix.common.MultipleItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; the guard in unbind checks this.
   */
  private SettingActivity target;

  private View backView;

  private View clearCacheView;

  private View modifyPswView;

  private View protocolView;

  private View aboutView;

  private View secretProtocolView;

  private View cancelAccountView;

  /**
   * The logout button has no field on the activity, so this private reference is the only way
   * unbind can reach its listener.
   */
  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the onClick method, so a lookup failure
    // points at both uses of the id.
    view = Utils.findRequiredView(source, R.id.iv_com_back, "field 'ivComBack' and method 'onClick'");
    target.ivComBack = Utils.castView(view, R.id.iv_com_back, "field 'ivComBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that comes in before the previous click
    // has been handled, which keeps a double tap from opening two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title only gets a field, with no listener, so it needs no private reference for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.miv_setting_clear_cache, "field 'mivSettingClearCache' and method 'onClick'");
    target.mivSettingClearCache = Utils.castView(view, R.id.miv_setting_clear_cache, "field 'mivSettingClearCache'", MultipleItemView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_setting_modify_psw, "field 'mivSettingModifyPsw' and method 'onClick'");
    target.mivSettingModifyPsw = Utils.castView(view, R.id.miv_setting_modify_psw, "field 'mivSettingModifyPsw'", MultipleItemView.class);
    modifyPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_setting_protocol, "field 'mivSettingProtocol' and method 'onClick'");
    target.mivSettingProtocol = Utils.castView(view, R.id.miv_setting_protocol, "field 'mivSettingProtocol'", MultipleItemView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_setting_about, "field 'mivSettingAbout' and method 'onClick'");
    target.mivSettingAbout = Utils.castView(view, R.id.miv_setting_about, "field 'mivSettingAbout'", MultipleItemView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_setting_secret_protocol, "field 'mivSettingSecretProtocol' and method 'onClick'");
    target.mivSettingSecretProtocol = Utils.castView(view, R.id.miv_setting_secret_protocol, "field 'mivSettingSecretProtocol'", MultipleItemView.class);
    secretProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel-account row gets a listener like the others, but the activity's onClick has no
    // branch for its id.
    view = Utils.findRequiredView(source, R.id.miv_setting_cancel_account, "field 'mivSettingCancelAccount' and method 'onClick'");
    target.mivSettingCancelAccount = Utils.castView(view, R.id.miv_setting_cancel_account, "field 'mivSettingCancelAccount'", MultipleItemView.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing logout button fails binding here even though no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    logoutView = view;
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
    SettingActivity target = this.target;
    // Fails fast when bindings were already cleared, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivComBack = null;
    target.tvTitle = null;
    target.mivSettingClearCache = null;
    target.mivSettingModifyPsw = null;
    target.mivSettingProtocol = null;
    target.mivSettingAbout = null;
    target.mivSettingSecretProtocol = null;
    target.mivSettingCancelAccount = null;

    // Clearing each listener breaks the link from the view back to the activity through the
    // anonymous listener class.
    backView.setOnClickListener(null);
    backView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    modifyPswView.setOnClickListener(null);
    modifyPswView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    secretProtocolView.setOnClickListener(null);
    secretProtocolView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
