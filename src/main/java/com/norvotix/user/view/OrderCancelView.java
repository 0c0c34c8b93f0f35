package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;

/**
 * describe: 申请退课
 */
public interface OrderCancelView extends BaseView2 {

    void onOrderCancelled(BaseResponse response);

    /**
     * Separate from onOrderCancelled. Both hand over the raw BaseResponse.
     */
    void onRefundSubmitted(BaseResponse response);
}
