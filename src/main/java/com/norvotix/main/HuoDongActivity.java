/*
 * Shows a paged list of activities for one module, fetched from ActivityPresenter twenty at a
 * time. Startup checks that a module was passed in, sets up the toolbar, refresh layout and list,
 * then asks for page 1; the presenter answers through showActivities and onComplete. Refresh, load
 * more and search all share pageNo, searchKeyword and activityList: each new query clears the list
 * and resets pageNo to 1, while load more reuses them. The search icon opens SearchActivity with
 * request code 115, and the keyword it returns starts a new query.
 */
package com.norvotix.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.norvotix.main.bean.ActivityBean;
import com.norvotix.main.bean.HomeBean;
import com.norvotix.main.i.presenter.ActivityPresenter;
import com.norvotix.main.mvp.view.ActivityListView;
import com.norvotix.main.ui.adapter.HuoDongAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/HuoDongActivity")
public class HuoDongActivity extends BaseFullScreenActivity<ActivityPresenter> implements
    ActivityListView {
    @BindView(R2.id.iv_com_back)
    ImageView ivComBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R2.id.rv_activity)
    RecyclerView rvActivity;
    @BindView(R2.id.srl_activity)
    SmartRefreshLayout srlActivity;

    private HuoDongAdapter adapter;

    /**
     * List handed to the adapter; results are appended here and item clicks index into it.
     */
    private List<ActivityBean> activityList = new ArrayList<>();
    /**
     * Null means no search filter. It is set only from a search result and cleared on
     * pull-to-refresh.
     */
    private String searchKeyword;
    /**
     * Next page to request. It starts at 1 and advances only after a full page of 20 arrives.
     */
    private int pageNo = 1; //分页参数

    @Autowired(name = "ModuleListDTO")
    HomeBean.ModuleListDTO moduleListDTO;
    @Autowired(name = "studentId")
    long studentId;

    /**
     * The request code 115 here must match the case handled in onActivityResult.
     */
    @OnClick(R2.id.iv_right_image)
    public void onClick() {
        //搜索
        ARouter.getInstance().build("/main/SearchActivity").navigation(this, 115);
    }

    private void initToolbar() {
        // moduleListDTO is non-null here because initStatusBar returns before this call when it is
        // null.
        tvTitle.setText(moduleListDTO.getModuleName());
        ivComBack.setOnClickListener(this::onBackClick);
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.drawable.ic_search_gray);
    }

    /**
     * 初始化 RecycleView
     */
    private void initRecyclerView() {
        //设置 linearLayoutManager
        rvActivity.setLayoutManager(new LinearLayoutManager(this));
        //适配器
        adapter = new HuoDongAdapter(R.layout.item_huodong, activityList);
        rvActivity.setAdapter(adapter);
        // The guard ignores clicks while the list is empty; otherwise the adapter position is used
        // directly as an index into activityList.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            //跳转到详情页
            if (!CheckUtil.isCollectionNotEmpty(activityList)) {
                return;
            }
            ActivityBean item = activityList.get(position);
            ARouter.getInstance().build("/main/BrowserActivity")
                .withString("browserUrl", item.detailH5Url)
                .withString("browserTitle", item.activityName)
                .navigation();
        });
        rvActivity.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(16.0F), DensityUtil
            .dpToPx(16.0F)));
        View emptyView = LayoutInflater.from(
            getApplicationContext()).inflate(R.layout.view_empty_view, null);
        adapter.setEmptyView(emptyView);
        // The empty view stays off until the first request completes, so a blank list being loaded
        // does not show it.
        setEmptyViewEnabled(false);
    }


    private void initRefreshLayout() {
        // 刷新控件相关配置
        srlActivity.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                searchKeyword = null;
                // Pull-to-refresh drops any search and starts again from page 1 with an empty
                // keyword. Load more is turned back on because a short page may have turned it
                // off.
                pageNo = 1;
                activityList.clear();
                requestActivities("");
                setLoadMoreEnabled(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多
                requestActivities(searchKeyword);
            }
        });
        // With auto load more, reaching the end of the list triggers onLoadMore without a pull, as
        // long as load more is still enabled.
        srlActivity.setEnableAutoLoadMore(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong;
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Without a module there is nothing to request, so the screen closes before any view setup
        // or request.
        if (moduleListDTO == null) {
            finishAfterTransition();
            return;
        }
        initToolbar();
        initRefreshLayout();
        initRecyclerView();
        // The first load passes an empty keyword, meaning no filter.
        requestActivities("");
    }

    //请求活动列表数据
    private void requestActivities(String keyword) {
        // The page size 20 must equal the threshold in showActivities, or paging would stop early
        // or never stop.
        getPresenter().loadActivities(pageNo, 20, keyword,
            moduleListDTO.getModuleId(), studentId);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void showActivities(BasePage<ActivityBean> response) {
        // A null response changes nothing here; the refresh indicator is still stopped in
        // onComplete.
        if (response == null) {
            return;
        }
        // A page shorter than 20 is taken as the last one, so load more turns off and pageNo stays
        // put. Example: a full first page moves pageNo from 1 to 2; a second page of 7 then turns
        // load more off, leaving pageNo at 2 with 27 items shown.
        if (response.data.size() < 20) {
            setLoadMoreEnabled(false);
        } else {
            pageNo++;
        }
        activityList.addAll(response.data);
        adapter.notifyDataSetChanged();

        srlActivity.finishRefresh(); //结束刷新
        srlActivity.finishLoadMore();//结束加载更多
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 115:
                //获取查询结果，请求服务器，更新列表
                String keyword = data.getStringExtra("queryResult");
                // A null or empty keyword keeps the current list and paging.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                searchKeyword = keyword;
                // A new search clears the list and restarts at page 1. Later load more calls reuse
                // this keyword. Load more is turned back on because a short page may have turned it
                // off.
                activityList.clear();
                pageNo = 1;
                requestActivities(searchKeyword);
                setLoadMoreEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Object obj) {
        // Runs when a request finishes. Only from here on is the empty view allowed, so a query
        // with no results shows it.
        super.onComplete(obj);
        finishRefresh(srlActivity);
        setEmptyViewEnabled(true);
        adapter.notifyDataSetChanged();
    }

    private void setLoadMoreEnabled(boolean enabled) {
        srlActivity.setEnableLoadMore(enabled);
    }

    private void setEmptyViewEnabled(boolean enabled) {
        adapter.setUseEmpty(enabled);
    }
}
