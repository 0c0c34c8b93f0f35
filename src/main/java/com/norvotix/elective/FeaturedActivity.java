/*
 * Lists featured courses 20 per page, with pull-to-refresh, auto load-more and a keyword search
 * that comes back through onActivityResult under request code 115. Every request goes through
 * requestFeatures with the shared pageIndex and the injected studentId; onFeatureList appends to
 * the features list that the adapter shows and advances pageIndex only after a full page. Refresh
 * and a new search both clear the list, reset to page 1 and re-enable load-more, while load-more
 * resends the stored keyword. Tapping a row opens a browser route with the course name and its
 * detail URL.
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
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.elective.bean.Feature;
import com.norvotix.elective.presenter.FeaturePresenter;
import com.norvotix.elective.ui.FeaturedAdapter;
import com.norvotix.elective.view.FeatureListView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选课程
 */
@Route(path = "/elective/FeaturedActivity")
public class FeaturedActivity extends BaseFullScreenActivity<FeaturePresenter> implements FeatureListView {

    @BindView(R2.id.iv_com_back)
    ImageView ivComBack;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    private FeaturedAdapter featuredAdapter;

    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    //搜索的关键字
    private String searchKeyword;
    /**
     * Next page to request; reset to 1 by refresh and by a new search, incremented only by a full
     * reply.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this list; it is only cleared or appended, never replaced.
     */
    private List<Feature> features = new ArrayList<>();
    @BindView(R2.id.rv_honorary)
    RecyclerView rvHonorary;
    @BindView(R2.id.srl_honorary)
    SmartRefreshLayout srlHonorary;

    @Autowired(name = "studentId")
    long studentId;


    private void initTitleBar() {
        tvTitle.setText("精选课程");
        ivComBack.setOnClickListener(this::onBackClick);
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.drawable.ic_search_gray);
    }

    private void initRecyclerView() {
        rvHonorary.setLayoutManager(new LinearLayoutManager(this));
        featuredAdapter = new FeaturedAdapter(R.layout.item_honorary_advisor, features);

        rvHonorary.setAdapter(featuredAdapter);
        // Both spacing values are given in dp and converted to pixels for the current screen
        // density.
        rvHonorary.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(12.0F)));
        featuredAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Returns early on an empty list; otherwise position indexes the same list the
                // adapter displays.
                if (!CheckUtil.isCollectionNotEmpty(features)) {
                    return;
                }
                Feature feature = features.get(position);
                ARouter.getInstance()
                        .build("/main/BrowserActivity")
                        .withString("browserTitle", feature.courseName)
                        .withString("browserUrl", feature.detailH5Url)
                        .navigation();
            }
        });
        View view = View.inflate(getApplicationContext(), R.layout.view_empty_view, null);
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(R.drawable.pic_no_course);
        featuredAdapter.setEmptyView(view);
        setUseEmptyView(false);
    }

    private void initRefreshLayout() {
        // 设置加载监听
        srlHonorary.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh drops any search keyword, so pulling down returns to the unfiltered list
                // at page 1.
                searchKeyword = null;
                pageIndex = 1;
                features.clear();
                // The adapter is notified right after clearing so it does not keep showing removed
                // rows while the request is pending.
                featuredAdapter.notifyDataSetChanged();
                requestFeatures(null);
                setSrlLoadMoreEnabled(true);
            }

            // 加载下一页
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestFeatures(searchKeyword);
            }
        });
        // Auto load-more starts the next page request when the list is scrolled to its end,
        // without a pull gesture.
        srlHonorary.setEnableAutoLoadMore(true);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void requestFeatures(String searchKeyword) {
        // The parameter shadows the field; callers pass null for the unfiltered list or the stored
        // keyword for a search.
        getPresenter().loadFeatures(pageIndex, 20, searchKeyword, studentId);
    }

    private void setSrlLoadMoreEnabled(boolean enabled) {
        srlHonorary.setEnableLoadMore(enabled);
    }

    private void setUseEmptyView(boolean useEmpty) {
        featuredAdapter.setUseEmpty(useEmpty);
    }


    @Override
    public void onFeatureList(BasePage<Feature> pageInfo) {
        // Hides the empty view on every reply; onComplete switches it on again.
        setUseEmptyView(false);
        // A null page or null data returns before the list or pageIndex is touched.
        if (pageInfo == null)
            return;
        List<Feature> features = pageInfo.data;
        if (features == null)
            return;
        // Example: page 3 returns 5 rows, so load-more is switched off and pageIndex stays 3; a
        // reply of 20 rows moves it to 4.
        if (features.size() < 20) {
            setSrlLoadMoreEnabled(false);
        } else {
            pageIndex++;
        }
        this.features.addAll(features);
        featuredAdapter.notifyDataSetChanged();
        finishRefresh(srlHonorary);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_honorary_advisor;
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // initRecyclerView creates featuredAdapter, which onFeatureList and the refresh listener
        // use, before the first request is sent at the end.
        initRefreshLayout();
        initRecyclerView();
        initTitleBar();
        requestFeatures(null);
    }

    /**
     * Only request code 115 with RESULT_OK is handled; an empty result returns without clearing or
     * reloading the list, and keeps the keyword that load-more uses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            //从搜索的另一个界面返回
            case 115:
                String query = data.getStringExtra("queryResult");
                if (TextUtils.isEmpty(query)) return;
                searchKeyword = query;
                // The list is cleared and pageIndex reset before the request, so the search
                // results replace the current rows instead of being appended.
                features.clear();
                featuredAdapter.notifyDataSetChanged();
                pageIndex = 1;
                requestFeatures(searchKeyword);
                setSrlLoadMoreEnabled(true);
                break;
        }
    }


    @Override
    public void onComplete(Object o) {
        super.onComplete(o);
        finishRefresh(srlHonorary);
        // After each completed request the empty view is switched on and the adapter notified, so
        // an empty list shows the no-course picture.
        setUseEmptyView(true);
        featuredAdapter.notifyDataSetChanged();
    }


    @OnClick(R2.id.iv_right_image)
    public void onClick() {
        // Opens the search screen for a result under request code 115, the code onActivityResult
        // handles.
        ARouter.getInstance().build("/main/SearchActivity").navigation(FeaturedActivity.this, 115);
    }

    @Override
    protected FeaturePresenter createPresenter() {
        return new FeaturePresenter();
    }

}
