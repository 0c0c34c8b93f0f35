/*
 * Runs the student list screen, with pull-to-refresh, per-row delete and a button to add a
 * student. Loading goes through StudentPresenter.loadStudents at startup, on pull, and when the
 * add screen returns RESULT_OK for request code 101. The loaded list arrives in showStudents,
 * which refills the students list that the adapter shares with this activity. A delete keeps the
 * chosen student in selectedStudent until onStudentDeleted removes it locally and broadcasts the
 * change. The empty-state image is held back until onComplete first fires.
 */
package com.norvotix.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.user.bean.Student;
import com.norvotix.user.presenter.StudentPresenter;
import com.norvotix.user.view.StudentView;
import com.norvotix.user.ui.adapter.StuManagerAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Other screens open this activity through ARouter by this path.
 */
@Route(path = "/user/StudentMangerActivity")
public class StudentMangerActivity extends BaseFullScreenActivity<StudentPresenter> implements StudentView {
    @BindView(R2.id.Rv_student_manager)
    RecyclerView rvStudentManager;
    @BindView(R2.id.srl_manager)
    SmartRefreshLayout srlManager;
    /**
     * The adapter holds this very list, so it is refilled in place and never reassigned; a new
     * list would leave the adapter showing the old one.
     */
    private List<Student> students = new ArrayList<>();
    private StuManagerAdapter adapter;
    /**
     * Only the most recent delete is remembered, and each onStudentDeleted removes whichever
     * student this holds when the response arrives.
     */
    private Student selectedStudent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_manager;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        // A pull reloads the whole list, and the spinner is stopped by finishRefresh in
        // showStudents or onComplete.
        srlManager.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestStudentList();
            }
        });

        rvStudentManager.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StuManagerAdapter(R.layout.item_stu_manager, students);
        rvStudentManager.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Logger.d("学生管理界面条目被点击 = " + position);
            }
        });


        // Rows are spaced by 12dp, converted to pixels for the current screen density.
        rvStudentManager.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(12.0F), DensityUtil.dpToPx(12.0F)));

        adapter.setOnDeleteClickListener(position -> {
            // The student is looked up by position now, so the later removal works by identity
            // even if positions shift in the meantime.
            selectedStudent = students.get(position);
            getPresenter().deleteStudent(selectedStudent.studentId);
        });

        View emptyView = View.inflate(getApplicationContext(), R.layout.view_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.pic_no_student);
        adapter.setEmptyView(emptyView);
        // The empty view starts off and is turned on in onComplete.
        setEmptyEnabled(false);
        requestStudentList();
    }

    @Override
    protected StudentPresenter createPresenter() {
        return new StudentPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(this + " onActivityResult call");
        // 101 is the request code used when opening the add-student screen
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                requestStudentList();
            }
        }
    }

    @Override
    public void showStudents(List<Student> studentList) {
        // Clear then addAll keeps the adapter's list reference, so a single notifyDataSetChanged
        // shows the new rows.
        students.clear();
        students.addAll(studentList);
        refreshList();

        finishRefresh(srlManager);
    }

    @Override
    public void onComplete(Object response) {
        // Turning on the empty view only here means the no-student image appears only once a
        // request has finished, even if the list is then empty.
        super.onComplete(response);
        setEmptyEnabled(true);
        refreshList();
        finishRefresh(srlManager);
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }

    private void requestStudentList() {
        getPresenter().loadStudents();
    }

    private void setEmptyEnabled(boolean enabled) {
        adapter.setUseEmpty(enabled);
    }

    @OnClick({R2.id.iv_manager_back, R2.id.manager_add})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_manager_back) {
            onBackPressed();
        } else if (id == R.id.manager_add) {
            ARouter.getInstance().build("/user/AddStudentActivity").navigation(this, 101);
        }
    }

    @Override
    public void onStudentDeleted(BaseResponse response) {
        Logger.d("删除成功");
        // Null when no delete has been issued; then only the broadcast below is sent.
        if (selectedStudent != null) {
            // index is taken before the removal, so notifyItemRemoved gets the row's old
            // position.
            int index = students.indexOf(selectedStudent);
            Logger.d("删除成功 == indexOf " + index);
            students.remove(selectedStudent);
            adapter.notifyItemRemoved(index);
        }
        // Broadcasts locally so other in-process screens listening on this action can reload their
        // student data.
        Intent intent = new Intent("com.norvotix.education.addStudent");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
