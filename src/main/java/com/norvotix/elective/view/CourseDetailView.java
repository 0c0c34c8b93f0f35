/*
 * Receives one loaded course detail through onCourseDetail.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.bean.CourseDetail;
import com.norvotix.common.base.mvp.BaseView2;

public interface CourseDetailView extends BaseView2 {

    void onCourseDetail(CourseDetail detail);
}
