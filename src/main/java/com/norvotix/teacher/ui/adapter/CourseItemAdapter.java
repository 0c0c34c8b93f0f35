/*
 * Binds Course rows for a course list, filling the class name, head count, date with time, and
 * location the same way for every row. It then picks one of three binders according to the
 * displayMode given at construction. Each binder sets which of the attendance block, divider line
 * and summary button are visible, and sets the text, colour and enabled state of the prepare,
 * roll-call and sign-in buttons from the row's integer status codes. When a row carries
 * attendanceJson, showAttendance parses it into an Attendance and writes a formatted count line.
 */
package com.norvotix.teacher.ui.adapter;

import android.content.Context;

import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.JsonUtils;
import com.norvotix.teacher.R;
import com.norvotix.teacher.bean.Attendance;
import com.norvotix.teacher.bean.Course;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CourseItemAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    /**
     * Fixed for the adapter's life; 0, 1 and 2 select a binder, and any other value binds only the
     * shared fields.
     */
    private final int displayMode;

    /**
     * @param displayMode 加载本界面的方式，是未上课、上课中还是已结束 0->未上课;1->上课中;2->已结束
     */
    public CourseItemAdapter(List<Course> data, int displayMode) {
        super(R.layout.item_course_fragment, data);
        this.displayMode = displayMode;
        // Registers these four buttons so that taps on them reach the child-click listener set on
        // the adapter.
        addChildClickViewIds(R.id.tv_lesson_prepare, R.id.tv_lesson_sign, R.id.tv_lesson_order, R.id.tv_lesson_summary);

    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        helper.setText(R.id.tv_class_name, item.className);
        // Example: a signUpNumber of 30 shows "30人/班".
        String signUpStr = String.format("%s人/班", item.signUpNumber);
        helper.setText(R.id.tv_signUpNumber, signUpStr);
        String classTime = String.format("%s %s", item.courseDate, item.classTime);
        helper.setText(R.id.tv_time, classTime);
        // Address, school name and room are joined by single spaces; a null field prints as "null"
        // through String.format.
        String address = String.format("%s %s %s", item.schoolAddress, item.schoolName, item.classRoomName);
        helper.setText(R.id.tv_location, address);

        // Application context used by the binders to look up string resources.
        Context context = getContext().getApplicationContext();
        if (displayMode == 0) {//未上课
            bindNotStarted(helper, item, context);
        } else if (1 == displayMode) {  //上课中
            bindInClass(helper, item, context);
        } else if (2 == displayMode) {//历史课程
            bindEnded(helper, item, context);

        }
    }

    /**
     * 未上课
     */
    private void bindNotStarted(BaseViewHolder helper, Course item, Context context) {
        // Not-started mode hides the attendance block and the summary button.
        helper.setGone(R.id.tv_attendance_contain, true);
        helper.setGone(R.id.tv_lesson_summary_line, true);
        helper.setGone(R.id.tv_lesson_summary, true);
        // The divider is shown here because the attendance block is hidden.
        helper.setGone(R.id.tv_line, false);

        //备课
        if (item.prepareLessonsStatus == 0) {
            // Both branches keep prepare enabled and change only text and colour; any non-zero
            // status, e.g. 1 or -1, counts as prepared.
            helper.setEnabled(R.id.tv_lesson_prepare, true);
            helper.setText(R.id.tv_lesson_prepare, context.getText(R.string.lesson_prepare));
            helper.setTextColorRes(R.id.tv_lesson_prepare, R.color.colorAccent);
        } else {
            helper.setEnabled(R.id.tv_lesson_prepare, true);
            helper.setText(R.id.tv_lesson_prepare, context.getText(R.string.lesson_prepared));
            helper.setTextColorRes(R.id.tv_lesson_prepare, R.color.color_0cbe61);
        }
        //点名
        if (item.attendanceStatus == 0) {
            // Attendance statuses 0, 1 and -1 are handled; any other value leaves this button as
            // it was last bound, which on a recycled row may be another course's state.
            helper.setText(R.id.tv_lesson_order, context.getText(R.string.lesson_order));
            helper.setEnabled(R.id.tv_lesson_order, true);
            helper.setTextColorRes(R.id.tv_lesson_order, R.color.colorAccent);
        } else if (item.attendanceStatus == 1) {
            // A roll call already taken stays enabled in this mode.
            helper.setText(R.id.tv_lesson_order, context.getText(R.string.have_lesson_order));
            helper.setEnabled(R.id.tv_lesson_order, true);
            helper.setTextColorRes(R.id.tv_lesson_order, R.color.color_0cbe61);
        } else if (item.attendanceStatus == -1) {
            helper.setText(R.id.tv_lesson_order, context.getText(R.string.lesson_order));
            helper.setTextColorRes(R.id.tv_lesson_order, R.color.color_333333);
            helper.setEnabled(R.id.tv_lesson_order, false);
        }
        //签到
        if (item.signInStatus == 0) {
            // Only status 0 leaves sign-in enabled here; 1 and -1 disable it, and values such as 2
            // are not handled in this mode.
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.sign_up));
            helper.setEnabled(R.id.tv_lesson_sign, true);
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.colorAccent);
        } else if (1 == item.signInStatus) {
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.color_0cbe61);
            helper.setEnabled(R.id.tv_lesson_sign, false);
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.have_sign_up));
        } else if (-1 == item.signInStatus) {
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.sign_up));
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.color_333333);
            helper.setEnabled(R.id.tv_lesson_sign, false);
        }
    }

    /**
     * 加载历史课程
     */
    private void bindEnded(BaseViewHolder helper, Course item, Context context) {
        //第一个按钮不可用，第三个按钮-课堂总结可用
        helper.setGone(R.id.tv_lesson_summary_line, false);
        helper.setGone(R.id.tv_lesson_summary, false);
        // The attendance block is shown only when attendanceJson is non-empty; otherwise it is
        // hidden and the line shown again, as a recycled row may have swapped them.
        if (CheckUtil.isNotEmptyString(item.attendanceJson)) {
            helper.setGone(R.id.tv_line, true);
            helper.setGone(R.id.tv_attendance_contain, false);
            // Replaced below by the formatted text from showAttendance under the same condition.
            helper.setText(R.id.tv_attendance, "" + item.attendanceJson);
        } else {
            helper.setGone(R.id.tv_line, false);
            helper.setGone(R.id.tv_attendance_contain, true);
        }
        //备课
        if (item.prepareLessonsStatus == -1) {
            // Only -1 and 1 are handled for prepare here, and both disable the button; status 0
            // leaves its previous text, colour and enabled state.
            helper.setText(R.id.tv_lesson_prepare, context.getText(R.string.un_lesson_prepare));
            helper.setTextColorRes(R.id.tv_lesson_prepare, R.color.color_333333);
            helper.setEnabled(R.id.tv_lesson_prepare, false);
        } else if (item.prepareLessonsStatus == 1) {
            helper.setEnabled(R.id.tv_lesson_prepare, false);
            helper.setText(R.id.tv_lesson_prepare, context.getText(R.string.lesson_prepared));
            helper.setTextColorRes(R.id.tv_lesson_prepare, R.color.color_0cbe61);
        }

        //课堂总结
        if (item.summaryStatus == -1) {
            // Summary status -1 disables and greys the button, 0 enables it in the accent colour;
            // other values leave it unchanged.
            helper.setEnabled(R.id.tv_lesson_summary, false);
            helper.setTextColorRes(R.id.tv_lesson_summary, R.color.color_333333);
        } else if (item.summaryStatus == 0) {
            helper.setEnabled(R.id.tv_lesson_summary, true);
            helper.setTextColorRes(R.id.tv_lesson_summary, R.color.colorAccent);
        }

        //点名
        if (CheckUtil.isNotEmptyString(item.attendanceJson)) {
            // The visibility calls repeat the result of the earlier branch under the same
            // condition; showAttendance then writes the formatted counts.
            helper.setGone(R.id.tv_line, true);
            helper.setGone(R.id.tv_attendance_contain, false);
            showAttendance(helper, item);
        }
        if (item.attendanceStatus == -1) {
            // Roll call is disabled in both handled cases; status 0 is not handled in ended mode.
            helper.setText(R.id.tv_lesson_order, context.getText(R.string.un_lesson_order));
            helper.setEnabled(R.id.tv_lesson_order, false);
            helper.setTextColorRes(R.id.tv_lesson_order, R.color.color_333333);
        } else if ((item.attendanceStatus == 1)) {
            helper.setText(R.id.tv_lesson_order, context.getText(R.string.have_lesson_order));
            helper.setEnabled(R.id.tv_lesson_order, false);
            helper.setTextColorRes(R.id.tv_lesson_order, R.color.color_0cbe61);
        }

        //签到
        if (item.signInStatus == 0) {
            // Every handled sign-in status disables the button in this mode; 0 and -1 share the
            // same grey text, and 2 shows the absent text in red.
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.un_sign_up));
            helper.setEnabled(R.id.tv_lesson_sign, false);
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.color_333333);
        } else if (1 == item.signInStatus) {
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.color_0cbe61);
            helper.setEnabled(R.id.tv_lesson_sign, false);
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.have_sign_up));
        } else if (2 == item.signInStatus) {
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.absent));
            helper.setEnabled(R.id.tv_lesson_sign, false);
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.red);

        } else if (-1 == item.signInStatus) {
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.un_sign_up));
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.color_333333);
            helper.setEnabled(R.id.tv_lesson_sign, false);
        }

    }

    /**
     * 显示考勤结果
     */
    private void showAttendance(BaseViewHolder helper, Course item) {
        // Parses the row's JSON on each bind. The format then passes arrivedCount, lateCount,
        // leaveCount and absenteeismCount in that order, which must match the placeholders in
        // rollCallResultStrCourse.
        Attendance attendance = JsonUtils.parseObject(item.attendanceJson, Attendance.class);
        String resultStr = String.format(getContext().getApplicationContext().getResources().getString(R.string.rollCallResultStrCourse), attendance.arrivedCount, attendance.lateCount, attendance.leaveCount, attendance.absenteeismCount);
        helper.setText(R.id.tv_attendance, resultStr);
    }

    /**
     * 上课中
     */
    private void bindInClass(BaseViewHolder helper, Course item, Context context) {
        // The summary button and its line are hidden while class is in progress.
        helper.setGone(R.id.tv_lesson_summary_line, true);
        helper.setGone(R.id.tv_lesson_summary, true);

        //点名
        if (CheckUtil.isNotEmptyString(item.attendanceJson)) {
            // Both branches set the divider and the attendance block, so a recycled row never
            // keeps another row's visibility here.
            helper.setGone(R.id.tv_line, true);
            helper.setGone(R.id.tv_attendance_contain, false);
            showAttendance(helper, item);
        } else {
            helper.setGone(R.id.tv_line, false);
            helper.setGone(R.id.tv_attendance_contain, true);
        }


        //备课
        if (item.prepareLessonsStatus == 0) {
            // As in not-started mode, prepare stays enabled in both branches.
            helper.setEnabled(R.id.tv_lesson_prepare, true);
            helper.setText(R.id.tv_lesson_prepare, context.getText(R.string.lesson_prepare));
            helper.setTextColorRes(R.id.tv_lesson_prepare, R.color.colorAccent);
        } else {
            helper.setEnabled(R.id.tv_lesson_prepare, true);
            helper.setText(R.id.tv_lesson_prepare, context.getText(R.string.lesson_prepared));
            helper.setTextColorRes(R.id.tv_lesson_prepare, R.color.color_0cbe61);
        }
        //点名
        if (item.attendanceStatus == 0) {
            // Only 0 and 1 are handled for roll call here; -1 or any other value keeps the
            // button's previous state.
            helper.setText(R.id.tv_lesson_order, context.getText(R.string.lesson_order));
            helper.setEnabled(R.id.tv_lesson_order, true);
            helper.setTextColorRes(R.id.tv_lesson_order, R.color.colorAccent);
        } else if ((item.attendanceStatus == 1)) {
            helper.setText(R.id.tv_lesson_order, context.getText(R.string.have_lesson_order));
            helper.setEnabled(R.id.tv_lesson_order, true);
            helper.setTextColorRes(R.id.tv_lesson_order, R.color.color_0cbe61);
        }

        //签到
        if (item.signInStatus == 0) {
            // Sign-in is enabled only for status 0; statuses 1, 2 and -1 disable it, with 2 shown
            // in red.
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.sign_up));
            helper.setEnabled(R.id.tv_lesson_sign, true);
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.colorAccent);
        } else if (1 == item.signInStatus) {
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.color_0cbe61);
            helper.setEnabled(R.id.tv_lesson_sign, false);
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.have_sign_up));
        } else if (2 == item.signInStatus) {
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.absent));
            helper.setEnabled(R.id.tv_lesson_sign, false);
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.red);
        } else if (-1 == item.signInStatus) {
            helper.setText(R.id.tv_lesson_sign, context.getText(R.string.sign_up));
            helper.setEnabled(R.id.tv_lesson_sign, false);
            helper.setTextColorRes(R.id.tv_lesson_sign, R.color.color_333333);
        }
    }

}
