/*
 * Runs the settings screen: it shows and clears the cache size, opens the password, agreement,
 * privacy and about screens, and logs out. Clicks from the bound views arrive at onClick, which
 * either navigates or opens a confirm dialog. A confirmed dialog hands the action to
 * CachePresenter. The presenter reports back through showCacheSize, onCacheCleared and
 * onLogoutSuccess. The hasPsw and userEmpty fields come from intent extras through ARouter
 * injection, and userEmpty is read in initStatusBar, so it must be injected before that method
 * runs.
 */
package com.norvotix.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.MultipleItemView;
import com.norvotix.common.base.BaseApplication;
import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.ui.dialog.ConfirmDialogHelper;
import com.norvotix.user.presenter.CachePresenter;
import com.norvotix.user.view.LogoutView;
import com.norvotix.user.ui.dialog.CacheDialogHelper;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.orhanobut.logger.Logger;

/**
 * Other screens reach this activity through ARouter by this path, not by class.
 */
@Route(path = "/user/SettingActivity")
public class SettingActivity extends BaseFullScreenActivity<CachePresenter> implements LogoutView {

    @BindView(R2.id.iv_com_back)
    ImageView ivComBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.miv_setting_clear_cache)
    MultipleItemView mivSettingClearCache;
    @BindView(R2.id.miv_setting_modify_psw)
    MultipleItemView mivSettingModifyPsw;
    @BindView(R2.id.miv_setting_protocol)
    MultipleItemView mivSettingProtocol;
    @BindView(R2.id.miv_setting_about)
    MultipleItemView mivSettingAbout;
    @BindView(R2.id.miv_setting_secret_protocol)
    MultipleItemView mivSettingSecretProtocol;
    @BindView(R2.id.miv_setting_cancel_account)
    MultipleItemView mivSettingCancelAccount;
    /**
     * Filled from the "hasPsw" extra and passed on unchanged to the modify-password screen.
     */
    @Autowired(name = "hasPsw")
    boolean hasPsw;
    /**
     * When true, initStatusBar hides the modify-password row and its divider.
     */
    @Autowired(name = "userEmpty")
    boolean userEmpty;

    /**
     * Null until the first clearCache. It is kept so that onCacheCleared updates the same dialog
     * that clearCache opened, and onCacheCleared dereferences it without a null check.
     */
    private CacheDialogHelper cacheDialogHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        tvTitle.setText("设置");
        // The row and its divider are hidden together, so no stray divider is left when there is
        // no password to change.
        if (userEmpty) {
            mivSettingModifyPsw.setVisibility(View.GONE);
            findViewById(R.id.tv_divider_psw).setVisibility(View.GONE);
        }
        // showCacheSize puts the text it receives on the clear-cache row.
        getPresenter().loadCacheSize(getApplicationContext());
    }

    private void showClearCacheDialog() {
        ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this);
        // The presenter's clearCache is reached only through this confirm callback, never straight
        // from the row click.
        confirmDialog.setOnConfirmListener(this::clearCache);
        confirmDialog.setConfirmText("清除缓存");
        confirmDialog.setCancelText("取消");
        confirmDialog.show();
    }

    private void showLogoutDialog() {
        ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this);
        // Logout starts only on confirm; the local logout steps wait for the presenter's
        // onLogoutSuccess.
        confirmDialog.setOnConfirmListener(this::requestLogout);
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("退出登录");
        confirmDialog.show();
    }

    private void openModifyPsw() {
        // The hasPsw flag is forwarded under the same extra name it arrived with.
        ARouter.getInstance().build("/user/ModifyPswActivity").withBoolean("hasPsw", hasPsw).navigation();
    }

    private void clearCache() {
        // only open a new progress dialog when none is currently showing
        if (cacheDialogHelper == null || !cacheDialogHelper.getDialog().isShowing()) {
            cacheDialogHelper = new CacheDialogHelper(this);
            cacheDialogHelper.show();
        }
        // The presenter is asked to clear even when an already showing dialog is reused, so two
        // quick confirms can start two clears. The result comes back in onCacheCleared.
        getPresenter().clearCache(getContext());
    }

    private void requestLogout() {
        getPresenter().logout();
    }

    @Override
    public void showCacheSize(String cacheSize) {
        // Right-side text is switched on before it is set, so the size is visible however the row
        // was first configured.
        mivSettingClearCache.setShowRightText(true);
        mivSettingClearCache.setRightText(cacheSize);
        Logger.d("cache === " + cacheSize);
    }

    @OnClick({R2.id.iv_com_back, R2.id.miv_setting_clear_cache, R2.id.miv_setting_modify_psw, R2.id.miv_setting_protocol, R2.id.miv_setting_about, R2.id.miv_setting_secret_protocol, R2.id.miv_setting_cancel_account, R2.id.btn_logout})
    public void onClick(View view) {
        // The annotation lists R2 ids while the branches compare R ids. R2 holds ButterKnife's
        // constant copies for library modules, and they carry the same values.
        int id = view.getId();
        if (id == R.id.iv_com_back) {
            finish();
        } else if (id == R.id.miv_setting_clear_cache) {
            showClearCacheDialog();
        } else if (id == R.id.miv_setting_modify_psw) {
            openModifyPsw();
        } else if (id == R.id.miv_setting_protocol) {
            ARouter.getInstance().build("/main/BrowserActivity").withString("browserTitle", "用户协议").withString("browserUrl", "https://h5.app.example/user-agreement.html").navigation();
        } else if (id == R.id.miv_setting_about) {
            ARouter.getInstance().build("/user/AboutActivity").navigation();
        } else if (id == R.id.miv_setting_secret_protocol) {
            ARouter.getInstance().build("/main/BrowserActivity").withString("browserTitle", "隐私协议").withString("browserUrl", "https://h5.app.example/user-privacy-policy.html").navigation();
        } else if (id == R.id.btn_logout) {
            showLogoutDialog();
        }
    }

    /**
     * Order matters. Stored login is cleared first, then the login screen opens, then a local
     * broadcast tells in-process listeners, and finally this screen finishes.
     */
    private void logout() {
        BaseApplication.getInstance().clearLogin();
        ARouter.getInstance().build("/user/LoginActivity").navigation();
        // The action string is built from the package name, so any receiver must register the same
        // string to hear the logout.
        Intent intent = new Intent(getPackageName() + ".logout");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        finish();
    }

    @Override
    public void onLogoutSuccess(BaseResponse baseResponse) {
        logout();
    }

    @Override
    public void onCacheCleared() {
        // The dialog shows its finished state, and then the size is fetched again so the row shows
        // the new value through showCacheSize.
        cacheDialogHelper.showClearFinished();
        getPresenter().loadCacheSize(getContext());
        Logger.d("onClearCache ");
    }

    @Override
    protected CachePresenter createPresenter() {
        return new CachePresenter();
    }
}
