/*
 * Shows a teacher's profile and pages through that teacher's lecture courses. Setup builds the
 * list with a header row, wires pull-to-refresh and load-more, and asks the presenter for the
 * teacher. onTeacher then either shows an empty-state panel or fills the header and requests the
 * first page. Pages arrive in onFamousCourses, which appends to courses, advances pageNo and turns
 * load-more off on a short page.
 */
package com.norvotix.elective;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.base.bean.TeacherInfo;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.elective.presenter.TeacherPresenter;
import com.norvotix.elective.ui.TeacherDetailAdapter;
import com.norvotix.elective.view.TeacherView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师讲堂 老师详情
 */

@Route(path = "/elective/TeacherDetailActivity")
public class TeacherDetailActivity extends BaseFullScreenActivity<TeacherPresenter> implements TeacherView {
    @BindView(R2.id.rv_teacher_detail)
    RecyclerView rvTeacherDetail;
    @BindView(R2.id.tv_teacher_detail_e_back)
    ImageView tvTeacherDetailEBack;
    @BindView(R2.id.tv_teacher_empty_img)
    ImageView tvTeacherEmptyImg;
    @BindView(R2.id.tv_teacher_empty_name)
    TextView tvTeacherEmptyName;
    @BindView(R2.id.tv_teacher_empty_des)
    TextView tvTeacherEmptyDes;
    @BindView(R2.id.cl_teacher_empty_contain)
    View clTeacherEmptyContain;
    @BindView(R2.id.srl_teacher_detail)
    SmartRefreshLayout srlTeacherDetail;
    @BindView(R2.id.iv_teacher_bg)
    ImageView ivTeacherBg;

    private TeacherDetailAdapter adapter;
    /**
     * Header views live in a layout inflated in initAdapter, outside what the ButterKnife binding
     * searches, so they are looked up by hand.
     */
    private ImageView headerBg;


    private TextView introduceView;
    private TextView topNameView;
    private ImageView teacherImage;
    private View backButton;

    @Autowired(name = "teacherId")
    int teacherId;

    /**
     * Number of the next page to request, starting at 1; it only grows when a full page of 20
     * arrives.
     */
    private int pageNo = 1;
    /**
     * Backing list for the adapter and for the item click lookup; every change to it is followed
     * by a notify so the list on screen matches.
     */
    private List<FamousCourse> courses = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_deatil;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        initAdapter();
        initRefresh();
        // Only the teacher is loaded here; courses are requested later from onTeacher, and only
        // when the teacher has lectures.
        getPresenter().loadTeacherInfo(teacherId);
    }


    private void initAdapter() {
        rvTeacherDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeacherDetailAdapter(R.layout.item_elective, courses);
        rvTeacherDetail.setAdapter(adapter);

        View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_teacher_detail_header, null);
        backButton = headerView.findViewById(R.id.iv_teacher_detail_back);
        teacherImage = headerView.findViewById(R.id.iv_teacher_d_img);
        headerBg = headerView.findViewById(R.id.iv_teacher_detail_bg);
        introduceView = headerView.findViewById(R.id.tv_teacher_introduce);
        topNameView = headerView.findViewById(R.id.tv_teacher_top_name);
        adapter.addHeaderView(headerView);
        backButton.setOnClickListener(this::onBackClick);

        refreshAdapter();

        // position indexes the courses list directly; a tap opens the video screen with that
        // course's title and lecture id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            FamousCourse course = courses.get(position);
            ARouter.getInstance().build("/elective/VideoActivity")
                .withString("videoTitle", course.lectureName)
                .withInt("lectureId", course.lectureId)
                .navigation();
        });

    }


    private void initRefresh() {
        srlTeacherDetail.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts over: page 1, an empty list shown at once, a new
                // request, and load-more turned back on in case a short page had turned it off.
                pageNo = 1;
                courses.clear();
                refreshAdapter();
                requestCourses();
                setEnableLoadMore(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo already points at the next page, because onFamousCourses advanced it
                // after the last full page.
                requestCourses();
            }
        });
        srlTeacherDetail.setEnableAutoLoadMore(true);
    }


    private void onBackClick(View view) {
        finish();
    }


    private void refreshAdapter() {
        adapter.notifyDataSetChanged();


    }


    private void requestCourses() {
        // Asks for 20 courses with no keyword; the 20 must match the size check in
        // onFamousCourses, or paging would stop early or never end.
        getPresenter().loadTeacherCourses(pageNo, null, 20, teacherId);
    }


    private void setEnableLoadMore(boolean enabled) {
        srlTeacherDetail.setEnableLoadMore(enabled);
    }

    @Override
    protected TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }


    @Override
    public void onFamousCourses(BasePage<FamousCourse> page) {
        // A null page or item list is ignored apart from ending the refresh and load more.
        if (!CheckUtil.isNotNull(page) || page.data == null) {
            finishRefresh(srlTeacherDetail);
            return;
        }
        // The empty state is shown only when no page has brought a course.
        if (!CheckUtil.isCollectionNotEmpty(page.data) && courses.isEmpty()) {
            clTeacherEmptyContain.setVisibility(View.VISIBLE);
        } else {
            clTeacherEmptyContain.setVisibility(View.GONE);
        }
        // A page under 20 items is the last one. With 20 items pageNo goes from 1 to 2 and
        // load-more stays on; with 7 items pageNo stays at 1 and load-more is turned off.
        if (page.data.size() < 20) {
            setEnableLoadMore(false);
        } else {
            pageNo++;
        }

        courses.addAll(page.data);
        refreshAdapter();

        srlTeacherDetail.finishRefresh();
        srlTeacherDetail.finishLoadMore();
    }

    @Override
    public void onTeacher(TeacherInfo teacher) {
        // For lectureFlag 0 the list and its refresh layout are hidden and no course request is
        // made; any other value shows the list, fills the header and fetches the first page.
        if (teacher.lectureFlag == 0) {
            // 名师讲堂为空
            ImageLoader.loadUrlDefault(tvTeacherEmptyImg, teacher.teacherImg);
            ImageLoader.loadUrlCircle(ivTeacherBg, teacher.teacherImg);
            tvTeacherEmptyName.setText(teacher.teacherName);
            tvTeacherEmptyDes.setText(teacher.introduce);
            clTeacherEmptyContain.setVisibility(View.VISIBLE);
            rvTeacherDetail.setVisibility(View.GONE);
            srlTeacherDetail.setVisibility(View.GONE);

        } else {
            srlTeacherDetail.setVisibility(View.VISIBLE);
            rvTeacherDetail.setVisibility(View.VISIBLE);
            clTeacherEmptyContain.setVisibility(View.GONE);
            introduceView.setText(teacher.introduce);
            topNameView.setText(teacher.teacherName);
            ImageLoader.loadUrlDefault(teacherImage, teacher.teacherImg);
            ImageLoader.loadUrlCircle(headerBg, teacher.teacherImg);
            requestCourses();
        }
    }

    /**
     * Reached through the binding's listener on the empty panel's back image,
     * tv_teacher_detail_e_back; it closes the screen.
     */
    @OnClick(2879)
    public void onClick() {
        finish();
    }
}
