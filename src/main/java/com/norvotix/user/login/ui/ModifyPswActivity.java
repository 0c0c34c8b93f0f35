/*
 * Lets a user set a new password and, when they already have one, asks for the old one too. The
 * injected hasPsw flag decides whether the old-password row is shown and whether submit requires
 * it. Submit checks the inputs in the activity and passes valid ones to the presenter. On success
 * the activity shows the server message, sends a local broadcast and closes.
 */
package com.norvotix.user.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.R;
import com.norvotix.user.login.ui.mvp.PasswordResetPresenter;
import com.norvotix.user.login.ui.mvp.view.PasswordResetView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/user/ModifyPswActivity")
public class ModifyPswActivity extends BaseFullScreenActivity<PasswordResetPresenter> implements PasswordResetView {
    /**
     * Set by the generated ARouter injector from the intent extra of the same name, so it must be
     * filled before initStatusBar reads it.
     */
    @Autowired(name = "hasPsw")
    boolean hasPsw;

    @BindView(2503)
    EditText etModifyOld;
    @BindView(2501)
    EditText etModifyNew;
    @BindView(2502)
    EditText etModifyNewAgain;
    @BindView(3064)
    TextView tvTitle;
    @BindView(2653)
    LinearLayout llOldPsw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_psw;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        tvTitle.setText("修改密码");
        // With no current password, the old-password row is hidden and submit also skips the
        // old-password check.
        if (!hasPsw) {
            llOldPsw.setVisibility(View.GONE);
        }
    }

    @Override
    protected PasswordResetPresenter createPresenter() {
        return new PasswordResetPresenter();
    }

    /**
     * The generated binding attaches this to the back icon and the submit button, and dispatches
     * on the view id.
     */
    @OnClick({2582, 2410})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_com_back) {
            finish();
        } else if (id == R.id.btn_modify_submit) {
            submit();
        }
    }
    private void submit() {
        String oldPsw = etModifyOld.getText().toString();
        String newPsw = etModifyNew.getText().toString();
        String newPswAgain = etModifyNewAgain.getText().toString();
        // The checks run in order and stop at the first failure with one toast, so at most one
        // message appears per tap.
        if (TextUtils.isEmpty(oldPsw) && hasPsw) {
            ToastUtil.showShortToast("请输入原始密码");
            return;
        }
        if (TextUtils.isEmpty(newPsw)) {
            ToastUtil.showShortToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(newPswAgain)) {
            ToastUtil.showShortToast("请再次输入新密码");
            return;
        }
        // For example, "abc1" and "abc2" both pass the empty checks but fail here, so no request
        // is sent.
        if (!TextUtils.equals(newPsw, newPswAgain)) {
            ToastUtil.showShortToast("两次输入的新密码不一致");
            return;
        }
        // When hasPsw is false, oldPsw may be an empty string.
        getPresenter().submit(oldPsw, newPsw);
    }

    /**
     * Presenter callback after a successful submit; the broadcast is sent before finish, while the
     * context is still valid.
     */
    @Override
    public void onSubmitSuccess(BaseResponse response) {
        ToastUtil.showShortToast(response.getMsg());
        sendModifyBroadcast();
        finish();
    }

    /**
     * The intent carries only an action and no extras, and LocalBroadcastManager delivers it only
     * to receivers registered in this app process.
     */
    private void sendModifyBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.norvotix.education.haveModifyData");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
