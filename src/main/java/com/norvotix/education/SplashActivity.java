/*
 * Shows a launch screen that either asks a first-time user to accept the agreement or runs a short
 * skip countdown, then routes to home or login. initStatusBar picks the branch from the stored
 * "isFirst" flag. Both branches, and the skip button, end in goToNextScreen, which chooses the
 * destination from stored login state and closes the activity. The one handler carries the
 * countdown and is cleared on skip and in onDestroy, so a pending tick cannot navigate again.
 */
package com.norvotix.education;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ArouterNavigator;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.util.SharedPrefsHelper;
import com.alibaba.android.arouter.launcher.ARouter;

public class SplashActivity extends BaseFullScreenActivity {

    private TextView skipText;
    /**
     * Seconds shown on the skip text; countdownTask lowers it by one on each run.
     */
    private int countdown = 3;
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        skipText = findViewById(R.id.skipText);
        // Bound to the calling thread's looper, so the countdown runs on the thread that set up
        // the screen.
        handler = new Handler(Looper.myLooper());
        skipText.setOnClickListener(v -> {
            // 取消倒计时并直接跳转
            handler.removeCallbacksAndMessages(null);
            goToNextScreen();
        });
        // "isFirst" reads as true when it was never stored; onAgree stores false, so later
        // launches take the countdown branch.
        if (SharedPrefsHelper.getInstance().getBooleanWithDefault("isFirst", true)){
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setListener(new AgreementDialog.AgreementListener() {
                @Override
                public void onExit() {
                    SplashActivity.this.finish();
                    // After finish the process is killed outright, so declining ends the whole app
                    // and not just this screen.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void onAgree() {
                    //已经阅读并同意
                    SharedPrefsHelper.getInstance().putBoolean("isFirst", false);
                    // Navigation follows right after saving the flag; no countdown runs on this
                    // path.
                    goToNextScreen();
                }

                @Override
                public void onPrivacyPolicyClick() {
                    // Both link callbacks open the same in-app browser route with a title and a
                    // page address, and the dialog stays open underneath.
                    ARouter.getInstance().build("/main/BrowserActivity")
                            .withString("browserTitle", "隐私协议")
                            .withString("browserUrl", "https://app-h5.eduapp.example/user-privacy-policy.html")
                            .navigation();
                }

                @Override
                public void onUserAgreementClick() {
                    ARouter.getInstance().build("/main/BrowserActivity")
                            .withString("browserTitle", "用户协议")
                            .withString("browserUrl", "https://app-h5.eduapp.example/user-agreement.html")
                            .navigation();
                }
            });
            agreementDialog.show();
        }else {
            // 启动倒计时 (每秒更新文本，计数到1时跳转)
            handler.postDelayed(countdownTask, 1000); // 延迟1秒开始第一次
            // 立即显示初始状态 "3 跳过"
            skipText.setVisibility(View.VISIBLE);
            updateSkipText();
        }
    }

    // 倒计时任务
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The first run, at one second, makes countdown 2 and reposts. The second, at two
            // seconds, makes it 1, shows "1 跳过" and navigates, so the screen lasts about two
            // seconds.
            countdown--;
            updateSkipText();

            if (countdown == 1) {
                // 倒计时结束，跳转
                goToNextScreen();
            } else {
                // 继续每秒更新
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void updateSkipText() {
        // %s formats the int through its string form, so countdown 2 gives "2 跳过".
        skipText.setText(String.format("%s 跳过", countdown));
    }

    private void goToNextScreen() {
        // The helper is initialised with the "norvotix" private preferences file before the login
        // state is read from it.
        SharedPrefsHelper.init(getApplicationContext(),"norvotix",Context.MODE_PRIVATE);
        boolean toHome = SharedPrefsHelper.getInstance().getBoolean("hasLogin");
        int role = SharedPrefsHelper.getInstance().getInt("currentRole", -1);
        // Home needs both the login flag and a stored role; a missing role reads as -1 and sends
        // the user to login.
        if (toHome && role != -1) {
            MiscUtils.navigateByRole(role);
        } else {
            ArouterNavigator.navigateToActivity("/user/LoginActivity");
        }
        // Closes the splash screen, so going back from the next screen does not return here.
        finishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除所有回调
        if (handler != null) {
            // Drops any pending countdownTask so it cannot call goToNextScreen on a destroyed
            // activity. Nulling the field makes a later pass skip this block.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
