package com.norvotix.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseApplication;
import com.norvotix.common.base.BaseFragment;
import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.User;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.common.util.GenderUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.ui.dialog.ConfirmDialogHelper;
import com.norvotix.teacher.view.UserView;
import com.norvotix.teacher.presenter.UserPresenter;
import com.norvotix.teacher.ui.adapter.CourseAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/teacher/TeacherHomeActivity")
public class TeacherHomeActivity extends BaseFullScreenActivity<UserPresenter> implements UserView {
    /**
     * Tab titles by position. Indexes 0..2 match the CourseFragment.newInstance arguments in
     * onCreate, and the length sets the offscreen page limit.
     */
    String[] courseStatusTexts = new String[]{"未上课", "上课中", "已结束"};
    List<BaseFragment> courseFragments = new ArrayList<>();
    @BindView(R2.id.iv_stu_sex)
    ImageView ivStuSex;
    @BindView(R2.id.tv_stu_signature)
    TextView tvStuSignature;
    @BindView(R2.id.tv_stud_name)
    TextView tvStudName;
    @BindView(R2.id.iv_stu_img)
    ImageView ivStuImg;
    @BindView(R2.id.tl_course)
    TabLayout tlCourse;
    @BindView(R2.id.vp_teacher_course)
    ViewPager2 vpTeacherCourse;
    @BindView(R2.id.v_person_bg)
    ImageView vPersonBg;
    @BindView(R2.id.tv_change_role)
    TextView tvChangeRole;
    @BindView(R2.id.tv_student_manager)
    TextView tvStudentManager;
    @BindView(R2.id.cl_teacher_manager)
    ConstraintLayout clTeacherManager;
    @BindView(R2.id.tv_class_name)
    TextView tvClassName;
    @BindView(R2.id.v_unread_msg_flag)
    View vUnreadMsgFlag;
    private User user;
    private long lastBackPressTime;
    /**
     * Receives only the three actions registered in registerLocalReceivers. Any action other than
     * tagChange and changeRole, which means haveModifyData, reloads the user.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // These action strings must match the ones added in registerLocalReceivers.
            if (TextUtils.equals(action, "com.norvotix.education.tagChange")) {
                getPresenter().loadUnreadCount();
            } else if (TextUtils.equals(action, "com.norvotix.education.changeRole")) {
                TeacherHomeActivity.this.finishAfterTransition();
            } else
                reloadUserInfo();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_home;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Registered here and unregistered in onDestroy, both through the application context's
        // LocalBroadcastManager.
        registerLocalReceivers();
        vpTeacherCourse.setAdapter(new CourseAdapter(this, courseFragments));
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tlCourse, vpTeacherCourse, (tab, position) -> setTabTitle(tab, position));
        // A limit of 3 keeps all three course pages alive when switching tabs.
        vpTeacherCourse.setOffscreenPageLimit(courseStatusTexts.length);
        // TabLayoutMediator requires the ViewPager2 adapter to be set before attach(), so this
        // must follow setAdapter.
        tabLayoutMediator.attach();
        reloadUserInfo();
        boolean showChangeRole = SharedPrefsHelper.getInstance().getBoolean("showChangeRole");
        // The change-role entry is hidden unless the stored flag is true.
        tvChangeRole.setVisibility(showChangeRole ? View.VISIBLE : View.GONE);
        getPresenter().loadUnreadCount();
    }

    @Override
    public void onLogout(BaseResponse response) {
        logoutAndNavigateToLogin();
    }

    @Override
    public void showUnreadCount(Integer unreadCount) {
        // unreadCount is unboxed, so it must not be null. Zero or a negative count hides the dot.
        vUnreadMsgFlag.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUser(User resp) {
        // When the response fails the check, a toast is shown and the previously held user, if
        // any, stays in place.
        if (!CheckUtil.isNotNull(resp)) {
            ToastUtil.showLongToast("无法获取用户信息,请退出重试");
            return;
        }
        this.user = resp;
        GenderUtil.setGenderIcon(resp.sex, ivStuSex);
        // TextUtils.isEmpty covers both null and "". Either way the gender icon is shown instead
        // of a remote avatar.
        if (TextUtils.isEmpty(this.user.avatar)) {
            int resource = GenderUtil.getGenderIcon(resp.sex);
            ImageLoader.loadResource(ivStuImg, resource);
        } else {
            ImageLoader.loadUrlDefault(ivStuImg, this.user.avatar);
        }
        // realName is preferred, and nickName is used only when realName is null or empty.
        if (TextUtils.isEmpty(resp.realName))
            tvStudName.setText(resp.nickName);
        else
            tvStudName.setText(resp.realName);
        tvStuSignature.setText(resp.signature);
        ImageLoader.loadUrlCircle(vPersonBg, this.user.avatar);
    }


    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter();
    }


    @OnClick({R2.id.cl_teacher_manager, R2.id.cl_teacher_class_sch, R2.id.tv_change_role,
            R2.id.v_person_bg, R2.id.tv_logout, R2.id.iv_stu_img})
    public void onClick(View view) {
        // The annotation lists R2 ids, but comparisons use R ids. In a library module these ids
        // are not constant expressions, hence if/else rather than switch.
        int viewId = view.getId();
        if (viewId == R.id.cl_teacher_manager) {
            // The dot is hidden locally. It comes back on the next loadUnreadCount if messages are
            // still unread.
            vUnreadMsgFlag.setVisibility(View.GONE);
            ARouter.getInstance().build("/main/NoticeActivity")
                    .withInt("clientType", 1)
                    .navigation();
        } else if (viewId == R.id.cl_teacher_class_sch) {
            ARouter.getInstance().build("/teacher/ScheduleActivity").navigation();
        } else if (viewId == R.id.tv_change_role) {
            ARouter.getInstance().build("/user/RoleActivity").navigation();
        } else if (viewId != R.id.v_person_bg) {
            // clicks on the background image have no action
            if (viewId == R.id.tv_logout) {
                showLogoutDialog();
            } else if (viewId == R.id.iv_stu_img) {
                openPersonalInfo();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order must match courseStatusTexts: 0, 1 and 2 become the tabs "未上课", "上课中" and
        // "已结束".
        courseFragments.add(CourseFragment.newInstance(0));
        courseFragments.add(CourseFragment.newInstance(1));
        courseFragments.add(CourseFragment.newInstance(2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(messageReceiver);
    }

    /**
     * Runs only after the presenter reports logout. Clears config, opens login, broadcasts
     * "<package>.logout" for other listening screens, then finishes.
     */
    private void logoutAndNavigateToLogin() {
        BaseApplication.getInstance().clearLogin();
        ARouter.getInstance().build("/user/LoginActivity").navigation();
        Intent intent = new Intent(getPackageName() + ".logout");
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(intent);
        this.finishAfterTransition();
    }

    private void showLogoutDialog() {
        ConfirmDialogHelper helper = new ConfirmDialogHelper(this);
        // Confirming only asks the presenter to log out. Local cleanup waits for onLogout.
        helper.setOnConfirmListener(() -> {
            doLogout();
        });
        helper.setCancelText("取消");
        helper.setConfirmText("退出登录");
        helper.show();
    }

    private void registerLocalReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norvotix.education.haveModifyData");
        intentFilter.addAction("com.norvotix.education.tagChange");
        intentFilter.addAction("com.norvotix.education.changeRole");
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(messageReceiver, intentFilter);
    }

    private void doLogout() {
        getPresenter().logout();
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        // The position comes from the adapter. An adapter with more than three pages would index
        // past this array.
        tab.setText(courseStatusTexts[position]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press shows a toast and starts a 2000 ms window. lastBackPressTime
            // starts at 0, so the first press always toasts. For example, a press at 10,000
            // toasts; a press at 11,500 (1,500 later) exits; a press at 12,500 instead toasts
            // again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.showShortToast(getString(R.string.main_exit_app));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().exitApp();
            }
            // Consuming the key stops the default back handling from finishing the activity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void reloadUserInfo() {
        getPresenter().loadUser();
    }

    private void openPersonalInfo() {
        // user stays null until showUser receives a response that passes its check.
        if (user == null) {
            ToastUtil.showLongToast("无法获取用户信息,请退出重试");
        } else {
            ARouter.getInstance().build("/user/PersonalInfoActivity")
                    .withSerializable("dataUser", user)
                    .navigation();
        }
    }

}
