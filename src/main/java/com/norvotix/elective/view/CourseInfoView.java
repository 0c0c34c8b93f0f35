/*
 * Receives lecture info; VideoActivity implements it to build its player.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.bean.CourseInfo;
import com.norvotix.common.base.mvp.BaseView2;

public interface CourseInfoView extends BaseView2 {

    void onCourseInfo(CourseInfo info);
}
