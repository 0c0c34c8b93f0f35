/*
 * Has two callbacks for a teacher page: a page of that teacher's lectures and the teacher's
 * profile.
 */
package com.norvotix.elective.view;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.base.bean.TeacherInfo;
import com.norvotix.common.base.mvp.BaseView2;

public interface TeacherView extends BaseView2 {

    void onFamousCourses(BasePage<FamousCourse> page);

    void onTeacher(TeacherInfo teacherInfo);
}
