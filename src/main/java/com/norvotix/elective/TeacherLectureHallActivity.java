/*
 * Lists the lecture-hall courses page by page with an optional search keyword, reusing the
 * honorary-adviser layout and its view ids. Setup wires refresh and load-more, the list and the
 * title bar, then requests page 1 with no keyword. The search icon opens a search screen for a
 * result; a returned keyword clears the list and pages again from 1 with that keyword. pageNo,
 * courses and searchQuery form the paging state that each request reads and each response or reset
 * updates.
 */
package com.norvotix.elective;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.elective.presenter.LecturePresenter;
import com.norvotix.elective.ui.TeacherLectureHallAdapter;
import com.norvotix.elective.view.FamousCourseListView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师讲堂
 */
@Route(path = "/elective/TeacherLectureHallActivity")
public class TeacherLectureHallActivity extends BaseFullScreenActivity<LecturePresenter> implements FamousCourseListView {
    @BindView(R2.id.iv_com_back)
    ImageView ivComBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.rv_honorary)
    RecyclerView rvHonorary;
    @BindView(R2.id.srl_honorary)
    SmartRefreshLayout srlHonorary;

    private TeacherLectureHallAdapter adapter;


    private List<FamousCourse> courses = new ArrayList<>();
    /**
     * Current filter; null means the full list. Load-more reuses it and pull-to-refresh clears it.
     */
    private String searchQuery;

    /**
     * Next page to request; it advances only after a full page of 20 and is reset to 1 by a
     * refresh or a new search.
     */
    private int pageNo = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_honorary_advisor;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        initRefresh();
        initList();
        initTitleBar();
        requestCourses(null);
    }


    private void initTitleBar() {
        tvTitle.setText("名师讲堂");
        ivComBack.setOnClickListener(this::onBackClick);
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.drawable.ic_search_gray);
    }


    private void initList() {
        rvHonorary.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeacherLectureHallAdapter(R.layout.item_elective, courses);
        rvHonorary.setAdapter(adapter);
        rvHonorary.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(12.0F)));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap while courses is empty, such as right after a refresh or a search cleared it,
            // is ignored instead of indexing an empty list.
            if (!CheckUtil.isCollectionNotEmpty(courses)) return;
            FamousCourse course = courses.get(position);
            ARouter.getInstance().build("/elective/VideoActivity")
                .withString("videoTitle", course.lectureName)
                .withInt("lectureId", course.lectureId)
                .navigation();
        });
    }


    private void initRefresh() {
        srlHonorary.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh drops any search keyword and reloads the unfiltered list from
                // page 1, re-enabling load-more that a short page may have disabled.
                searchQuery = null;
                pageNo = 1;
                courses.clear();
                adapter.notifyDataSetChanged();
                requestCourses(null);
                setEnableLoadMore(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the active keyword, so further pages stay within the same
                // search.
                requestCourses(searchQuery);
            }
        });
        srlHonorary.setEnableAutoLoadMore(true);
    }

    private void onBackClick(View view) {
        finish();
    }


    private void requestCourses(String keyword) {
        // The page size 20 here must match the size check in onFamousCourses that decides whether
        // more pages exist.
        getPresenter().loadLectures(pageNo, keyword, 20);
    }

    private void setEnableLoadMore(boolean enabled) {
        srlHonorary.setEnableLoadMore(enabled);
    }

    @Override
    protected LecturePresenter createPresenter() {
        return new LecturePresenter();
    }


    @Override
    public void onFamousCourses(BasePage<FamousCourse> page) {
        // A null page or item list returns before the list or the refresh state is touched.
        if (null == page) return;
        List<FamousCourse> lectures = page.data;
        if (null == lectures) return;
        // Example: 20 lectures move pageNo from 1 to 2 and keep load-more on; 12 lectures leave
        // pageNo at 1 and switch load-more off.
        if (20 > lectures.size()) {
            setEnableLoadMore(false);
        } else {
            pageNo++;
        }
        courses.addAll(lectures);
        adapter.notifyDataSetChanged();

        srlHonorary.finishRefresh();
        srlHonorary.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; any other result code leaves the list as it is.
        if (Activity.RESULT_OK != resultCode) return;
        // 115 is the request code passed with the search navigation in onClick, so only that
        // screen's result is handled here.
        if (115 == requestCode) {
            String query = data.getStringExtra("queryResult");
            // An empty search result keeps the current list and keyword as they are.
            if (TextUtils.isEmpty(query)) {
                return;
            }
            searchQuery = query;
            // A new keyword restarts paging from page 1 on an empty list, with load more re-enabled.
            courses.clear();
            adapter.notifyDataSetChanged();
            pageNo = 1;
            requestCourses(searchQuery);
            setEnableLoadMore(true);
        }
    }

    @OnClick(R2.id.iv_right_image)
    public void onClick() {
        // Opens the search screen for a result under request code 115, which onActivityResult
        // matches.
        ARouter.getInstance().build("/main/SearchActivity").navigation(this, 115);
    }
}
