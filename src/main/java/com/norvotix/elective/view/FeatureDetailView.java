/*
 * Receives one featured course's detail once it has loaded.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.elective.bean.FeatureDetail;

public interface FeatureDetailView extends BaseView2 {

    void onFeatureDetail(FeatureDetail detail);
}
