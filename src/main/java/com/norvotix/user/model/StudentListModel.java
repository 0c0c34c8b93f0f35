/*
 * Manages the students attached to the current user. loadStudents lists them as Student objects,
 * and deleteStudent removes one by id with a DELETE request that emits a BaseResponse.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.Student;

import java.util.List;
import io.reactivex.Observable;

public class StudentListModel extends BaseModel {

    public StudentListModel(LifecycleOwner provider) {
        super(provider);
    }

    /**
     * 当前用户的学生信息列表
     * /api-user/app-user/students
     */
    public Observable<List<Student>> loadStudents() {
        return RequestClients.get().asList(getLifecycleOwner(),
                "/api-user/app-user/students",
                Student.class);
    }

    /**
     * 删除当前用户的学生信息
     * /api-user/app-user/student/{studentId}
     */
    public Observable<BaseResponse> deleteStudent(long studentId) {
        // The id goes into the path, so 15 gives /api-user/app-user/student/15. The same path
        // without an id is where AreaSchoolModel.saveStudent posts new students.
        String url = String.format("/api-user/app-user/student/%s", studentId);
        return RequestClients.delete().asObject(getLifecycleOwner(),
                url,
                BaseResponse.class);
    }
}
