/*
 * Hosts the login flow in one container. At status-bar setup it wipes the stored login keys and
 * adds the phone-input screen, from which the user can switch to password login; from there the
 * user can go back to phone input or forward to the forgot-password screen. Each screen reports
 * success through a listener into finishLogin, which writes the token and flags to
 * SharedPrefsHelper, then either enters the app by role or opens role selection, and finishes.
 * Only the forgot-password screen is pushed on the back stack.
 */
package com.norvotix.user.login.ui;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.norvotix.common.base.BaseFragment;
import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.user.R;
import com.norvotix.user.R2;
import com.norvotix.user.bean.LoginInfo;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

@Route(path = "/user/LoginActivity")
public class LoginActivity extends BaseFullScreenActivity {

    @BindView(R2.id.vs_login_contain)
    FrameLayout vsLoginContain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Removes the previous session's keys before any login screen shows, so hasLogin reads as
        // absent until finishLogin writes it again.
        SharedPrefsHelper.getInstance().remove("configKey");
        SharedPrefsHelper.getInstance().remove("configValue");
        SharedPrefsHelper.getInstance().remove("hasLogin");
        showPhoneInput();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter here; each fragment creates its own and makes the requests.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Entries exist only while the forgot-password screen is pushed: zero finishes the
        // activity with its exit transition, otherwise super pops the top entry.
        int size = getSupportFragmentManager().getBackStackEntryCount();
        Logger.d("onBackPressed = " + size);
        if (size <= 0) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    private BaseFragment createLoginFragment() {
        LoginFragment fragment = new LoginFragment();
        fragment.setListener(new LoginFragment.LoginListener() {
            @Override
            public void onLogin(String configKey, LoginInfo loginInfo) {
                finishLogin(configKey, loginInfo);
            }

            @Override
            public void onVerifyCode(String phone) {
                // showPhoneInput already commits its own add of the new fragment; that same
                // fragment is then passed to this replace, which removes the password screen from
                // the container.
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.vs_login_contain, showPhoneInput());
                transaction.commit();
            }

            @Override
            public void onForgetClick() {
                showForgetPsw();
            }
        });
        return fragment;
    }

    private void finishLogin(String configKey, LoginInfo loginInfo) {
        // Written before any navigation, so the token and flags are in place when the next screen
        // starts.
        SharedPrefsHelper.getInstance().putString("configKey", configKey);
        SharedPrefsHelper.getInstance().putString("configValue", loginInfo.authorizationToken);
        SharedPrefsHelper.getInstance().putBoolean("hasLogin", true);
        // Copies the int array to an ArrayList<Integer> because the router extra takes a boxed
        // list.
        ArrayList<Integer> roles = new ArrayList<>(loginInfo.appUserTypeList.length);
        for (int role : loginInfo.appUserTypeList) {
            roles.add(role);
        }
        // Example: roles [1, 3] set showChangeRole true and open role selection with [1, 3]; [2]
        // sets it false, navigates by role 2 and stores currentRole 2. An empty array also goes to
        // role selection, with an empty list.
        SharedPrefsHelper.getInstance().putBoolean("showChangeRole", loginInfo.appUserTypeList.length > 1);
        // A single role is entered directly; otherwise the user picks one
        if (CheckUtil.isNotNull(loginInfo.appUserTypeList) && loginInfo.appUserTypeList.length == 1) {
            MiscUtils.navigateByRole(loginInfo.appUserTypeList[0]);
            SharedPrefsHelper.getInstance().putInt("currentRole", loginInfo.appUserTypeList[0]);
            // Both branches finish this activity, so back from the next screen does not return to
            // login.
            finishAfterTransition();
        } else {
            ARouter.getInstance().build("/user/RoleActivity")
                    .withIntegerArrayList("roles", roles)
                    .navigation();
            finishAfterTransition();
        }
    }

    private void showForgetPsw() {
        // Added on top of the current screen rather than replacing it, and pushed on the back
        // stack, so back pops it and shows the screen underneath unchanged.
        ForgetPswFragment fragment = new ForgetPswFragment();
        fragment.setListener(new ForgetPswFragment.ForgetPswListener() {
            @Override
            public void onResetSuccess(LoginInfo loginInfo) {
                // A successful reset is handled as a login with an empty configKey.
                finishLogin("", loginInfo);
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.vs_login_contain, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void showLogin() {
        // Replaces whatever the container holds with a fresh password screen, without a back-stack
        // entry.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.vs_login_contain, createLoginFragment());
        transaction.commit();
    }

    @NonNull
    private BaseFragment showPhoneInput() {
        PhoneInputFragment fragment = new PhoneInputFragment();
        fragment.setListener(new PhoneInputFragment.PhoneInputListener() {
            @Override
            public void onLogin(LoginInfo loginInfo) {
                // Phone-input login also passes an empty configKey.
                finishLogin("", loginInfo);
            }

            @Override
            public void onSwitchToPswLogin() {
                showLogin();
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.vs_login_contain, fragment);
        transaction.commit();
        return fragment;
    }
}
