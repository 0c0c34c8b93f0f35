/*
 * Teacher list callback, which receives one PageTeacher per load.
 */
package com.norvotix.main.mvp.view;

import com.norvotix.common.base.bean.PageTeacher;
import com.norvotix.common.base.mvp.BaseView2;

public interface TeacherView extends BaseView2 {

    void showTeachers(PageTeacher pageTeacher);
}
