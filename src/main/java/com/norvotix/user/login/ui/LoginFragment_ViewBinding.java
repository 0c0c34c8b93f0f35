/*
 * Connects the login fragment's layout views to its fields and sends their clicks to its handler.
 * The constructor looks up each required view in source, casts it to the field's type and stores
 * it on the target. For the four clickable views it also keeps its own reference and attaches a
 * debouncing listener. unbind reverses this: it clears the target's fields and detaches the
 * listeners, and it may run only once.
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

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, so a second unbind call
     * throws instead of running again.
     */
    private LoginFragment target;

    /**
     * These four views are kept here, not read back from the fragment, because unbind nulls the
     * fragment's fields before it detaches their listeners.
     */
    private View viewLoginPhoneClear;
    private View viewLoginForget;
    private View viewLoginAction;
    private View viewLoginVerify;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast and stored in the target field,
        // kept locally, and then given a listener.
        View view;
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.etLoginPsw = Utils.findRequiredViewAsType(source, R.id.et_login_psw, "field 'etLoginPsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_verify, "field 'tvLoginVerify' and method 'onClick'");
        target.tvLoginVerify = Utils.castView(view, R.id.tv_login_verify, "field 'tvLoginVerify'", TextView.class);
        viewLoginVerify = view;
        // Butter Knife's debouncing listener drops quick repeat clicks and passes the first one on
        // to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views call the same target.onClick, so the fragment must
                // branch on v.getId() to tell them apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'onClick'");
        target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
        viewLoginForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_action, "field 'btnLoginAction' and method 'onClick'");
        target.btnLoginAction = Utils.castView(view, R.id.btn_login_action, "field 'btnLoginAction'", Button.class);
        viewLoginAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_psw_clear, "field 'ivLoginPhoneClear' and method 'onClick'");
        target.ivLoginPhoneClear = Utils.castView(view, R.id.iv_login_psw_clear, "field 'ivLoginPhoneClear'", ImageView.class);
        viewLoginPhoneClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The logo gets no click listener, so no local reference to it is needed for unbind.
        target.ivLogoIc = Utils.findRequiredViewAsType(source, R.id.iv_logo_ic, "field 'ivLogoIc'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the fragment reachable after this.target is cleared, so its fields
        // can still be nulled below.
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etLoginPhone = null;
        target.etLoginPsw = null;
        target.tvLoginVerify = null;
        target.tvLoginForget = null;
        target.btnLoginAction = null;
        target.ivLoginPhoneClear = null;
        target.ivLogoIc = null;

        // Removing the listeners drops each anonymous listener's reference to the fragment, so the
        // views no longer keep it reachable.
        viewLoginVerify.setOnClickListener(null);
        viewLoginVerify = null;
        viewLoginForget.setOnClickListener(null);
        viewLoginForget = null;
        viewLoginAction.setOnClickListener(null);
        viewLoginAction = null;
        viewLoginPhoneClear.setOnClickListener(null);
        viewLoginPhoneClear = null;
    }
}
