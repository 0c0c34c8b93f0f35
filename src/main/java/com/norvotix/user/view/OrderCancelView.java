package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;

/**
 * describe: 申请退课
 */
public interface OrderCancelView extends BaseView2 {

    void onCodeSent(BaseResponse response);

    /**
     * Separate from onCodeSent. Both hand over the raw BaseResponse.
     */
    void onMobileChanged(BaseResponse response);
}
