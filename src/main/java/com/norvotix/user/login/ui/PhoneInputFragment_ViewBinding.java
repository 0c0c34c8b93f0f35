/*
 * Connects the phone-login fragment's views to its fields and sends four clicks to its handler.
 * The constructor finds each required view, casts it to the field's type and sets it on the
 * target. For the submit button, clear icon, get-code text and password-login link it also
 * attaches a debouncing listener that calls target.onClick. unbind clears the fields and the
 * listeners once and throws if it is called again.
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

public class PhoneInputFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what makes a second unbind call throw.
     */
    private PhoneInputFragment target;

    /**
     * These four views are kept so their listeners can be removed after the fragment's fields have
     * been cleared.
     */
    private View viewPhoneInputSubmit;
    private View viewInputClear;
    private View viewGetVerifyCode;
    private View viewPswLogin;

    @UiThread
    public PhoneInputFragment_ViewBinding(final PhoneInputFragment target, View source) {
        this.target = target;

        View view;
        target.etPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'etPhoneInput'", EditText.class);
        // This view is needed both as a field and as a click source, so it is found once and then
        // cast to Button.
        view = Utils.findRequiredView(source, R.id.bt_phone_input_summit, "field 'btPhoneInputSubmit' and method 'onClick'");
        target.btPhoneInputSubmit = Utils.castView(view, R.id.bt_phone_input_summit, "field 'btPhoneInputSubmit'", Button.class);
        viewPhoneInputSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_input_clear, "field 'ivInputClear' and method 'onClick'");
        target.ivInputClear = Utils.castView(view, R.id.iv_input_clear, "field 'ivInputClear'", ImageView.class);
        viewInputClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The logo and the code input are looked up without listeners, so no local references are
        // needed for them.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.etForgetVerify = Utils.findRequiredViewAsType(source, R.id.et_forget_verify, "field 'etForgetVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_verify_code_msg, "field 'tvGetVerifyCode' and method 'onClick'");
        target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code_msg, "field 'tvGetVerifyCode'", TextView.class);
        viewGetVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLoginProtocol = Utils.findRequiredViewAsType(source, R.id.tv_login_protocol, "field 'tvLoginProtocol'", TextView.class);
        // This link is bound only for its click, so the fragment has no field for it and
        // viewPswLogin is its only reference.
        view = Utils.findRequiredView(source, R.id.tv_phone_input_psw_login, "method 'onClick'");
        viewPswLogin = view;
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
        // The local copy keeps the fragment in reach while its fields are nulled below.
        PhoneInputFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhoneInput = null;
        target.btPhoneInputSubmit = null;
        target.ivInputClear = null;
        target.ivLogo = null;
        target.etForgetVerify = null;
        target.tvGetVerifyCode = null;
        target.tvLoginProtocol = null;

        // Removing the listeners drops each anonymous listener's captured reference to the
        // fragment.
        viewPhoneInputSubmit.setOnClickListener(null);
        viewPhoneInputSubmit = null;
        viewInputClear.setOnClickListener(null);
        viewInputClear = null;
        viewGetVerifyCode.setOnClickListener(null);
        viewGetVerifyCode = null;
        viewPswLogin.setOnClickListener(null);
        viewPswLogin = null;
    }
}
