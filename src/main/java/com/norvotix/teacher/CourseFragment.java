/*
 * Shows one tab of a teacher's course list, where the tab index ("position") comes from the
 * arguments, and loads 20 courses per page through CoursePresenter with pull-to-refresh and
 * load-more. All setup waits for the first onResume, which reads position before the adapter,
 * receiver and first load use it. Course buttons open the prepare, roll-call or summary screens,
 * or start sign-in, which runs in this order: location permission, location services, one location
 * fix, then the presenter's signIn. The sign result dialog marks the course signed. A local
 * broadcast for this tab only sets a flag, so the list reloads on the next resume.
 */
package com.norvotix.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.location.LocationHelper;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.util.IpUtils;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.common.widget.dialog.MsgDialog;
import com.norvotix.teacher.bean.Course;
import com.norvotix.teacher.bean.Sign;
import com.norvotix.teacher.bean.TeacherSignDTO;
import com.norvotix.teacher.presenter.CoursePresenter;
import com.norvotix.teacher.view.CourseView;
import com.norvotix.teacher.ui.SignDialog;
import com.norvotix.teacher.ui.adapter.CourseItemAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseMvpFragment<CoursePresenter> implements CourseView, AMapLocationListener {

    @BindView(R2.id.rv_course_item)
    RecyclerView rvCourseItem;
    @BindView(R2.id.srl)
    SmartRefreshLayout srl;

    /**
     * This is the course whose sign button was tapped last. It is reused to retry location after
     * the settings screen returns, and to mark that course signed.
     */
    private Course pendingCourse;
    private CourseItemAdapter courseAdapter;
    /**
     * This is the tab index. It goes to the adapter, the presenter, the broadcast action and every
     * navigation.
     */
    private int position;
    /**
     * Set by requestLocation; its schedule id goes into the sign-in request when a location fix
     * arrives.
     */
    private Course locationCourse;
    private BroadcastReceiver courseChangeReceiver;
    /**
     * The adapter holds this same list, so clearing or appending it shows up after a notify call.
     */
    private List<Course> courses = new ArrayList<>();
    private boolean firstResume = true;
    /**
     * This is the next page to request. It starts at 1 and advances only when a full page of 20
     * arrives.
     */
    private int pageNum = 1;
    /**
     * Set by the broadcast receiver; cleared in onResume after reloading.
     */
    private boolean needRefresh = false;

    private void registerCourseReceiver() {
        courseChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                needRefresh = true;
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // The action name ends with the tab index, so each fragment hears only the changes for its
        // own tab.
        intentFilter.addAction("com.norvotix.education.courseDataChange" + position);
        // It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(courseChangeReceiver, intentFilter);
    }

    private void initRecyclerView() {
        courseAdapter = new CourseItemAdapter(courses, position);
        rvCourseItem.setLayoutManager(new LinearLayoutManager(context));
        rvCourseItem.setAdapter(courseAdapter);
        rvCourseItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(16.0F)));
        courseAdapter.setOnItemChildClickListener(this::onItemChildClick);
        View view = View.inflate(context.getApplicationContext(), R.layout.view_empty_view_top, null);
        courseAdapter.setEmptyView(view);
        // The empty view starts off, so nothing shows as empty before the first page arrives;
        // showCourses turns it on when a page comes back empty.
        setEmptyVisible(false);
    }

    private void initRefreshLayout() {
        srl.resetNoMoreData();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshCourses();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCourses();
            }
        });
        srl.setEnableAutoLoadMore(true);
    }

    /**
     * index is an adapter index and is used directly in courses, the list the adapter shows.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
        if (!(view instanceof TextView)) {
            return;
        }

        if (!CheckUtil.isCollectionNotEmpty(courses)) {
            return;
        }

        Course course = courses.get(index);
        int id = view.getId();
        if (id == R.id.tv_lesson_prepare) {
            navigateToPrepare(course);
        } else if (id == R.id.tv_lesson_sign) {
            checkLocationPermission(course);
        } else if (id == R.id.tv_lesson_order) {
            navigateToRollCall(course);
        } else if (id == R.id.tv_lesson_summary) {
            navigateToSummary(course);
        } else {
            LogUtils.d("textView == " + ((TextView) view).getText());
        }
    }

    private void openLocationSettings() {
        // Request code 102 is matched in onActivityResult to retry location.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 102);
    }

    private void loadCourses() {
        // The page size 20 must match the full-page test in showCourses.
        getPresenter().loadCourses(position, pageNum, 20);
    }

    public static CourseFragment newInstance(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The list is cleared and redrawn before the request, so stale rows do not stay on screen
     * while page 1 loads.
     */
    private void refreshCourses() {
        pageNum = 1;
        courses.clear();
        courseAdapter.notifyDataSetChanged();
        loadCourses();
        setLoadMoreState(true);
    }

    private void setLoadMoreState(boolean loadMoreEnabled) {
        srl.setEnableLoadMore(loadMoreEnabled);
    }

    private void setEmptyVisible(boolean visible) {
        courseAdapter.setUseEmpty(visible);
    }

    /**
     * If location services are on, this fragment becomes the listener and a spinner shows until
     * onLocationChanged dismisses it. If they are off, confirming the dialog opens the system
     * location settings.
     */
    private void requestLocation(Course course) {
        this.locationCourse = course;

        if (IpUtils.isLocationEnabled(context.getApplicationContext())) {
            LocationHelper.getInstance(context.getApplicationContext()).setLocationListener(this);
            LocationHelper.getInstance(context.getApplicationContext()).startLocation();
            showLoading();
        } else {
            MsgDialog msgDialog = new MsgDialog(context);
            msgDialog.setOnConfirmListener(this::openLocationSettings);
            LogUtils.d("开启地理位置开关");
            msgDialog.show();
        }
    }

    private void navigateToRollCall(Course course) {
        ARouter.getInstance().build("/teacher/RollCallActivity")
                .withString("teacherScheduleId", course.teacherScheduleId)
                .withInt("position", position)
                .navigation();
    }

    private void navigateToPrepare(Course course) {
        ARouter.getInstance().build("/teacher/PrepareActivity").withInt("position", position).withString("teacherScheduleId", course.teacherScheduleId).navigation();
    }

    private void checkLocationPermission(Course course) {
        // The course is stored before any prompt, so onActivityResult can retry once location
        // services are on.
        pendingCourse = course;
        if (XXPermissions.isGranted(context, Permission.Group.LOCATION)) {
            requestLocation(course);
        } else {
            XXPermissions permissions = XXPermissions.with(this);
            permissions.permission("android.permission.ACCESS_COARSE_LOCATION");
            permissions.permission("android.permission.ACCESS_FINE_LOCATION");
            permissions.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    requestLocation(course);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // After a denial, confirming the dialog only opens the permission settings
                    // screen; location is not retried from here.
                    MsgDialog msgDialog = new MsgDialog(context);
                    msgDialog.setOnConfirmListener(() -> XXPermissions.startPermissionActivity(context, permissions));
                    LogUtils.d("获取定位权限失败");
                    msgDialog.show();
                }

            });
        }
    }

    private void navigateToSummary(Course course) {
        ARouter.getInstance().build("/teacher/SummaryActivity").withString("teacherScheduleId", course.teacherScheduleId).withInt("position", position).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    public void showSignResult(Sign sign) {
        SignDialog signDialog = new SignDialog(context, sign);
        signDialog.setCallback(new SignDialog.OnActionListener() {
            @Override
            public void onAction() {
                LogUtils.d("onSignSuccess");
                // Confirming the dialog sets signInStatus to 1 on the tapped course and redraws
                // its row, located by indexOf.
                if (pendingCourse == null) {
                    return;
                }
                pendingCourse.signInStatus = 1;
                int index = courses.indexOf(pendingCourse);
                courseAdapter.notifyItemChanged(index);
            }
        });
        signDialog.show();
    }

    @Override
    public void onRequestError(Object e, String message) {
        super.onRequestError(e, message);
        // The refresh or load-more animation is stopped and the list redrawn even on failure; the
        // toast appears only for a non-empty message.
        finishRefreshing(srl);
        courseAdapter.notifyDataSetChanged();

        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.showShortToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; instead the location services switch is read directly.
        if (requestCode == 102) {
            //得到结果是打开GPS
            if (!IpUtils.isLocationEnabled(context.getApplicationContext())) {
                return;
            }
            if (pendingCourse != null) {
                requestLocation(pendingCourse);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (courseChangeReceiver != null) {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(courseChangeReceiver);
        }
        // The location helper is stopped and then destroyed when the fragment goes away.
        LocationHelper.getInstance(getContext().getApplicationContext()).stopLocation();
        LocationHelper.getInstance(getContext().getApplicationContext()).destroyLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The spinner is cleared first, so it closes on both success and failure.
        dismissLoading();

        int errorCode = amapLocation.getErrorCode();
        if (errorCode == 0) { //错误码 0 表示定位成功

            LogUtils.d(" onLocationChanged == " + errorCode);
            double latitude = amapLocation.getLatitude();
            double longitude = amapLocation.getLongitude();

            TeacherSignDTO signDTO = new TeacherSignDTO();
            signDTO.lat = latitude;
            signDTO.lng = longitude;
            LogUtils.d("latitude == " + latitude + " , longitude " + longitude);
            // locationCourse was set in requestLocation before location started.
            signDTO.teacherScheduleId = locationCourse.teacherScheduleId;
            getPresenter().signIn(signDTO);

        } else {
            ToastUtil.showShortToast(String.format("定位失败:errorCode %s", errorCode));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-time setup: position must be read before initRecyclerView and registerCourseReceiver
        // use it.
        if (firstResume) {
            position = getArguments().getInt("position");
            initRecyclerView();
            initRefreshLayout();
            registerCourseReceiver();
            loadCourses();
            firstResume = false;
        }
        // Checked on every resume, including the first, after setup has run.
        if (needRefresh) {
            refreshCourses();
            needRefresh = false;
        }

    }

    @Override
    public void showCourses(BasePage<Course> basePage) {
        // Example: a page of 20 keeps load-more on and moves pageNum from 1 to 2, while a page of
        // 7 turns load-more off and leaves pageNum unchanged.
        if (basePage.data.size() < 20) {
            setLoadMoreState(false);
        } else {
            setLoadMoreState(true);
            pageNum++;
        }
        courses.addAll(basePage.data);
        finishRefreshing(srl);
        if (!CheckUtil.isCollectionNotEmpty(basePage.data)) {
            setEmptyVisible(true);
        }
        courseAdapter.notifyDataSetChanged();

    }
}
