/*
 * Callbacks for a screen that loads reasons, uploads images and submits feedback, each receiving
 * the result of one request.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.Reason;

import java.util.List;

public interface RefundReasonListView extends BaseView2 {

    void onImageUploaded(String url);
    void showReasons(List<Reason> reasons);
    /**
     * Receives the raw BaseResponse of a feedback submission.
     */
    void onFeedbackSubmitted(BaseResponse response);

}
