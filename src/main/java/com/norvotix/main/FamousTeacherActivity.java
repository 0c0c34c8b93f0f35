/*
 * Shows a paged, pull-to-refresh list of teachers, with a header that holds a back button and an
 * image placeholder for when nothing has loaded. Setup in initStatusBar builds the list over the
 * shared teachers collection, wires refresh and load-more, then asks the presenter for page 1.
 * Results come back through showTeachers, which appends rows and advances page, while onComplete
 * sets the placeholder; refresh resets page and the collection first, so requests run pages 1, 2,
 * 3 in order.
 */
package com.norvotix.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.PageTeacher;
import com.norvotix.main.mvp.view.TeacherView;
import com.norvotix.main.i.presenter.TeacherPresenter;
import com.norvotix.main.ui.adapter.FamousTeacherAdapter;
import com.norvotix.main.widget.MyItemDecoration;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师
 */
@Route(path = "/main/FamousTeacherActivity")
public class FamousTeacherActivity extends BaseFullScreenActivity<TeacherPresenter> implements TeacherView {
    //名师列表
    @BindView(R2.id.rv_teacher)
    RecyclerView rvTeacher;

    @BindView(R2.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R2.id.fl_empty_contain)
    FrameLayout flEmptyContain;

    @BindView(R2.id.srl_famous)
    SmartRefreshLayout srlFamous;

    /**
     * Built over the teachers list itself, so changes to that list appear only after
     * notifyDataSetChanged is called.
     */
    private FamousTeacherAdapter adapter;

    //加载的页数
    private int page = 1;

    //老师列表
    private List<PageTeacher.Teacher> teachers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_teacher;
    }

    /**
     * 空布局
     */
    private void showEmptyImage() {
        ivEmpty.setImageResource(R.drawable.pic_no_famous_teacher);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_famous_teacher_header, null);
        headerView.findViewById(R.id.iv_famous_back).setOnClickListener(this::onBackClick);
        rvTeacher.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FamousTeacherAdapter(R.layout.item_famous_teacher, teachers);
        adapter.addHeaderView(headerView);
        rvTeacher.setAdapter(adapter);
        MyItemDecoration itemDecoration = new MyItemDecoration(getApplicationContext(), 12, 16, 16, 16, this);
        rvTeacher.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            PageTeacher.Teacher teacher = teachers.get(position);
            // Opens the teacher detail screen, passing the tapped teacher's id under the key
            // teacherId.
            ARouter.getInstance().build("/elective/TeacherDetailActivity")
                    .withInt("teacherId", teacher.teacherId)
                    .navigation();
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        srlFamous.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over: page 1, an emptied list, and load-more switched back on in
                // case an earlier short page turned it off.
                page = 1;
                teachers.clear();
                loadTeachers();
                setLoadMoreEnabled(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the current page value, which showTeachers already advanced
                // after the last full page.
                loadTeachers();
            }
        });

        srlFamous.setEnableAutoLoadMore(true);
    }

    /**
     * 点击返回按钮
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 加载老师列表
     */
    private void loadTeachers() {
        // Asks for 20 rows per page; showTeachers compares against the same 20 to tell whether
        // more pages exist.
        getPresenter().loadTeachers(page, 20, "");
    }

    /**
     * 是否支持加载更多
     */
    private void setLoadMoreEnabled(boolean isEnable) {
        srlFamous.setEnableLoadMore(isEnable);
    }

    @Override
    protected TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        showEmptyImage();
        initRecyclerView();
        initRefresh();
        loadTeachers();
    }

    /**
     * 设置空白占位符显示
     */
    private void setEmptyVisible(boolean isVisible) {
        flEmptyContain.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTeachers(PageTeacher pageTeacher) {
        // A page shorter than 20 is taken as the last one: load-more is switched off and page
        // stays put. Example with 45 teachers: page 1 gives 20 (page becomes 2), page 2 gives 20
        // (page becomes 3), page 3 gives 5, so load-more stops.
        if (pageTeacher.data.size() < 20) {
            setLoadMoreEnabled(false);
        } else {
            page++;
        }
        setEmptyVisible(false);
        teachers.addAll(pageTeacher.data);
        adapter.notifyDataSetChanged();
        // Ends the spinner of whichever refresh or load-more started the request.
        finishRefresh(srlFamous);
    }


    @Override
    public void onComplete(Object obj) {
        super.onComplete(obj);
        // The placeholder shows only when no teacher has been loaded: an empty later page
        // leaves the list in view.
        setEmptyVisible(teachers.isEmpty());
        adapter.notifyDataSetChanged();
        finishRefresh(srlFamous);
    }
}
