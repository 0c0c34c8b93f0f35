/*
 * Shows one course class: a header image, name, price and status on top, and below them a list
 * whose introduction header embeds a web page. A two-tab bar is kept in step with the list's
 * scroll. initStatusBar wires the tab and scroll listeners and asks the presenter to load the
 * course. The presenter's onCourseDetail call fills the views, builds the adapter and header, and
 * sets up the enroll button. courseDetail stays null until that call, which gates submitOrder, and
 * webView is created with the header and destroyed in onDestroy.
 */
package com.norvotix.elective;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.CourseDetail;
import com.norvotix.common.base.bean.OrderDTO;
import com.norvotix.common.util.AppUtil;
import com.norvotix.common.util.EnrollStatusHelper;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.elective.presenter.CourseDetailPresenter;
import com.norvotix.elective.view.CourseDetailView;
import com.norvotix.elective.ui.CourseTableAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;

import app.util.log.LogUtils;

/**
 * 课程详情页 Activity
 */
@Route(path = "/elective/CourseDetailActivity")
public class CourseDetailActivity extends BaseFullScreenActivity<CourseDetailPresenter> implements CourseDetailView {

    @BindView(R2.id.iv_course_bg)
    ImageView ivCourseBg;
    /**
     * Routed extra, filled by the generated Autowired injector; it stays 0 when the intent lacks
     * it.
     */
    @Autowired(name = "courseClassId")
    long courseClassId;
    @BindView(R2.id.tv_course_name_n)
    TextView tvCourseNameN;
    @BindView(R2.id.tv_show_status_n)
    TextView tvShowStatusN;
    @BindView(R2.id.tv_course_total_price)
    TextView tvCourseTotalPrice;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.btn_course_detail_submit)
    Button btnCourseDetailSubmit;

    /**
     * Null until onCourseDetail runs; submitOrder checks it.
     */
    private CourseDetail courseDetail;
    /**
     * Found inside the introduction header, so it is null until addIntroductionView runs;
     * releaseWebView checks for that.
     */
    private WebView webView;

    /**
     * True while a tab-triggered scroll runs, so onScrolled does not move the tab highlight during
     * it. It is cleared when scrolling goes idle or the user starts dragging.
     */
    private boolean isScrollingByTab = false; // 标记是否由Tab点击触发的滚动

    private void releaseWebView() {
        if (webView != null) {
            // 1. 先从父容器中移除 WebView
            ViewParent parent = webView.getParent();
            // The WebView sits inside the adapter's header, so it is taken out of its parent
            // before destroy, which expects a detached view.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            // Loading is stopped and scripts are switched off so no page work runs while the view
            // is torn down.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            // Any throwable from destroy is logged and swallowed, so onDestroy still completes.
            try {
                webView.destroy();
            } catch (Throwable ex) {
                LogUtils.e(ex, "webView error!!!");
            }
        }
    }

    /**
     * Reads detail.appClassTeacher without a null check, so that object must be present. The
     * material block is filled only when material is non-null; otherwise its container keeps the
     * layout's default visibility.
     */
    private void addIntroductionView(CourseDetail detail, CourseTableAdapter adapter) {
        View header = LayoutInflater.from(this.getApplicationContext())
                .inflate(R.layout.view_course_introduce, null, false);
        TextView tvCourseTime = header.findViewById(R.id.tv_course_time);
        tvCourseTime.setText(detail.courseTime);
        TextView tvAddress = header.findViewById(R.id.tv_address);
        tvAddress.setText(detail.classAddress);
        TextView tvTeacherName = header.findViewById(R.id.tv_teacher_name);
        tvTeacherName.setText(detail.appClassTeacher.teacherName);
        ImageView ivTeacherImg = header.findViewById(R.id.tv_teacher_img);
        ImageLoader.loadUrlDefault(ivTeacherImg, detail.appClassTeacher.headImgUrl);
        TextView tvTeacherIntro = header.findViewById(R.id.tv_teacher_intro);
        tvTeacherIntro.setText(detail.appClassTeacher.description);
        View llMaterialContain = header.findViewById(R.id.ll_material_contain);
        CourseDetail.Material material = detail.material;
        if (material != null) {
            llMaterialContain.setVisibility(View.VISIBLE);
            ImageView ivMaterialImg = header.findViewById(R.id.iv_material_img);
            ImageLoader.loadUrlRounded(ivMaterialImg, material.goodsCover, 8);
            TextView tvMaterialName = header.findViewById(R.id.tv_material_name);
            tvMaterialName.setText(material.goodsName);
            TextView tvMaterialPrice = header.findViewById(R.id.tv_material_price);
            tvMaterialPrice.setText(AppUtil.formatPrice(material.goodsPrice));
        }
        webView = header.findViewById(R.id.web_view);
        // The server's detail page address replaces any browserUrl passed in the intent.
        browserUrl = detail.detailUrl;
        // Settings are applied before loadUrl, so the first load already uses them.
        setupWebView();
        webView.loadUrl(browserUrl);
        adapter.addHeaderView(header);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // SINGLE_COLUMN lays content out in one column, and the scroll bars are turned off because
        // the page sits inside the list header.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false); // 禁止垂直滚动条
        webView.setVerticalScrollbarOverlay(false); // 隐藏垂直滚动条的覆盖层
        webView.setHorizontalScrollBarEnabled(false); // 禁止水平滚动条
        webView.setHorizontalScrollbarOverlay(false); // 隐藏水平滚动条的覆盖层
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After the page loads, a script passes the body's rendered height to
                // window.handler.resize; the call has an effect only if the page defines that
                // function.
                super.onPageFinished(view, url);
                // 调用 window.handler.resize 传入页面内容高度
                view.loadUrl("javascript:window.handler.resize("
                        + "document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following links the page starts, so it
                // stays on the detail page.
                return true;
            }
        });
        // JavaScript must be on for the resize call in onPageFinished, which runs as a javascript:
        // URL.
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport and overview mode are off, so the page is laid out at the view's own
        // width.
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
    }

    /**
     * Does nothing while courseDetail is null, which holds until onCourseDetail has run. The next
     * screen receives only courseClassId.
     */
    private void submitOrder() {
        if (courseDetail == null) return;
        OrderDTO orderDTO = new OrderDTO();
        orderDTO.courseClassId = courseDetail.courseClassId;
        CourseDetail.Material material = courseDetail.material;
        orderDTO.studentId = studentId;
        fillOrderParams(orderDTO, material);
        ARouter.getInstance().build("/user/OrderConfirmActivity")
                .withLong("courseClassId", courseDetail.courseClassId)
                .navigation();
    }

    private void fillOrderParams(OrderDTO orderDTO, CourseDetail.Material material) {
    }

    @Override
    public void onCourseDetail(CourseDetail courseDetail) {
        // Stored first, so submitOrder can use it once the views are filled.
        this.courseDetail = courseDetail;
        ImageLoader.loadUrl(ivCourseBg, courseDetail.courseImg);
        tvCourseNameN.setText(courseDetail.courseClassName);
        tvCourseTotalPrice.setText(AppUtil.formatPrice(courseDetail.courseTotalPrice));
        tvShowStatusN.setText(courseDetail.showStatus);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // lessonList becomes the list rows; the introduction is added as a header only after
        // setAdapter.
        CourseTableAdapter adapter = new CourseTableAdapter(this.courseDetail.lessonList);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        // 添加课程介绍头部
        addIntroductionView(courseDetail, adapter);

        updateSubmitButton(courseDetail);

    }

    private void updateSubmitButton(CourseDetail courseDetail) {
        // The class status decides the button's look through EnrollStatusHelper.
        EnrollStatusHelper.setEnrollButton(courseDetail.classStatus, btnCourseDetailSubmit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_course_deatil_new;
    }

    @Override
    protected void initStatusBar() {
        // The bound views are used here. The load started at the end of this method needs
        // courseClassId and studentId already injected from the intent.
        super.initStatusBar();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Set before scrolling, so onScrolled ignores the scroll events this call causes;
                // onScrollStateChanged clears it.
                isScrollingByTab = true;
                int position = tab.getPosition();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                // Adapter position of the first child on screen, used to tell whether the target
                // lies above it.
                int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                // A target above the first visible item is scrolled to with offset 1000 from the
                // top; an equal or later target is put flush with the top. For example,
                // firstVisible 2 and tab 0 take the offset 1000 branch.
                if (position < firstVisible) {
                    layoutManager.scrollToPositionWithOffset(position, 1000);
                } else {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging clears the flag too, so a user drag during a tab scroll takes over tab
                // highlighting at once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrollingByTab = false; // 滚动停止或手动拖动时重置标记
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 只处理用户手动滑动（isScrollingByTab=false）
                if (isScrollingByTab) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                // 获取第一个可见的Item位置
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Position 0 maps to the first tab and any later position to the second, so a
                // first visible position of 3 highlights tab 1. setScrollPosition only moves the
                // indicator; it does not select the tab, so onTabSelected does not fire.
                int selectIndex = 0;
                if (firstItemPosition >= 1) {
                    selectIndex = 1;
                }
                // 根据滚动位置高亮TabLayout
                tabLayout.setScrollPosition(selectIndex, 0f, true);
            }
        });

        // 初始化
        getPresenter().loadCourseDetail(courseClassId, studentId);
    }

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @OnClick({R2.id.iv_back, R2.id.btn_course_detail_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // The back button closes the screen with its exit transition.
            finishAfterTransition();
        }else if (id == R.id.btn_course_detail_submit){
            submitOrder();
        }
    }

    /**
     * Starts as the routed extra, then addIntroductionView overwrites it with the course's detail
     * address.
     */
    @Autowired(name = "browserUrl")
    String browserUrl;

    @Autowired(name = "studentId")
    long studentId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseWebView runs after super.onDestroy and frees the header's WebView if one was
        // created.
        releaseWebView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // On a new intent only the enroll button changes, set to the fixed status 2; the course is
        // not reloaded and the new extras are not read.
        super.onNewIntent(intent);
        // 更新报名按钮状态
        EnrollStatusHelper.setEnrollButton(2, btnCourseDetailSubmit);
    }
}
