/*
 * Phone verification-code login screen: initData reads the number from the "mobileKey" argument
 * and watches the code field, handing number and code to PhoneLoginPresenter once four characters
 * are entered. The presenter answers through onSendCodeSuccess, which shows the number and starts
 * a 60-second resend countdown on tvTimeRetry, and through onLoginSuccess, which passes LoginInfo
 * to the LoginCallback if one is set. onClick handles the back icon and the retry label, and
 * onDestroyView cancels any running countdown.
 */
package com.norvotix.user.login.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.widget.PasswordInputView;
import com.norvotix.user.R;
import com.norvotix.user.bean.LoginInfo;
import com.norvotix.user.login.ui.mvp.PhoneLoginPresenter;
import com.norvotix.user.login.ui.mvp.view.PhoneLoginView;

public class PhoneLoginFragment extends BaseMvpFragment<PhoneLoginPresenter> implements PhoneLoginView {
    @BindView(3033)
    TextView tvPhoneLoginNumber;
    @BindView(2576)
    ImageView ivBackPhoneLogin;
    @BindView(2780)
    PasswordInputView pswPhoneInput;
    @BindView(3063)
    TextView tvTimeRetry;
    private String phoneNumber;
    private CountDownTimer countDownTimer;
    private LoginCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    protected void initData() {
        // Focus is requested before the argument check, so the code field gets focus even when no
        // arguments were passed and no watcher is installed.
        pswPhoneInput.requestFocus();
        Bundle arguments = getArguments();
        if(arguments == null){
            return;
        }
        String mobile = arguments.getString("mobileKey");
        phoneNumber = mobile;
        pswPhoneInput.setSelection(0);
        pswPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // afterTextChanged runs after every edit, so a login fires each time the length
                // becomes exactly 4: typing the fourth character sends it, a fifth does not, and
                // deleting back to 3 and typing again sends the new code.
                if(length == 4){
                    getPresenter().loginWithCode(phoneNumber,s.toString());
                }
            }
        });
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        // Without a callback a successful login is silently ignored.
        if (callback != null) {
            callback.onLogin(loginInfo);
        }
    }

    @Override
    public void onSendCodeSuccess(BaseResponse baseResponse) {
        String text = String.format("验证码已发送至 +86 %s",phoneNumber);
        tvPhoneLoginNumber.setText(text);
        pswPhoneInput.setEnabled(true);
        tvPhoneLoginNumber.setEnabled(false);
        // No new request while the countdown runs; onFinish enables it again
        tvTimeRetry.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms; each tick shows the whole seconds left by
        // integer division, e.g. 42700 ms left gives 42.
        countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String second = String.format("%s秒后可重新发送", millisUntilFinished / 1000);
                tvTimeRetry.setText(second);
            }

            @Override
            public void onFinish() {
                tvTimeRetry.setText("获取验证码");
                tvTimeRetry.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @OnClick({2576, 3063})
    public void onClick(View view) {
        int id = view.getId();
        // One handler serves both the back icon and the retry label, so it branches on the clicked
        // view's id.
        if (id == R.id.iv_back_phone_login) {
            ComponentActivity activity = getActivity();
            if(CheckUtil.isNotNull(activity)){
                activity.onBackPressed();
            }
        } else if (id == R.id.tv_time_retry) {
            sendVerifyCode();
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(){
        getPresenter().sendVerifyCode(phoneNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer stays null until a code send has succeeded; cancelling stops onTick and
        // onFinish from writing to tvTimeRetry after the view is gone.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * Receives the LoginInfo that onLoginSuccess passes on.
     */
    public interface LoginCallback {
        void onLogin(LoginInfo loginInfo);
    }
}
