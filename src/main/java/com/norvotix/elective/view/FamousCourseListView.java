/*
 * Receives pages of lectures, the same FamousCourse type that TeacherView gets.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.base.mvp.BaseView2;

public interface FamousCourseListView extends BaseView2 {

    void onFamousCourses(BasePage<FamousCourse> page);
}
