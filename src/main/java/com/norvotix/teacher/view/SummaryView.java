/*
 * Callbacks SummaryPresenter uses to show a loaded summary or report a save reply.
 */
package com.norvotix.teacher.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.teacher.bean.Summary;

public interface SummaryView extends BaseView2 {

    void showSummary(Summary summary);

    void onSummarySaved(BaseResponse response);
}
