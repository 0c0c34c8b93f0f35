/*
 * Lists honorary advisors 20 per page with pull-to-refresh, auto load-more and keyword search,
 * following the same flow as the featured-course list but sending no student id. Requests go
 * through requestHonoraries with the shared pageIndex; onHonoraryList appends to the honoraries
 * list the adapter shows, advances pageIndex only after a full page and stops both refresh and
 * load-more indicators. Refresh and a search result under request code 115 clear the list and
 * restart at page 1, while load-more resends the stored keyword. Tapping a row opens the advisor
 * detail route with its honorAdviserId.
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
import com.norvotix.elective.bean.Honorary;
import com.norvotix.elective.presenter.HonoraryPresenter;
import com.norvotix.elective.ui.HonoraryAdvisorAdapter;
import com.norvotix.elective.view.HonoraryListView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 名誉顾问
 */
@Route(path = "/elective/HonoraryAdvisorActivity")
public class HonoraryAdvisorActivity extends BaseFullScreenActivity<HonoraryPresenter> implements HonoraryListView {

    @BindView(R2.id.iv_com_back)
    ImageView ivComBack;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    private HonoraryAdvisorAdapter honoraryAdapter;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    //搜索的关键字
    private String searchKeyword;
    /**
     * The adapter is built on this list; it is only cleared or appended, never replaced.
     */
    private List<Honorary> honoraries = new ArrayList<>();
    /**
     * One-based page number of the next request, advanced only after a full reply.
     */
    private int pageIndex = 1;
    @BindView(R2.id.rv_honorary)
    RecyclerView rvHonorary;
    @BindView(R2.id.srl_honorary)
    SmartRefreshLayout srlHonorary;


    private void initTitleBar() {
        tvTitle.setText("名誉顾问");
        ivComBack.setOnClickListener(this::onBackClick);
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.drawable.ic_search_gray);
    }

    private void initRecyclerView() {
        rvHonorary.setLayoutManager(new LinearLayoutManager(this));
        honoraryAdapter = new HonoraryAdvisorAdapter(R.layout.item_honorary_advisor, honoraries);

        rvHonorary.setAdapter(honoraryAdapter);
        rvHonorary.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(12.0F)));
        honoraryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Returns early on an empty list; otherwise position indexes the same list the
                // adapter displays.
                if (!CheckUtil.isCollectionNotEmpty(honoraries)) {
                    return;
                }
                Honorary honorary = honoraries.get(position);
                ARouter.getInstance()
                        .build("/elective/HonoraryDetailActivity")
                        .withInt("honorAdviserId", honorary.honorAdviserId)
                        .navigation();
            }
        });
        //没有数据时
        View view = View.inflate(getApplicationContext(), R.layout.view_empty_view, null);
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(R.drawable.pic_no_course);
        honoraryAdapter.setEmptyView(view);
        // The empty view stays off until onComplete switches it on.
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
                honoraries.clear();
                // Notified right after clearing so removed rows are not shown while the request is
                // pending.
                honoraryAdapter.notifyDataSetChanged();
                requestHonoraries(null);
                setSrlLoadMoreEnabled(true);
            }

            // 加载下一页
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestHonoraries(searchKeyword);
            }
        });
        // Auto load-more starts the next page request when the list reaches its end, without a
        // pull gesture.
        srlHonorary.setEnableAutoLoadMore(true);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void requestHonoraries(String searchKeyword) {
        // The page size 20 must match the check in onHonoraryList, which treats any smaller reply
        // as the last page.
        getPresenter().loadHonoraries(pageIndex, 20, searchKeyword);
    }

    private void setSrlLoadMoreEnabled(boolean enabled) {
        srlHonorary.setEnableLoadMore(enabled);
    }

    private void setUseEmptyView(boolean useEmpty) {
        honoraryAdapter.setUseEmpty(useEmpty);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_honorary_advisor;
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        initRefreshLayout();
        initRecyclerView();
        initTitleBar();
        // initRecyclerView has already created honoraryAdapter, which the reply handler uses,
        // before this first request is sent.
        requestHonoraries(null);
    }




    @Override
    public void onHonoraryList(BasePage<Honorary> pageInfo) {
        // Hides the empty view on every reply; onComplete switches it on again.
        setUseEmptyView(false);
        List<Honorary> advisors = pageInfo.data;
        // Null data returns before the list, pageIndex or the indicators are touched.
        if (advisors == null)
            return;
        LogUtils.d("onHonoraryData == " + pageInfo.pageSize + "  ,honoraryBasePage.length " + advisors.size());
        // Example: page 1 returns 20 rows, so pageIndex becomes 2; page 2 returns 12, so load-more
        // is switched off and pageIndex stays 2.
        if (20 > advisors.size()) {
            setSrlLoadMoreEnabled(false);
        } else {
            pageIndex++;
        }
        this.honoraries.addAll(pageInfo.data);
        honoraryAdapter.notifyDataSetChanged();
        // Both indicators are stopped because the same reply answers either a refresh or a
        // load-more.
        srlHonorary.finishRefresh();
        srlHonorary.finishLoadMore();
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
                // The list is cleared and pageIndex reset before the request, so search results
                // replace the current rows instead of being appended.
                honoraries.clear();
                honoraryAdapter.notifyDataSetChanged();
                pageIndex = 1;
                requestHonoraries(searchKeyword);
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
        honoraryAdapter.notifyDataSetChanged();
    }


    @OnClick(R2.id.iv_right_image)
    public void onClick() {
        // Opens the search screen for a result under request code 115, matched in
        // onActivityResult.
        ARouter.getInstance().build("/main/SearchActivity").navigation(HonoraryAdvisorActivity.this, 115);
    }

    @Override
    protected HonoraryPresenter createPresenter() {
        return new HonoraryPresenter();
    }

}
