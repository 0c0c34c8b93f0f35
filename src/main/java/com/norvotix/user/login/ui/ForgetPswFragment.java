/*
 * Runs the password-reset screen. The phone field's watcher toggles the clear icon and the
 * get-code link; a tap on the link validates the phone and asks the AccountLoginPresenter for a
 * code, and a confirmed send starts a 60-second countdown that keeps the link disabled. Submitting
 * checks phone, code and password in turn and calls the presenter's login with all three, and its
 * success goes to the ForgetPswListener. The countDownTimer field is shared by the watcher, the
 * send callback and onDestroyView, and null there means no countdown is running.
 */
package com.norvotix.user.login.ui;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.R;
import com.norvotix.user.R2;
import com.norvotix.user.bean.LoginInfo;
import com.norvotix.user.login.ui.mvp.AccountLoginPresenter;
import com.norvotix.user.login.ui.mvp.view.AccountLoginView;

public class ForgetPswFragment extends BaseMvpFragment<AccountLoginPresenter> implements AccountLoginView {

    @BindView(R2.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R2.id.et_forget_verify)
    EditText etForgetVerify;
    @BindView(R2.id.btn_forget_action)
    Button btnForgetAction;
    @BindView(R2.id.iv_login_forget_clear)
    ImageView ivLoginForgetClear;
    @BindView(R2.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R2.id.et_forget_psw)
    EditText etForgetPsw;

    /**
     * Set by the host before any request completes; onLoginSuccess drops the result while this is
     * null.
     */
    private ForgetPswListener listener;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_psw;
    }

    @Override
    protected void initData() {
        // Only the phone field is watched; the code and password fields are read only when a
        // request is made.
        etForgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is only shown here; it is hidden again only by its own click
                // handler, even if the text is later deleted by hand.
                if (editable.length() != 0) {
                    ivLoginForgetClear.setVisibility(View.VISIBLE);
                }
                // An empty phone disables the get-code link. Text coming back re-enables it unless
                // a countdown runs; then the countdown's onFinish does that.
                if (editable.length() == 0) {
                    tvGetVerifyCode.setEnabled(false);
                } else if (countDownTimer == null) {
                    tvGetVerifyCode.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onRequestError(Object code, String message) {
        super.onRequestError(code, message);
        // Any failed request, whether sending a code or resetting, turns the action button off;
        // only a later successful send turns it back on.
        btnForgetAction.setEnabled(false);
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        if (listener != null) {
            listener.onResetSuccess(loginInfo);
        }
    }

    @Override
    public void onSendCodeSuccess(BaseResponse response) {
        // Reset becomes possible only after a code was sent, and the link stays disabled until the
        // countdown's onFinish.
        btnForgetAction.setEnabled(true);
        tvGetVerifyCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds, so 59400 ms left shows 59 in
                // front of the fixed suffix.
                tvGetVerifyCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
            }

            @Override
            public void onFinish() {
                // Cleared first so the phone watcher may re-enable the link again once the
                // countdown is over.
                countDownTimer = null;
                tvGetVerifyCode.setText("获取验证码");
                tvGetVerifyCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected AccountLoginPresenter createPresenter() {
        return new AccountLoginPresenter();
    }

    @OnClick({R2.id.tv_get_verify_code, R2.id.btn_forget_action, R2.id.iv_login_forget_clear, R2.id.tv_forget_protocol, R2.id.iv_forget_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_verify_code) {
            requestVerifyCode();
        } else if (id == R.id.btn_forget_action) {
            submitReset();
        } else if (id == R.id.iv_forget_back) {
            navigateBack();
        } else if (id == R.id.iv_login_forget_clear) {
            etForgetPhone.setText("");
            view.setVisibility(View.INVISIBLE);
        } else if (id == R.id.tv_forget_protocol) {
            // do nothing
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks that would otherwise keep writing to tvGetVerifyCode after the view
        // hierarchy is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns: empty phone, bad phone
     * format, empty code, empty password. The text is not trimmed, so the phone reaches
     * isValidPhone exactly as typed.
     */
    private void submitReset() {
        String cellPhone = etForgetPhone.getText().toString();
        String code = etForgetVerify.getText().toString();
        String password = etForgetPsw.getText().toString();
        if (TextUtils.isEmpty(cellPhone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (!AppUtil.isValidPhone(cellPhone)) {
            ToastUtil.showShortToast(getString(R.string.phone_is_incorrect));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast("密码不能为空");
            return;
        }
        // Passes phone, password and code in that order; the outcome comes back through
        // onLoginSuccess or onRequestError.
        getPresenter().login(cellPhone, password, code);
    }

    private void navigateBack() {
        // getActivity is null once the fragment is detached, so a late click does nothing.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private void requestVerifyCode() {
        String phone = etForgetPhone.getText().toString();
        // Unlike submitReset this checks only the phone format; the result of the send comes back
        // through onSendCodeSuccess or onRequestError.
        if (!AppUtil.isValidPhone(phone)) {
            ToastUtil.showShortToast(getString(R.string.phone_is_incorrect));
            return;
        }
        getPresenter().sendVerifyCode(phone);
    }

    public void setListener(ForgetPswListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host; receives the LoginInfo from a successful reset.
     */
    public interface ForgetPswListener {
        void onResetSuccess(LoginInfo loginInfo);
    }
}
