/*
 * Shows a paged roll-call list of students for one schedule and lets the teacher change each
 * student's sign-in status. Pages of 50 are requested through the presenter and appended in
 * showStudents, which advances pageNumber only after a full page. Pull-to-refresh resets to page 1
 * and clears the list first. Tapping a student sends that student's status to the presenter, and
 * showSignInStatus redraws the matching row. Finishing the roll call loads a result into a dialog;
 * confirming it closes the screen and broadcasts a change keyed by position.
 */
package com.norvotix.teacher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.teacher.bean.RollCallResult;
import com.norvotix.teacher.bean.Student;
import com.norvotix.teacher.presenter.RollCallPresenter;
import com.norvotix.teacher.view.RollCallView;
import com.norvotix.teacher.ui.RollCallResultDialog;
import com.norvotix.teacher.ui.adapter.RollCallAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/teacher/RollCallActivity")
public class RollCallActivity extends BaseFullScreenActivity<RollCallPresenter> implements RollCallView {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.srl)
    SmartRefreshLayout srl;

    /**
     * The adapter is built over the students list, so each change to students must be followed by
     * a notify call before the rows redraw.
     */
    private RollCallAdapter adapter;
    private List<Student> students = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It is advanced only in showStudents, and only after
     * a full page.
     */
    private int pageNumber = 1;
    @Autowired(name = "teacherScheduleId")
    String scheduleId;

    /**
     * 用于发送课程数据变更广播
     */
    @Autowired(name = "position")
    int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_roll_call;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        // The adapter is created before setupRefresh and loadStudents run, because both their
        // callbacks and showStudents use it.
        setupTitleBar();
        setupRecyclerView();
        setupRefresh();
        loadStudents();
    }

    private void setupTitleBar() {
        tvTitle.setText("学生点名");
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.drawable.ic_search_gray);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RollCallAdapter(students);
        recyclerView.setAdapter(adapter);
        // Keeps up to 500 off-screen row views cached instead of handing them to the recycled
        // pool.
        recyclerView.setItemViewCacheSize(500);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F)));
        adapter.setStatusListener(this::onStudentClick);
    }

    private void setupRefresh() {
        srl.resetNoMoreData();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and notified before loading, so old rows disappear
                // immediately. Load-more is switched back on in case a short last page turned it
                // off.
                pageNumber = 1;
                students.clear();
                adapter.notifyDataSetChanged();
                loadStudents();
                setLoadMoreEnabled(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadStudents();
            }
        });
        srl.setEnableAutoLoadMore(true);
    }

    @OnClick({R2.id.iv_com_back, R2.id.iv_right_image, R2.id.btn_finish_roll_call})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_com_back) {
            finishAfterTransition();
        } else if (id == R.id.iv_right_image) {
            // The search screen receives the same schedule id under the same extra name.
            ARouter.getInstance().build("/teacher/SearchStudentActivity")
                    .withString("teacherScheduleId", scheduleId).navigation();
        } else if (id == R.id.btn_finish_roll_call) {
            getPresenter().loadRollCallResult(scheduleId);
        }
    }

    @Override
    protected RollCallPresenter createPresenter() {
        return new RollCallPresenter();
    }

    private void onStudentClick(Student student) {
        // Sends the row's studentScheduleId together with the signInStatus the Student currently
        // holds.
        getPresenter().updateSignInStatus(student.studentScheduleId, student.signInStatus);
    }

    /**
     * 加载课堂签到数据
     */
    private void loadStudents() {
        // Always requests 50 rows, the same size showStudents compares against to detect the last
        // page. The first argument is passed as null.
        getPresenter().loadStudents(null, scheduleId, pageNumber, 50);
    }

    /**
     * 设置是否允许加载更多
     */
    private void setLoadMoreEnabled(boolean enabled) {
        srl.setEnableLoadMore(enabled);
    }

    /**
     * 通知课程数据已改变
     */
    private void sendCourseDataChanged() {
        Intent intent = new Intent();
        //设置Action
        intent.setAction("com.norvotix.education.courseDataChange" + position);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    //=========Presenter回调========

    @Override
    public void showSignInStatus(Long studentScheduleId) {
        int pos = -1;
        for (int i = 0; i < students.size(); i++) {
            Student student = students.get(i);
            if (TextUtils.equals(student.studentScheduleId, String.valueOf(studentScheduleId))) {
                pos = i;
                break;
            }
        }
        if (pos == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void showStudents(BasePage<Student> pageData) {
        // A page shorter than 50 is treated as the last: 37 rows disables load-more and leaves
        // pageNumber unchanged. Exactly 50 keeps load-more on and moves to the next page, so a
        // total of 100 ends with one more request that returns nothing.
        if (pageData.data.size() < 50) {
            setLoadMoreEnabled(false);
        } else {
            setLoadMoreEnabled(true);
            pageNumber += 1;
        }
        finishRefresh(srl);
        students.addAll(pageData.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRollCallResult(RollCallResult result) {
        // The screen closes and the change broadcast is sent only when the dialog's confirm is
        // pressed.
        RollCallResultDialog resultDialog = new RollCallResultDialog(this, result);
        resultDialog.setCallback(new RollCallResultDialog.OnSureListener() {
            @Override
            public void onSure() {
                finishAfterTransition();
                sendCourseDataChanged();
            }
        });
        resultDialog.show();
    }
}
