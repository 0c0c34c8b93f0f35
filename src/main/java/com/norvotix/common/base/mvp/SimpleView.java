/*
 * View side of SimpleModel: a screen overrides onStudents only if it shows the list.
 */
package com.norvotix.common.base.mvp;

import com.norvotix.common.base.bean.Student;

import java.util.List;

/**
 * A screen that may also be given the user's students.
 */
public interface SimpleView extends BaseView2 {

    default void onStudents(List<Student> students) {
    }
}
