/*
 * Receives one honorary adviser's detail once it has loaded.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.elective.bean.HonoraryDetail;

public interface HonoraryDetailView extends BaseView2 {

    void onHonoraryDetail(HonoraryDetail detail);
}
