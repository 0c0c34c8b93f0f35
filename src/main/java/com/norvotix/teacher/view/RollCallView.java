/*
 * Callbacks RollCallPresenter uses to show a student page, a status-update reply and attendance
 * totals.
 */
package com.norvotix.teacher.view;

import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.mvp.BaseView2;
import com.norvotix.teacher.bean.RollCallResult;
import com.norvotix.teacher.bean.Student;

public interface RollCallView extends BaseView2 {

    void showStudents(BasePage<Student> page);

    /**
     * Receives the Long parsed from the status put reply.
     */
    void showSignInStatus(Long studentScheduleId);

    void showRollCallResult(RollCallResult result);
}
