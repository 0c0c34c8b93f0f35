/*
 * Loads the teacher's course pages and sends sign-in through CourseModel, passing each reply or
 * error message to the attached CourseView. The model is made by createModel from the presenter's
 * lifecycle owner, and each call subscribes at once with a success consumer and an error consumer.
 */
package com.norvotix.teacher.presenter;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.teacher.bean.Course;
import com.norvotix.teacher.bean.Sign;
import com.norvotix.teacher.bean.TeacherSignDTO;
import com.norvotix.teacher.model.CourseModel;
import com.norvotix.teacher.view.CourseView;
import io.reactivex.functions.Consumer;


public class CoursePresenter extends BasePresenter<CourseModel, CourseView> {

    @Override
    protected CourseModel createModel() {
        return new CourseModel(getLifecycleOwner());
    }

    public void loadCourses(int status, int currPage, int pageSize) {
        getModel().getCourses(status, currPage, pageSize)
                .subscribe(new Consumer<BasePage<Course>>() {
                    @Override
                    public void accept(BasePage<Course> coursePage) throws Exception {
                        // Pages are shown only while a view is attached.
                        if (getView() != null) {
                            getView().showCourses(coursePage);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures reach showError with a null first argument and the throwable's
                        // message.
                        getView().showError(null, e.getMessage());
                    }
                });
    }

    public void signIn(TeacherSignDTO dto) {
        getModel().signIn(dto)
                .subscribe(new Consumer<Sign>() {
                    @Override
                    public void accept(Sign sign) throws Exception {
                        // The parsed Sign is handed to the view as is.
                        getView().showSignResult(sign);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        getView().showError(null, e.getMessage());
                    }
                });
    }
}
