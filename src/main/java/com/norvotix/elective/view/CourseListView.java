/*
 * Receives each loaded page of courses as a BasePage of Course.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Course;
import com.norvotix.common.base.mvp.BaseView2;

public interface CourseListView extends BaseView2 {

    void onCourseList(BasePage<Course> records);
}
