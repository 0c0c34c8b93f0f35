/*
 * Shows a paged list of courses for the session's student and one category, requesting 20 rows per
 * page through the presenter and appending each reply to the courses list that the adapter
 * displays. initData records the student, reads categoryId from the arguments and issues the first
 * load. Pull-to-refresh, setCategoryId, setStudent and a changed session student on resume all go
 * through refresh, which resets to page 1 and marks the next reply to replace the list. Load-more
 * reuses pageIndex, which onCourseList advances only after a full page. Tapping a row opens course
 * detail by route.
 */
package com.norvotix.elective;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvotix.common.session.UserSession;
import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Course;
import com.norvotix.common.base.bean.Student;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.elective.presenter.CourseListPresenter;
import com.norvotix.elective.ui.ElectiveAdapter;
import com.norvotix.elective.view.CourseListView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectiveFragment extends BaseMvpFragment<CourseListPresenter> implements CourseListView {


    @BindView(R2.id.recyclerView_com)
    RecyclerView recyclerViewCom;
    private ElectiveAdapter electiveAdapter;
    /**
     * The same list object is handed to the adapter in initData and is only cleared or appended in
     * place, never reassigned, so notifyDataSetChanged is enough for the adapter to see new rows.
     */
    private List<Course> courses = new ArrayList<>();
    /**
     * One-based page number of the next request; refresh sets it back to 1 and onCourseList
     * increments it only after a full page of 20.
     */
    private int pageIndex = 1;
    @BindView(R2.id.srl_com)
    SmartRefreshLayout srlCom;
    /**
     * When true, the next onCourseList clears courses before appending. It starts true and refresh
     * sets it again, so the old rows stay on screen until the new first page arrives.
     */
    private boolean isRefresh = true;
    /**
     * Read from the "categoryId" argument in initData and replaced by setCategoryId; Bundle.getInt
     * yields 0 when the key is absent.
     */
    private int categoryId;
    /**
     * Supplies schoolId and gradeYear for every request; it stays null until initData or the first
     * resume finds a student in the session.
     */
    private Student student;

    private void loadData() {
        // The page size 20 must match the size check in onCourseList, which treats any smaller
        // reply as the last page.
        getPresenter().loadCourses(student.schoolId, student.gradeYear, categoryId, pageIndex, 20);
    }

    /**
     * gradeYear and schoolId go into the arguments, but initData reads back only categoryId;
     * school and grade for requests come from the session student.
     */
    public static ElectiveFragment newInstance(String schoolId, int gradeYear, int categoryId) {
        Bundle args = new Bundle();
        args.putInt("gradeYear", gradeYear);
        args.putInt("categoryId", categoryId);
        args.putString("schoolId", schoolId);
        ElectiveFragment fragment = new ElectiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refresh() {
        // Load-more is re-enabled because a short page switched it off, and a new category or
        // student must be able to page again from the start.
        srlCom.setEnableLoadMore(true);
        isRefresh = true;
        pageIndex = 1;
        loadData();
    }


    private void setUseEmptyView(boolean useEmpty) {
        electiveAdapter.setUseEmpty(useEmpty);
    }

    /**
     * Runs on every resume. The first time it only records the session student; afterwards it
     * reloads only when the session holds a student whose id differs, so returning to the same
     * student, or to none, keeps the loaded pages.
     */
    private void checkStudentChanged() {
        //此时的要重新刷新页面
        Student student = UserSession.getInstance().getStudent();
        if (this.student == null) {
            this.student = student;
        } else {
            if (student != null && this.student.studentId != student.studentId) {
                this.student = student;
                refresh();
            }
        }
    }


    private void onCourseItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early on an empty list; otherwise position indexes the same list the adapter was
        // built on.
        if (!CheckUtil.isCollectionNotEmpty(courses)) {
            return;
        }
        Course course = courses.get(position);
        // Sends the tapped row's courseClassId together with the current session student's id,
        // read from UserSession rather than from the student field.
        ARouter.getInstance().build("/elective/CourseDetailActivity")
                .withLong("courseClassId", course.courseClassId)
                .withLong("studentId", UserSession.getInstance().getStudent().studentId)
                .navigation();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }


    @Override
    protected void initData() {
        Student student = UserSession.getInstance().getStudent();
        // With no session student, initData returns before the adapter, the empty view and the
        // listeners are set up, and no load is issued.
        if (student == null) return;
        this.student = student;
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getInt("categoryId");
        }
        recyclerViewCom.setLayoutManager(new LinearLayoutManager(getContext()));
        electiveAdapter = new ElectiveAdapter(courses);
        recyclerViewCom.setAdapter(electiveAdapter);
        electiveAdapter.notifyDataSetChanged();
        electiveAdapter.setOnItemClickListener(this::onCourseItemClick);
        // The empty view is inflated once with the no-course picture and kept switched off until a
        // reply comes back empty.
        View view = View.inflate(getActivity().getApplicationContext(), R.layout.view_empty_view, null);
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(R.drawable.pic_no_course);
        electiveAdapter.setEmptyView(view);
        setUseEmptyView(false);
        // 设置加载监听
        srlCom.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            // 加载下一页
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the page pageIndex now holds, without setting isRefresh, so
                // the reply is appended after the existing rows.
                loadData();
            }
        });
        loadData();
    }


    /**
     * A full page of 20 advances pageIndex for the next load-more; a short one leaves it. Example:
     * page 1 returns 20, pageIndex becomes 2; page 2 returns 7, pageIndex stays 2 and
     * srlCom.setEnableLoadMore(false) is called.
     */
    @Override
    public void onCourseList(BasePage<Course> pageInfo) {
        if (isRefresh) {
            courses.clear();
            isRefresh = false;
        }
        if (pageInfo.data.size() < 20) {
            srlCom.setEnableLoadMore(false);
        } else {
            pageIndex++;//增加pageIndex
        }
        courses.addAll(pageInfo.data);
        // Switches the empty view on when this page has no rows; nothing in this class switches it
        // off again.
        if (!CheckUtil.isCollectionNotEmpty(pageInfo.data)) {
            //没有数据时
            setUseEmptyView(true);
        }
        electiveAdapter.notifyDataSetChanged();
        finishRefreshing(srlCom);
    }

    /**
     * Logs the new id, then reloads page 1 for it straight away.
     */
    public void setCategoryId(int categoryId) {
        LogUtils.logValue("setCategoryId",categoryId);
        this.categoryId = categoryId;
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume compares the session student with the stored one, so a student changed
        // elsewhere triggers a reload here.
        checkStudentChanged();
    }

    public void setStudent(Student student) {
        // Sets the student without consulting the session and reloads; a later resume compares the
        // session student against this one.
        this.student = student;
        refresh();
    }

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter();
    }


    @Override
    protected boolean isLazyLoad() {
        return true;
    }

}
