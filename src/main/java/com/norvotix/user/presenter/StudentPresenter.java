/*
 * Lists the user's students and deletes one by id through StudentListModel, reporting to
 * StudentView. Loading brackets only the list request. A failure to load the list leads to the
 * same empty state as an empty result, after a toast. Deletion shows no loading and passes the
 * server response on as it is.
 */
package com.norvotix.user.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.user.bean.Student;
import com.norvotix.user.model.StudentListModel;
import com.norvotix.user.view.StudentView;


import java.util.List;
import io.reactivex.functions.Consumer;

public class StudentPresenter extends BasePresenter<StudentListModel, StudentView> {


    @Override
    protected StudentListModel createModel() {
        return new StudentListModel(getLifecycleOwner());
    }


    /**
     * Loading is hidden first. A null or empty list then shows the empty state instead of the
     * list, and so does a failure, after a short toast of its message.
     */
    public void loadStudents() {
        showLoading();
        getModel().loadStudents().subscribe(new Consumer<List<Student>>() {
            @Override
            public void accept(List<Student> students) {
                hideLoading();
                if (CheckUtil.isCollectionNotEmpty(students)) {
                    getView().showStudents(students);
                } else {
                    getView().showEmpty(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                ToastUtil.showShortToast(throwable.getMessage());
                getView().showEmpty(null);
            }
        });
    }

    public void deleteStudent(long studentId) {
        // Deletion has no loading state and only a success consumer. The view receives the raw
        // response.
        getModel().deleteStudent(studentId).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                getView().onStudentDeleted(response);
            }
        });
    }

}
