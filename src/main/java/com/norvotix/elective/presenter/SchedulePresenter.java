package com.norvotix.elective.presenter;

import android.annotation.SuppressLint;

import com.norvotix.common.base.bean.Schedule;
import com.norvotix.common.base.bean.Student;
import com.norvotix.common.base.mvp.BaseSimplePresenter;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.elective.model.ScheduleApi;
import com.norvotix.elective.view.ScheduleView;

import java.util.List;
import io.reactivex.functions.Consumer;


/**
 * Feeds the schedule screen: the student list, the schedule dates of a student, and the schedules
 * of one date for that student.
 */
public class SchedulePresenter extends BaseSimplePresenter<ScheduleApi, ScheduleView> {
    @Override
    protected ScheduleApi createModel() {
        return new ScheduleApi(getLifecycleOwner());
    }

    @SuppressLint("CheckResult")
    public void loadStudents() {
        getModel().fetchStudents()
                .subscribe(new Consumer<List<Student>>() {
                    @Override
                    public void accept(List<Student> students) {
                        getView().onStudents(students);
                    }
                });
    }

    /**
     * Fetches the schedule dates of a student and passes them as a string array to
     * onScheduleDates; this is the only call here that shows loading.
     */
    public void loadScheduleDates(long studentId) {
        showLoading();
        getModel().fetchScheduleDates(studentId)
                .subscribe(new Consumer<String[]>() {
                    @Override
                    public void accept(String[] dates) {
                        hideLoading();
                        getView().onScheduleDates(dates);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortToast(throwable.getMessage());
                        hideLoading();
                    }
                });
    }

    /**
     * No loading state is shown; the list goes to the view as received.
     */
    public void loadSchedules(String date, long studentId) {
        getModel().fetchSchedules(date, studentId).subscribe(new Consumer<List<Schedule>>() {
            @Override
            public void accept(List<Schedule> schedules) {
                getView().onSchedules(schedules);
            }
        });
    }
}
