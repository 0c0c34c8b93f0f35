/*
 * Callbacks CoursePresenter uses to hand a page of courses or a sign-in reply to its screen.
 */
package com.norvotix.teacher.view;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.teacher.bean.Course;
import com.norvotix.teacher.bean.Sign;

public interface CourseView extends BaseView2 {

    void showCourses(BasePage<Course> page);

    void showSignResult(Sign sign);
}
