/*
 * Shows one tab of a user's orders as a paged list inside a pull-to-refresh layout, filtered by an
 * order status taken from the fragment's "position" argument. On the first resume of each view it
 * registers a local broadcast receiver, builds the list and adapter, and asks the presenter for
 * page 1; results come back through showOrders or onNetworkError. pageNo and refreshing are shared
 * by every load path: a refresh resets pageNo to 1 and marks the next result as a replacement,
 * while load more appends. Paying runs payOrder, then showPayOrder picks Alipay or WeChat, and a
 * successful pay result reloads page 1.
 */
package com.norvotix.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvotix.common.base.BaseFragment;
import com.norvotix.common.base.BaseMvpFragment;
import com.norvotix.common.base.bean.Channel;
import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.bean.PageOrder;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.user.presenter.OrderListPresenter;
import com.norvotix.user.view.OrderListView;
import com.norvotix.user.ui.adapter.OrderAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单共通页面
 */

public class OrderFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListView {
    @BindView(R2.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R2.id.srl_order)
    SmartRefreshLayout srlOrder;

    /**
     * Backing list handed to OrderAdapter in initList; it is changed in place and then the adapter
     * is notified.
     */
    private List<PageOrder.Order> orders = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a page arrives in showOrders.
     */
    private int pageNo = 1;
    private OrderAdapter orderAdapter;
    /**
     * Gates the one-time setup in onResume; onDestroyView sets it back to true.
     */
    private boolean firstResume = true;
    /**
     * True while the pending request is for page 1, so its result replaces the list instead of
     * being appended.
     */
    private boolean refreshing = true;
    /**
     * Tab index read from the "position" argument and turned into a status filter by
     * getOrderStatus.
     */
    int currentPosition;

    /**
     * Registered on the first onResume after a view is created and unregistered in onDestroyView.
     */
    BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // autoRefresh starts the layout's refresh, which runs onRefresh below and reloads page
            // 1.
            srlOrder.autoRefresh();
        }
    };

    /**
     * The position stored here is read back in onResume to pick the status filter.
     */
    public static BaseFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        BaseFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_orders;
    }

    @Override
    protected void initData() {
    }


    /**
     * orderAdapter is created in initList and is null before it, so this method depends on
     * initList having run.
     */
    private void initViews() {
        rvOrder.addItemDecoration(new SpaceItemDecoration(
                DensityUtil.dpToPx(20.0F),
                DensityUtil.dpToPx(12.0F))
        );
        orderAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        orderAdapter.setConfirmListener(new OrderAdapter.ConfirmListener() {
            @Override
            public void onConfirm(PageOrder.Order data, Channel payChannel) {
                // The presenter's reply for this order arrives in showPayOrder, which chooses the
                // payment path.
                getPresenter().payOrder(data.orderId, payChannel.method);
            }
        });
        View emptyView = View.inflate(getActivity().getApplicationContext(),
                R.layout.view_empty_view, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.drawable.pic_no_order);
        orderAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until onNetworkError turns it on, so nothing shows as empty
        // before the first result.
        setEmptyEnabled(false);
    }

    private void initList() {
        srlOrder.resetNoMoreData();
        srlOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same steps as reloadOrders: back to page 1, replace the list, and allow load
                // more again.
                pageNo = 1;
                refreshing = true;
                loadOrders();
                setLoadMoreEnabled(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is not changed here because showOrders already moved it past the last
                // page shown.
                refreshing = false;
                loadOrders();
            }
        });
        srlOrder.setEnableAutoLoadMore(true);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter(R.layout.item_order, orders);
        rvOrder.setAdapter(orderAdapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole Order is sent as the serializable extra "order" to the detail screen.
        PageOrder.Order data = orders.get(position);
        Logger.d("order.orderStatus === " + data.orderStatus);

        ARouter.getInstance()
                .build("/user/OrderDetailActivity")
                .withSerializable("order", data)
                .navigation();
    }

    @Override
    public void showOrders(PageOrder pageOrder) {
        // Only a page-1 result drops the old orders; a load-more result is appended after them.
        if (refreshing) {
            orders.clear();
        }
        List<PageOrder.Order> orderList = pageOrder.data;

        // 20 is the page size sent in loadOrders, so a shorter page is the last one. Example: 20
        // orders arrive, so load more stays on and pageNo goes from 1 to 2; 7 arrive, so load more
        // turns off.
        if (orderList.size() < 20) {
            setLoadMoreEnabled(false);
        } else {
            setLoadMoreEnabled(true);
        }
        addOrders(orderList);
        // Runs for refreshes too: a refresh sets pageNo to 1 and this moves it to 2, ready for the
        // next load more.
        pageNo++;
        // Both indicators are ended because this method does not track whether a refresh or a load
        // more was running.
        finishLoading();
        refreshAdapter();

        Logger.d("currentPosition ==" + currentPosition);

    }

    private void addOrders(List<PageOrder.Order> orderList) {
        orders.addAll(orderList);
    }

    private void loadOrders() {
        // Asks for page pageNo with 20 orders; a null status means no status filter.
        getPresenter().loadOrderPage(pageNo, 20, getOrderStatus());
    }

    private void refreshAdapter() {
        orderAdapter.notifyDataSetChanged();

    }

    private void registerCancelReceiver(IntentFilter intentFilter) {
        // Only broadcasts sent through LocalBroadcastManager within this app process reach the
        // receiver.
        intentFilter.addAction("com.norvotix.education.OrderCancel");
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(cancelReceiver, intentFilter);
    }

    @Override
    public void onWeChatPayResult(int result, long orderId) {
        // 0 is treated as success; any other result leaves the list unchanged.
        if (result == 0) {
            // 支付成功
            reloadOrders(true, orderId);
        }
    }

    @Override
    public void showPayOrder(OrderRes orderRes) {
        // A channel other than these two values leads to no payment call.
        if (TextUtils.equals(orderRes.payChannel, "ALIPAY_APP")) {
            payByAlipay(orderRes);
        } else if (TextUtils.equals(orderRes.payChannel, "WXPAY_APP")) {
            payByWechat(orderRes);
        }
    }

    private void payByAlipay(OrderRes orderRes) {
        getPresenter().requestPay(getActivity(), orderRes.paySign, orderRes.orderId);
    }

    private void payByWechat(OrderRes orderRes) {
        getPresenter().wechatPay(getActivity(), orderRes.paySign, orderRes.orderId);
    }

    @Override
    public void onPayResult(Map<String, String> map, long orderId) {
        Logger.d("onAliPayResult map == " + map);
        String resultStatus = map.get("resultStatus");
        // "9000" counts as success and reloads the list; any other status shows the memo text as a
        // toast.
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            reloadOrders(true, orderId);
        } else {
            // 支付失败
            ToastUtil.showShortToast(map.get("memo"));
            Logger.d("map===" + map);
        }
    }

    private void setLoadMoreEnabled(boolean enabled) {
        srlOrder.setEnableLoadMore(enabled);
    }

    private void setEmptyEnabled(boolean enabled) {
        orderAdapter.setUseEmpty(enabled);
    }

    /**
     * Starts a page-1 reload without the pull animation.
     */
    private void reloadOrders(boolean orderPaid, long orderId) {
        pageNo = 1;
        refreshing = true;
        loadOrders();
        setLoadMoreEnabled(true);
    }


    private void finishLoading() {
        srlOrder.finishRefresh();
        srlOrder.finishLoadMore();
    }

    private Integer getOrderStatus() {
        // Maps tab index to status: 0 gives null (all orders), 1 gives 0, 2 gives 1, 3 gives 3 and
        // 4 gives 2. Any other index also gives null.
        switch (currentPosition) {
            case 0:
                return null;
            case 1:
                return 0;
            case 4:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
        }

        return null;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration made on the first resume of this view.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(cancelReceiver);
        // A recreated view is set up again on its first resume and lists the first page anew.
        firstResume = true;
        pageNo = 1;
        refreshing = true;
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup runs once per view. currentPosition must be set before loadOrders, and initList
        // before initViews.
        if (firstResume) {

            // Registered once per view and removed in onDestroyView.
            IntentFilter intentFilter = new IntentFilter();
            registerCancelReceiver(intentFilter);

            Bundle bundle = getArguments();
            if (CheckUtil.isNotNull(bundle)) {
                // Without arguments currentPosition keeps its current value, which is 0 for a new
                // fragment, so every order is listed.
                currentPosition = bundle.getInt("position");
            }
            Logger.d("onViewCreated currentPosition ===" + currentPosition);
            initList();
            initViews();
            loadOrders();
            firstResume = false;
        }
    }

    @Override
    public void onNetworkError(Object reason) {
        super.onNetworkError(reason);

        // A failed first page or refresh clears the list and shows the empty view; a failed load
        // more keeps the orders already shown. pageNo is left as it was.
        if (refreshing) {
            // pageNo is left alone, so a later load more asks for the same page again.
            orders.clear();
        }
        setEmptyEnabled(true);
        orderAdapter.notifyDataSetChanged();
        finishRefreshing(srlOrder);

    }
}
