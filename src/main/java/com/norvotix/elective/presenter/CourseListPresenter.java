/*
 * Requests one page of courses from the model and hands the whole page to the view, with the
 * request wrapped in the loading state. The model is built from the presenter's lifecycle owner. A
 * failed request shows its error message as a short toast instead of reaching the view.
 */
package com.norvotix.elective.presenter;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.Course;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.elective.model.CourseListApi;
import com.norvotix.elective.view.CourseListView;
import io.reactivex.functions.Consumer;


public class CourseListPresenter extends BasePresenter<CourseListApi, CourseListView> {
    @Override
    protected CourseListApi createModel() {
        return new CourseListApi(getLifecycleOwner());
    }

    /**
     * Loads one page of courses for a school, grade year and category; both the success and
     * failure callbacks end the loading state.
     */
    public void loadCourses(String schoolId, int gradeYear, int categoryId, int page, int pageSize) {
        showLoading();
        getModel().fetchCourseList(schoolId, gradeYear, categoryId, page, pageSize)
                .subscribe(new Consumer<BasePage<Course>>() {
                    @Override
                    public void accept(BasePage<Course> data) {
                        // Loading is hidden before the view gets the page, so onCourseList runs
                        // with the indicator already gone.
                        hideLoading();
                        getView().onCourseList(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The toast shows the throwable's message text, and on failure the view
                        // gets no callback.
                        ToastUtil.showShortToast(throwable.getMessage());
                        hideLoading();
                    }
                });
    }
}
