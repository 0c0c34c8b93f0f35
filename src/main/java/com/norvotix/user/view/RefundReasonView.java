/*
 * Callbacks for the refund screen, matching OrderCancelModel: the Reason list from
 * loadRefundReasons and the BaseResponse of cancelOrder.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.Reason;

import java.util.List;

/**
 * describe: 申请退课
 */
public interface RefundReasonView extends BaseView2 {

    void showRefundReasons(List<Reason> reasons);

    void onCancelSuccess(BaseResponse response);

}
