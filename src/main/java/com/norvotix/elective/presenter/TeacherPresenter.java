/*
 * Serves the teacher screen with two independent requests. loadTeacherInfo fetches one teacher's
 * profile for onTeacher. loadTeacherCourses fetches one page of that teacher's famous courses for
 * onFamousCourses. Neither request shows loading, and they can be called in any order because they
 * share nothing but the model.
 */
package com.norvotix.elective.presenter;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.base.bean.TeacherInfo;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.elective.model.TeacherApi;
import com.norvotix.elective.view.TeacherView;
import io.reactivex.functions.Consumer;


public class TeacherPresenter extends BasePresenter<TeacherApi, TeacherView> {
    @Override
    protected TeacherApi createModel() {
        return new TeacherApi(getLifecycleOwner());
    }

    public void loadTeacherInfo(int teacherId) {
        getModel().fetchTeacher(teacherId)
                .subscribe(new Consumer<TeacherInfo>() {
                    @Override
                    public void accept(TeacherInfo info) {
                        getView().onTeacher(info);
                    }
                });
    }

    /**
     * The arguments go to fetchTeacherLectures in the same order, page, keyword, pageSize, then
     * teacherId, and the page reaches the view with no empty check.
     */
    public void loadTeacherCourses(int page, String keyword, int pageSize, int teacherId) {
        getModel().fetchTeacherLectures(page, keyword, pageSize, teacherId)
                .subscribe(new Consumer<BasePage<FamousCourse>>() {
                    @Override
                    public void accept(BasePage<FamousCourse> courseBasePage) {
                        getView().onFamousCourses(courseBasePage);
                    }
                });
    }
}
