/*
 * Receives each loaded page of featured courses.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.elective.bean.Feature;

public interface FeatureListView extends BaseView2 {

    void onFeatureList(BasePage<Feature> records);
}
