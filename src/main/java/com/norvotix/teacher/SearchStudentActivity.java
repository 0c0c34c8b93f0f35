/*
 * Lets a teacher search the students of one schedule and change a student's sign-in from the
 * results. The schedule id arrives through the teacherScheduleId extra. Submitting a query in the
 * SearchView asks the presenter for the first 20 matches, and showStudents replaces the list the
 * adapter shows. Tapping a student's status passes that student's studentScheduleId and
 * signInStatus to the presenter. The sign-in and roll-call result callbacks from RollCallView do
 * nothing here.
 */
package com.norvotix.teacher;

import androidx.appcompat.widget.SearchView;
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
import com.norvotix.teacher.ui.adapter.RollCallAdapter;
import com.norvotix.teacher.view.RollCallView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/teacher/SearchStudentActivity")
public class SearchStudentActivity extends BaseFullScreenActivity<RollCallPresenter> implements RollCallView {

    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Injected by ARouter from the teacherScheduleId extra. It stays null if the extra is missing
     * and is passed unchanged with every search.
     */
    @Autowired(name = "teacherScheduleId")
    String scheduleId;

    private RollCallAdapter adapter;
    /**
     * The backing list handed to the adapter; it is refilled in place so the adapter keeps seeing
     * the same instance.
     */
    private List<Student> students = new ArrayList<>();

    @Override
    public void showStudents(BasePage<Student> page) {
        // page.data replaces the earlier results instead of adding to them, since each search asks
        // for page 1.
        students.clear();
        students.addAll(page.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_student;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        setupSearchView();
        setupRecyclerView();
    }

    @Override
    protected RollCallPresenter createPresenter() {
        return new RollCallPresenter();
    }

    @OnClick({R2.id.tv_search_cancel})
    public void onClick() {
        finishAfterTransition();
    }

    /**
     * Returning true tells the SearchView the submit was handled, so it does not run its default
     * search action.
     */
    private boolean searchStudents(String query) {
        // first page, 20 items per page
        getPresenter().loadStudents(query,
                scheduleId,
                1,
                20);
        return true;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RollCallAdapter(students);
        recyclerView.setAdapter(adapter);
        recyclerView.
                addItemDecoration(new SpaceItemDecoration(
                        DensityUtil.dpToPx(16.0F),
                        DensityUtil.dpToPx(16.0F)));
        // The status listener is attached after the adapter is created; it forwards each tapped
        // student to signInStudent.
        adapter.setStatusListener(student -> signInStudent(student));
    }

    private void setupSearchView() {
        searchView.setQueryHint("请输入搜索内容");
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return searchStudents(query);
            }

            // Text changes are only logged; a search runs only on submit, and returning false
            // leaves the change to the SearchView's default handling.
            @Override
            public boolean onQueryTextChange(String newText) {
                LogUtils.info("newText == " + newText);
                return false;
            }
        });
        // Starts with an empty query without submitting it, so no search runs until the user
        // submits one.
        searchView.setQuery("", false);
    }

    @Override
    public void showSignInStatus(Long studentScheduleId) {
    }

    /**
     * Sends the student's studentScheduleId and signInStatus exactly as the Student object holds
     * them when the adapter calls back.
     */
    private void signInStudent(Student student){
        getPresenter().updateSignInStatus(student.studentScheduleId, student.signInStatus);
    }

    @Override
    public void showRollCallResult(RollCallResult result) {
    }
}
