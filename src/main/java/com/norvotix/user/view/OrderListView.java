/*
 * Callbacks for the order list, receiving the PageOrder and OrderRes that OrderListModel's two
 * requests emit.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.bean.OrderRes;
import com.norvotix.common.base.bean.PageOrder;
import com.norvotix.common.base.mvp.BaseView;

/**
 * describe: 订单列表页面
 */
public interface OrderListView extends BaseView {

    void showOrders(PageOrder pageOrder);

    void showPayOrder(OrderRes payOrder);

}
