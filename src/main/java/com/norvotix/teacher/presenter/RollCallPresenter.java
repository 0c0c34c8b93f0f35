package com.norvotix.teacher.presenter;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BasePresenter;
import com.norvotix.common.util.ToastUtil;
import com.norvotix.teacher.bean.RollCallResult;
import com.norvotix.teacher.bean.Student;
import com.norvotix.teacher.model.RollCallModel;
import com.norvotix.teacher.view.RollCallView;
import io.reactivex.functions.Consumer;


/**
 * Drives the roll-call screen through RollCallModel: a paged, name-filtered student list,
 * per-student sign-in status changes, and the class attendance totals. Each result is reported to
 * RollCallView.
 */
public class RollCallPresenter extends BasePresenter<RollCallModel, RollCallView> {
    @Override
    protected RollCallModel createModel() {
        return new RollCallModel(getLifecycleOwner());
    }

    /**
     * 获取学生名单
     */
    public void loadStudents(String studentName, String scheduleId, int currPage, int pageSize) {
        // Loading is shown here and hidden in both the success and the failure consumer, so each
        // branch must keep its hideLoading call.
        showLoading();
        getModel().getStudents(studentName, scheduleId, currPage, pageSize).subscribe(new Consumer<BasePage<Student>>() {
            @Override
            public void accept(BasePage<Student> studentPage) {
                // The view gets the page before loading is hidden; a failure shows the message as
                // a toast instead.
                getView().showStudents(studentPage);
                hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                hideLoading();
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 更新签到状态
     */
    public void updateSignInStatus(String studentScheduleId, int status) {
        // No loading indicator is used; the Long parsed from the put reply goes to
        // showSignInStatus.
        getModel().updateSignInStatus(studentScheduleId, status).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long response) {
                getView().showSignInStatus(response);
            }
        });
    }

    /**
     * 获取课堂统计数据
     */
    public void loadRollCallResult(String id) {
        showLoading();
        getModel().getRollCallResult(id).subscribe(new Consumer<RollCallResult>() {
            @Override
            public void accept(RollCallResult rollCallResult) {
                getView().showRollCallResult(rollCallResult);
                hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // A failed totals request only hides loading; no message is shown and the view is
                // not told.
                hideLoading();
            }
        });
    }
}
