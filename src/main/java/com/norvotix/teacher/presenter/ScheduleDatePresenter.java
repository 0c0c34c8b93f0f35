/*
 * Loads the schedule dates in a range and the courses on one date through ScheduleModel, passing
 * results to ScheduleView. Both calls share one error path.
 */
package com.norvotix.teacher.presenter;

import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.teacher.bean.Course;
import com.norvotix.teacher.model.ScheduleModel;
import com.norvotix.teacher.view.ScheduleView;


import java.util.List;
import io.reactivex.functions.Consumer;

public class ScheduleDatePresenter extends BasePresenter<ScheduleModel, ScheduleView> {


    @Override
    protected ScheduleModel createModel() {
        return new ScheduleModel(getLifecycleOwner());
    }

    public void loadScheduleDates(String startDate, String endDate) {
        // Each load shows loading first; success hides it after updating the view, and failure
        // hides it in onError.
        showLoading();
        getModel().getScheduleDates(startDate, endDate).subscribe(new Consumer<String[]>() {
            @Override
            public void accept(String[] response) {
                getView().showScheduleDates(response);
                hideLoading();
            }
        }, e -> onError(e));
    }

    public void loadCoursesByDate(String date) {
        showLoading();
        getModel().getCoursesByDate(date).subscribe(new Consumer<List<Course>>() {
            @Override
            public void accept(List<Course> courses) {
                getView().showCourses(courses);
                hideLoading();
            }
        }, e -> onError(e));
    }

    /**
     * Hides loading, then toasts the error message only when CheckUtil.isNotEmptyString accepts
     * it, so an error without such a message closes loading silently.
     */
    private void onError(Throwable e) {
        hideLoading();
        if (CheckUtil.isNotEmptyString(e.getMessage())) {
            ToastUtil.showShortToast(e.getMessage());
        }
    }
}
