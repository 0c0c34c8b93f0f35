/*
 * Screen side of the activity detail: the presenter hands it one ActivityDetail.
 */
package com.norvotix.main.mvp.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.main.bean.ActivityDetail;

public interface ActivityDetailView extends BaseView2 {

    void showActivityDetail(ActivityDetail detail);
}
