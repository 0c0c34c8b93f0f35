/*
 * Connects the password-change screen's views to the activity's fields and sends two clicks to its
 * handler. The constructor finds the title, the three password inputs and the old-password row,
 * then attaches debouncing listeners to the back icon and the submit button. unbind clears those
 * fields and listeners and throws if it is called a second time.
 */
package com.norvotix.user.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotix.user.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and the null value is what makes a repeated unbind throw.
     */
    private ModifyPswActivity target;

    private View viewComBack;
    private View viewModifySubmit;

    @UiThread
    public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
        this.target = target;

        // Holds each clickable view briefly while its listener is attached.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etModifyOld = Utils.findRequiredViewAsType(source, R.id.et_modify_old, "field 'etModifyOld'", EditText.class);
        target.etModifyNew = Utils.findRequiredViewAsType(source, R.id.et_modify_new, "field 'etModifyNew'", EditText.class);
        target.etModifyNewAgain = Utils.findRequiredViewAsType(source, R.id.et_modify_new_again, "field 'etModifyNewAgain'", EditText.class);
        target.llOldPsw = Utils.findRequiredViewAsType(source, R.id.ll_old_psw, "field 'llOldPsw'", LinearLayout.class);
        // Only the click is bound here, so the back icon has no activity field and the local
        // reference is the only handle unbind can use.
        view = Utils.findRequiredView(source, R.id.iv_com_back, "method 'onClick'");
        viewComBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same as the back icon: a click handler only, and both forward to target.onClick.
        view = Utils.findRequiredView(source, R.id.btn_modify_submit, "method 'onClick'");
        viewModifySubmit = view;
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
        // The local copy lets the fields below be cleared after this.target has been nulled.
        ModifyPswActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.etModifyOld = null;
        target.etModifyNew = null;
        target.etModifyNewAgain = null;
        target.llOldPsw = null;

        // Detaching the listeners releases their captured reference to the activity.
        viewComBack.setOnClickListener(null);
        viewComBack = null;
        viewModifySubmit.setOnClickListener(null);
        viewModifySubmit = null;
    }
}
