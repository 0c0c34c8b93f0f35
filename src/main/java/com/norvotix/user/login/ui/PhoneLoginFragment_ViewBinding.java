/*
 * Connects PhoneLoginFragment's view fields to the views in the layout and routes clicks on the
 * retry label and back icon to the fragment's onClick. The constructor looks each view up by R.id,
 * assigns it to the target field and keeps the two clickable views. unbind reverses this by
 * nulling the fields and removing the listeners, and it may run only once.
 */
package com.norvotix.user.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotix.common.widget.PasswordInputView;
import com.norvotix.user.R;

/**
 * 手机验证码登录
 */
public class PhoneLoginFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private PhoneLoginFragment target;

    private View view3063;
    private View view2576;

    @UiThread
    public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
        this.target = target;

        target.tvPhoneLoginNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_login_number, "field 'tvPhoneLoginNumber'", TextView.class);
        View view;
        // findRequiredView throws if the id is absent from source, so a layout without this view
        // fails here at bind time rather than later on click.
        view = Utils.findRequiredView(source, R.id.tv_time_retry, "field 'tvTimeRetry' and method 'onClick'");
        target.tvTimeRetry = Utils.castView(view, R.id.tv_time_retry, "field 'tvTimeRetry'", TextView.class);
        view3063 = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_phone_login, "field 'ivBackPhoneLogin' and method 'onClick'");
        target.ivBackPhoneLogin = Utils.castView(view, R.id.iv_back_phone_login, "field 'ivBackPhoneLogin'", ImageView.class);
        view2576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        target.pswPhoneInput = Utils.findRequiredViewAsType(source, R.id.psw_phone_input, "field 'pswPhoneInput'", PasswordInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPhoneLoginNumber = null;
        target.tvTimeRetry = null;
        target.ivBackPhoneLogin = null;
        target.pswPhoneInput = null;

        view3063.setOnClickListener(null);
        view3063 = null;
        view2576.setOnClickListener(null);
        view2576 = null;
    }
}
