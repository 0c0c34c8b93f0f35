/*
 * Runs the password login screen: it validates phone and password, hands them to the
 * PasswordLoginPresenter, and passes a successful LoginInfo to the LoginListener with an empty
 * configKey. Taps on the verify-code and forgot-password links are only forwarded to the listener,
 * which the host sets with setListener; with no listener, those taps and the login result are
 * dropped.
 */
package com.norvotix.user.login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.R;
import com.norvotix.user.R2;
import com.norvotix.user.bean.LoginInfo;
import com.norvotix.user.login.ui.mvp.PasswordLoginPresenter;
import com.norvotix.user.login.ui.mvp.view.PasswordLoginView;

public class LoginFragment extends BaseMvpFragment<PasswordLoginPresenter> implements PasswordLoginView {

    @BindView(R2.id.iv_logo_ic)
    ImageView ivLogoIc;
    /**
     * Bound to the view with id iv_login_psw_clear, yet clicking it clears the phone field, and
     * only the phone watcher shows it.
     */
    @BindView(R2.id.iv_login_psw_clear)
    ImageView ivLoginPhoneClear;

    @BindView(R2.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R2.id.et_login_psw)
    EditText etLoginPsw;

    @BindView(R2.id.btn_login_action)
    Button btnLoginAction;

    @BindView(R2.id.tv_login_verify)
    TextView tvLoginVerify;
    @BindView(R2.id.tv_login_forget)
    TextView tvLoginForget;

    private LoginListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone field's clear icon appears once the phone has text and is hidden only
                // when clicked.
                if (editable.length() != 0) {
                    ivLoginPhoneClear.setVisibility(View.VISIBLE);
                }
            }
        });
        etLoginPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter();
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        if (listener == null) {
            return;
        }
        listener.onLogin("", loginInfo);
    }

    @OnClick({R2.id.tv_login_verify, R2.id.tv_login_forget, R2.id.btn_login_action, R2.id.iv_login_psw_clear})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login_verify) {
            String phone = etLoginPhone.getText().toString().trim();
            LoginListener listener = this.listener;
            if (listener == null) return;
            listener.onVerifyCode(phone);
        } else if (id == R.id.tv_login_forget) {
            LoginListener listener = this.listener;
            if (listener == null) return;
            listener.onForgetClick();
        } else if (id == R.id.btn_login_action) {
            attemptLogin();
        } else if (id == R.id.iv_login_psw_clear) {
            etLoginPhone.setText("");
            // Emptying the phone does not hide the icon through the watcher, so it hides itself
            // here.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty. An empty field in either
     * gives one shared toast; then the phone format is checked, and only then does the presenter
     * get the request, whose success comes back through onLoginSuccess.
     */
    private void attemptLogin() {
        String phone = etLoginPhone.getText().toString().trim();
        String psw = etLoginPsw.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw)) {
            ToastUtil.showShortToast(getString(R.string.accoutn_psw_not_empty));
            return;
        }
        if (!AppUtil.isValidPhone(phone)) {
            ToastUtil.showShortToast(getString(R.string.phone_is_incorrect));
            return;
        }
        getPresenter().loginWithPassword(phone, psw);
    }

    /**
     * Implemented by the host: onLogin receives the result, while onVerifyCode and onForgetClick
     * ask it to switch screens.
     */
    public interface LoginListener {
        void onLogin(String configKey, LoginInfo loginInfo);

        void onVerifyCode(String phone);

        void onForgetClick();
    }
}
