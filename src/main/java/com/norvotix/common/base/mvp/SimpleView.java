package com.norvotix.common.base.mvp;

import com.norvotix.common.base.bean.Student;

import java.util.List;

/**
 * A screen that also shows the user's students.
 */
public interface SimpleView extends BaseView2 {

    void onStudents(List<Student> students);
}
