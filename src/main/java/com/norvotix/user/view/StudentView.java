/*
 * Receives StudentListModel's results: the student list and the BaseResponse of a deletion.
 */
package com.norvotix.user.view;

import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.Student;

import java.util.List;

public interface StudentView extends BaseView2 {

    void showStudents(List<Student> students);

    void onStudentDeleted(BaseResponse response);

}
