/*
 * Receives the Result of QueryOrderModel.queryOrder so the payment outcome can be shown.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView;
import com.norvotix.user.bean.Result;

/**
 * describe: 订单支付结果查询
 */
public interface QueryResultView extends BaseView {

    void showQueryResult(Result result);

}
