/*
 * Handles phone-number login with an SMS verification code, plus a link to switch to password
 * login. Tapping the get-code control checks the phone number and asks the presenter to send a
 * code. On success, onSendCodeSuccess enables the login button and starts a 60-second countdown
 * that disables resending. Login checks both the phone number and the code before calling the
 * presenter, and onLoginSuccess passes the result to the host listener. Any request error disables
 * the login button again, so a login needs a successful code send first.
 */
package com.norvotix.user.login.ui;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.R;
import com.norvotix.user.bean.LoginInfo;
import com.norvotix.user.login.ui.mvp.PhoneLoginPresenter;
import com.norvotix.user.login.ui.mvp.view.PhoneLoginView;

import com.orhanobut.logger.Logger;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneInputFragment extends BaseMvpFragment<PhoneLoginPresenter> implements PhoneLoginView {

    @BindView(2504)
    EditText etPhoneInput;
    @BindView(2497)
    EditText etForgetVerify;
    @BindView(2593)
    ImageView ivInputClear;
    @BindView(2400)
    Button btPhoneInputSubmit;
    @BindView(2596)
    ImageView ivLogo;
    @BindView(2986)
    TextView tvGetVerifyCode;
    @BindView(2998)
    TextView tvLoginProtocol;
    /**
     * May be null. Every use is guarded, so without setListener the switch and login results are
     * silently dropped.
     */
    private PhoneInputListener listener;

    /**
     * Created on each successful code send and cancelled in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    /**
     * Bound to the password-login link, the login button, the get-code text and the clear icon.
     * Only the link has no field.
     */
    @OnClick({3032, 2400, 2986, 2593})
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_phone_input_psw_login) {
            switchToPswLogin();
        } else if (id == R.id.bt_phone_input_summit) {
            loginWithCode();
        } else if (id == R.id.iv_input_clear) {
            // The icon is hidden before the text is cleared. The watcher shows it only for
            // non-empty text, so the empty result leaves it hidden.
            ivInputClear.setVisibility(View.INVISIBLE);
            etPhoneInput.setText("");
        } else if (id == R.id.tv_get_verify_code_msg) {
            sendVerifyCode();
        }
    }

    private void sendVerifyCode() {
        // Trimming means input of only spaces counts as empty and shows the enter-phone prompt.
        String phone = etPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入手机号");
            return;
        }
        if (!AppUtil.isValidPhone(phone)) {
            ToastUtil.showShortToast("手机格式不正确");
            return;
        }
        getPresenter().sendVerifyCode(phone);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_input;
    }

    @Override
    protected void initData() {
        etPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The watcher only ever shows the icon and never hides it, so deleting the text by
                // hand leaves the icon visible until the clear icon is tapped.
                if ((editable.length() != 0) && (ivInputClear.getVisibility() != View.VISIBLE)) {
                    ivInputClear.setVisibility(View.VISIBLE);
                }
            }
        });
        initProtocolText();
    }

    private void initProtocolText() {
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        tvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        int color = getContext().getApplicationContext().getResources().getColor(R.color.white);
        // The prefix before the first link takes indices 0–2, so the first span is [3,7). The
        // separator takes 7–9, so the second span is [10,14). Changing this text means changing
        // both ranges.
        String protocolText = "同意【用户协议】&【隐私协议】";
        SpannableStringBuilder spannable = new SpannableStringBuilder(protocolText);

        // Clickable range covers "用户协议"
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.d("spannable.setSpan(new ClickableSpan() ");
                // Opens the browser route with a title and a URL as string extras.
                ARouter.getInstance().build("/main/BrowserActivity")
                        .withString("browserTitle", "用户协议")
                        .withString("browserUrl", "https://h5.example/user-agreement.html")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base class sets the usual link style first, and then the color is changed to
                // white with the underline kept.
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(true);
            }
        }, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clickable range covers "隐私协议"
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.d("spannable.setSpan(new ClickableSpan() ");
                ARouter.getInstance().build("/main/BrowserActivity")
                        .withString("browserTitle", "隐私协议")
                        .withString("browserUrl", "https://h5.example/user-privacy-policy.html")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(true);
            }
        }, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginProtocol.setText(spannable);
    }


    @Override
    public void onRequestError(Object code, String errorMsg) {
        super.onRequestError(code, errorMsg);
        // The button is disabled after a failed send or a failed login alike, and only
        // onSendCodeSuccess enables it again.
        btPhoneInputSubmit.setEnabled(false);
    }

    private void loginWithCode() {
        String phone = etPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入手机号");
            return;
        }
        if (!AppUtil.isValidPhone(phone)) {
            ToastUtil.showShortToast(getString(R.string.phone_is_incorrect));
            return;
        }
        // Checked only after the phone number passes, so a bad number is reported before a missing
        // code.
        String code = etForgetVerify.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请输验证码");
            return;
        }
        getPresenter().loginWithCode(phone, code);
    }

    /**
     * The get-code text is disabled for the whole countdown, so no second code can be requested
     * until onFinish runs.
     */
    private void startCountDown() {
        tvGetVerifyCode.setEnabled(false);

        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 is integer division, so 42500 shows 42 and the
                // seconds are rounded down.
                tvGetVerifyCode.setText(String.format("%s秒后可重新发送", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvGetVerifyCode.setText("获取验证码");
                tvGetVerifyCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private void switchToPswLogin() {
        // The input's focus is cleared before the host switches to the other login screen.
        etPhoneInput.clearFocus();
        if (listener != null) {
            listener.onSwitchToPswLogin();
        }
    }

    /**
     * Implemented by the host so it can switch screens and receive the logged-in user; set through
     * setListener.
     */
    public interface PhoneInputListener {
        void onSwitchToPswLogin();

        void onLogin(LoginInfo loginInfo);
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        if (listener != null) {
            listener.onLogin(loginInfo);
        }
    }

    @Override
    public void onSendCodeSuccess(BaseResponse response) {
        // The login button becomes usable only after a code was sent, and the countdown starts at
        // the same time.
        btPhoneInputSubmit.setEnabled(true);
        startCountDown();
    }


    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick and onFinish from writing to tvGetVerifyCode after the view is
        // gone. The null check covers the case where no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        etPhoneInput.clearFocus();
    }


    public void setListener(PhoneInputListener listener) {
        this.listener = listener;
    }
}
