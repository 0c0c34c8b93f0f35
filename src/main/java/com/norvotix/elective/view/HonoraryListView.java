/*
 * Receives each loaded page of honorary advisers.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.elective.bean.Honorary;

public interface HonoraryListView extends BaseView2 {

    void onHonoraryList(BasePage<Honorary> page);
}
