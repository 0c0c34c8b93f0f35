/*
 * Callbacks PreparePresenter uses to show a loaded lesson plan or report a save reply.
 */
package com.norvotix.teacher.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.teacher.bean.Prepare;

public interface PrepareView extends BaseView2 {

    void showPrepare(Prepare prepare);

    void onPrepareSaved(BaseResponse response);
}
