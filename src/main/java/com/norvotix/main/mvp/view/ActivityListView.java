/*
 * Screen side of the activity list, which receives each page wrapped in BasePage.
 */
package com.norvotix.main.mvp.view;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.main.bean.ActivityBean;

public interface ActivityListView extends BaseView2 {

    void showActivities(BasePage<ActivityBean> page);
}
