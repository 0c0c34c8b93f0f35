/*
 * Shows a paged list of notices for one client type, twenty per page, with pull-to-refresh and
 * automatic load-more. Setup runs from initStatusBar in a fixed order: titles, list and adapter,
 * refresh listeners, then the request for the first page. The presenter answers through
 * showNotices, which replaces or extends the rows and advances currentPage. It may also answer
 * through onComplete, which ends the refresh animation and turns on the empty view. The refreshing
 * flag is set by the listener before each request and tells showNotices whether the reply replaces
 * the list or is appended to it.
 */
package com.norvotix.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Notice;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.main.mvp.view.NoticeView;
import com.norvotix.main.i.presenter.NoticePresenter;
import com.norvotix.main.ui.adapter.NoticeAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/NoticeActivity")
public class NoticeActivity extends BaseFullScreenActivity<NoticePresenter> implements NoticeView{
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rv_activity)
    RecyclerView mRecyclerView;
    @BindView(R2.id.srl_activity)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.tv_right_text)
    TextView tvRightText;
    private NoticeAdapter adapter;
    /**
     * Filled from the intent extra of the same name by ARouter injection, and sent with every page
     * request.
     */
    @Autowired(name = "clientType")
    int clientType;
    /**
     * Only mutated in place and never reassigned; this is the list handed to the adapter.
     */
    private List<Notice> notices = new ArrayList<>();
    /**
     * The next page to request, counted from 1; showNotices advances it only after a full page
     * arrives.
     */
    private int currentPage = 1;
    private boolean refreshing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_refresh;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The adapter must exist before loadNotices runs, because showNotices and onComplete both
        // use it.
        setupTitles();
        setupRecyclerView();
        setupRefresh();
        loadNotices();
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(notices);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(16.0F)));
        View emptyView = View.inflate(getApplicationContext(), R.layout.view_empty_view, null);
        adapter.setEmptyView(emptyView);
        // The empty view stays off until onComplete turns it on.
        showEmptyView(false);
    }

    private void setupRefresh() {
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and marks the reply so that it replaces the list
                // instead of being appended to it.
                refreshing = true;
                currentPage = 1;
                loadNotices();
                // This turns load-more back on, since an earlier short page may have switched it
                // off.
                setLoadMoreEnabled(true);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This requests currentPage, which the previous full page has already advanced.
                refreshing = false;
                loadNotices();
            }
        });
    }

    private void setupTitles() {
        tvTitle.setText("通知");
        tvRightText.setText("清除未读");
    }

    private void loadNotices() {
        // The page size of 20 must match the last-page check in showNotices.
        getPresenter().loadNotices(currentPage, 20, clientType);
    }

    private void setLoadMoreEnabled(boolean enabled) {
        mSmartRefreshLayout.setEnableLoadMore(enabled);
    }
    private void showEmptyView(boolean show) {
        adapter.setUseEmpty(show);
    }

    @Override
    public void showNotices(BasePage<Notice> basePage) {
        if (refreshing) {
            this.notices.clear();
        }
        // A page with fewer than 20 rows is treated as the last one. For example, 20 rows on page
        // 1 move currentPage to 2 and keep load-more on. A reply of 7 rows leaves currentPage
        // unchanged and switches load-more off.
        if (basePage.data.size() < 20) {
            setLoadMoreEnabled(false);
        } else {
            currentPage++;
            setLoadMoreEnabled(true);
        }
        this.notices.addAll(basePage.data);
        adapter.notifyDataSetChanged();
        finishRefresh(mSmartRefreshLayout);
    }

    @OnClick({R2.id.tv_right_text, R2.id.iv_com_back})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_right_text) {
            //清除未读
            ToastUtil.showShortToast("清除未读");
        } else if (viewId == R.id.iv_com_back) {
            finishAfterTransition();
        }
    }

    @Override
    public void onComplete(Object object) {
        // This runs after a request finishes. Enabling the empty view lets the adapter show it
        // whenever the list holds no notices.
        super.onComplete(object);
        finishRefresh(mSmartRefreshLayout);
        showEmptyView(true);
        adapter.notifyDataSetChanged();
    }
}
