/*
 * Hosts the main screen: a bottom bar with three tabs switches among fragments kept in one content
 * frame, hiding the others rather than removing them. Tab taps go through onTabSelected to
 * showFragment, which tracks each fragment it places in the fragments list and finds it again by
 * route tag. Setup also asks the presenter for a version check, whose answer is handled in
 * showUpdate. A local broadcast receiver, registered when the layout id is requested and
 * unregistered in onDestroy, closes the screen on logout or role change. Two back presses within
 * two seconds exit the app.
 */
package com.norvotix.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.norvotix.common.session.UserSession;
import com.norvotix.common.base.BaseApplication;
import com.norvotix.common.base.BaseFragment;
import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.Update;
import com.norvotix.common.util.ArouterNavigator;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.widget.dialog.UpdateDialog;
import com.norvotix.user.view.UpdateView;
import com.norvotix.main.i.presenter.VersionPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页容器 Activity，通过底部导航切换相应的 Fragment
 */
@Route(path = "/main//HomeActivity")
public class HomeActivity extends BaseFullScreenActivity<VersionPresenter> implements UpdateView{

    @BindView(R2.id.fl_home_content)
    FrameLayout flHomeContent;

    @BindView(R2.id.container_home)
    ConstraintLayout containerHome;

    @BindView(R2.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    //底部tab项
    private List<BottomNavigationItem> tabItems;

    //fragments
    private List<Fragment> fragments;

    //上次点击返回按钮时间
    private long mLastPressTime;

    /**
     * Created with the activity and reused on each visit to the home tab, so its state survives
     * tab switches.
     */
    private BaseFragment homeFragment = new HomeFragment();
    /**
     * Obtained through the router by path at construction, and likewise reused on each visit to
     * the mine tab.
     */
    private BaseFragment mineFragment = ArouterNavigator.navigateToFragment("/user/MineFragment");

    /**
     * 退出及切换角色广播
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A role change ends the screen with finishAfterTransition; any other received action,
            // which by the filter is the package-name logout action, simply finishes it.
            if (TextUtils.equals(action, "com.norvotix.education.changeRole")) {
                finishAfterTransition();
            } else {
                finish();
            }
        }
    };

    /**
     * The lists are created here, before any setup, since initStatusBar and showFragment fill
     * them.
     */
    public HomeActivity() {
        tabItems = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        //注册退出广播
        registerLogoutReceiver();
        return R.layout.activity_home;
    }

    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        BottomNavigationItem tabItem = new BottomNavigationItem(R.drawable.selector_ic_home, getString(R.string.title_home));
        tabItems.add(tabItem);
        tabItem = new BottomNavigationItem(R.drawable.selector_ic_dynamic, getString(R.string.title_dynamic));
        tabItems.add(tabItem);
        tabItem = new BottomNavigationItem(R.drawable.selector_ic_mine, getString(R.string.title_mine));
        tabItems.add(tabItem);

        // Tabs are added in the order home, dynamic, mine, so positions 0, 1 and 2 in
        // onTabSelected map to them.
        for (int i = 0; i < tabItems.size(); i++) {
            bottomNavigationBar.addItem(tabItems.get(i));
        }

        // initialise comes after the items and first position are set, as the bar builds its tabs
        // from them.
        bottomNavigationBar.setFirstSelectedPosition(0);
        bottomNavigationBar.initialise();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                Logger.d("bottomNavigationBar onTabSelected = " + position);
                HomeActivity.this.onTabSelected(position);
            }

            @Override
            public void onTabReselected(int position) {
                Logger.d("bottomNavigationBar onTabReselected = " + position);
            }

            @Override
            public void onTabUnselected(int position) {
                Logger.d("bottomNavigationBar onTabUnselected = " + position);
            }
        });
        // Shows the home fragment directly, matching the first selected position 0.
        showFragment("/main/HomeFragment");

        // Starts a version check with the app's version name; the UpdateView callback showUpdate
        // handles the answer.
        getPresenter().checkVersion("YOUR_APP_ID", AppUtil.getVersionName());
    }

    /**
     * 隐藏所有fragment
     */
    private void hideAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            ft.hide(fragment);
        }
        // Hiding is committed as its own transaction before showFragment builds the one that adds
        // or shows the target.
        ft.commit();
    }

    @Override
    public void showUpdate(Update update) {
        // The dialog appears only when an update object exists and both updateFlag and
        // forceInstall are non-zero; if either flag is zero, nothing is shown.
        if (update != null && update.updateFlag != 0 && update.forceInstall != 0) {
            UpdateDialog updateDialog = new UpdateDialog(context, update);
            updateDialog.setOnUpdateClickListener(this::openAppMarket);
            updateDialog.show();
        }
    }

    private void openAppMarket() {
        AppUtil.openAppMarket(this);
    }

    /**
     * 注册退出广播
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + ".logout");
        intentFilter.addAction("com.norvotix.education.changeRole");
        // Registers with the application context's local broadcast manager, the same instance
        // onDestroy unregisters from.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * 底部tab点击
     */
    private void onTabSelected(int position) {
        switch (position) {
            case 0:
                showFragment("/main/HomeFragment");
                break;

            case 1:
                //判断是否登录
                if(!UserSession.getInstance().isLoggedIn()) {
                    MiscUtils.showEnrollDialog(this);
                }else{
                    showFragment("/elective/CourseFragment");
                }
                break;

            case 2:
                showFragment("/user/MineFragment");
                break;

            // Sends a local tagChange broadcast before showing the mine fragment.
            case 3:
                Intent intent = new Intent();
                intent.setAction("com.norvotix.education.tagChange");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                showFragment("/user/MineFragment");
                break;
        }
    }

    /**
     * 显示fragment
     * 1、初始化
     * 2、此fragment不在队列中，添加
     * 3、此fragment在队列中，直接显示
     */
    public void showFragment(String tag) {
        hideAllFragments();
        Fragment fragment = null;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // The fragment counts as new if the manager has no fragment under the tag, or it is not
        // attached, or this activity is not tracking it.
        if (fragment == null || !fragment.isAdded() || !fragments.contains(fragment)) {
            //初始化 fragment
            if (TextUtils.equals(tag, "/main/HomeFragment")) {
                fragment = homeFragment;
            } else if (TextUtils.equals(tag, "/elective/CourseFragment")) {
                fragment = new DynamicFragment();
            }else if(TextUtils.equals(tag, "/user/MineFragment")){
                fragment = mineFragment;
            } else if (TextUtils.equals(tag, "")) {
                // An empty tag maps to a fresh NotificationFragment; an unknown tag matches
                // nothing and returns after every tracked fragment has already been hidden.
                fragment = new NotificationFragment();
            }

            if(fragment==null){
                return;
            }

            // Tracked before the add, so the next hideAllFragments hides it too.
            fragments.add(fragment);

            // The reused home and mine instances may already be attached, and adding an attached
            // fragment again throws, so only unattached ones are added under the tag.
            if(!fragment.isAdded()) {
                //fragment从未初始化过
                ft.add(R.id.fl_home_content, fragment, tag);
            }
        } else {
            //fragment已存在则直接显示
            ft.show(fragment);
        }
        ft.commit();
        // fragment is non-null here: the new branch returns on null, and the show branch is
        // reached only with a found fragment.
        Logger.d("fragment.isAdded == " + fragment.getTag() + fragment.isAdded());
        Logger.d("mFragmentList.size == " + fragments.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(logoutReceiver);
    }

    /**
     * 监听返回按键事件，双击退出APP
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentPressTime = System.currentTimeMillis();
            // mLastPressTime starts at 0, so the first press always shows the toast. Example: a
            // press at t shows the toast; a press at t+1500 exits; a press at t+2500 instead shows
            // the toast again and restarts the window.
            if((currentPressTime - mLastPressTime) > 2000) {
                ToastUtil.showShortToast(getString(R.string.main_exit_app));
                mLastPressTime = currentPressTime;
            }else{
                BaseApplication.getInstance().exitApp();
            }
            // Returning true consumes the back key in both cases, so the default back handling
            // never finishes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
