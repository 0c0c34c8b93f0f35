/*
 * Shows one student's courses for a chosen day: a calendar limited to the two weeks around today
 * marks the days that have courses, and the list below shows that day's schedules or an
 * empty-state panel. initStatusBar fills the date header, sets up the calendar and list, and asks
 * SchedulePresenter for the students. onStudents then picks a student and requests both the course
 * dates and the current day's schedules, whose replies come back through onScheduleDates and
 * onSchedules. Selecting a calendar day or another student repeats the schedule request for the
 * day held in curYear, curMonth and curDay.
 */
package com.norvotix.elective;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.base.bean.Schedule;
import com.norvotix.common.base.bean.Student;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DateUtils;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.util.SharedPrefsHelper;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.common.widget.StudentPickerDialog;
import com.norvotix.elective.presenter.SchedulePresenter;
import com.norvotix.elective.view.ScheduleView;
import com.norvotix.elective.ui.ScheduleAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Opened through ARouter by this path; CalendarView calls back through OnCalendarSelectListener,
 * and the presenter's results arrive through the ScheduleView methods.
 */
@Route(path = "/elective/CourseScheduleActivity")
public class CourseScheduleActivity extends BaseFullScreenActivity<SchedulePresenter>
        implements CalendarView.OnCalendarSelectListener, ScheduleView {
    @BindView(R2.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R2.id.tv_current_week)
    TextView tvCurrentWeek;
    @BindView(R2.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R2.id.calendarView)
    CalendarView calendarView;
    @BindView(R2.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R2.id.rv_schedule)
    RecyclerView rvSchedule;
    @BindView(R2.id.tv_schedule_Stu_name)
    TextView tvScheduleStuName;
    @BindView(R2.id.ll_empty_course)
    LinearLayout llEmptyCourse;
    /**
     * Handed to ScheduleAdapter in setupRecyclerView; onSchedules and onCalendarSelect clear and
     * refill this list in place and then notify the adapter.
     */
    private List<Schedule> schedules = new ArrayList<>();
    /**
     * Stays null until onStudents receives a non-empty list.
     */
    private List<Student> students;
    /**
     * Null until onStudents or the picker sets it; loadScheduleDates and loadSchedules read its
     * studentId, so they run only after one of those.
     */
    private Student currentStudent;
    private ScheduleAdapter scheduleAdapter;//时间表
    /**
     * The day shown in the header and used for schedule requests; the month is treated as 1-based,
     * which is why setupCalendar subtracts 1 before building a GregorianCalendar.
     */
    private int curYear, curMonth, curDay;
    /**
     * Filled from onScheduleDates and checked with formatDate output, so both must use the same
     * zero-padded year-month-day form.
     */
    private Set<String> scheduledDates = new HashSet<>(); // 存储所有有课程的日期
    /**
     * Becomes true on the first onScheduleDates reply; until then onCalendarSelect always asks the
     * presenter instead of trusting scheduledDates.
     */
    private boolean calendarLoaded = false; // 标记日历是否已经加载完成

    private void setCurrentDay(int currentDay) {
        tvCurrentDay.setText(String.valueOf(currentDay));
    }

    /**
     * Builds an unpadded year-month-day string, unlike formatDate, and shows the weekday name
     * DateUtils returns for it.
     */
    private void setCurrentWeek(int year, int month, int day) {
        String date = String.format("%s-%s-%s", year, month, day);
        tvCurrentWeek.setText(DateUtils.getWeekdayName(date));
    }

    /**
     * Month comes first, then the year, joined by a dot with no padding.
     */
    private void setCurrentDate(int month, int year) {
        String date = String.format("%s.%s", month, year);
        tvCurrentDate.setText(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.action_course_schedule;
    }

    /**
     * Used as the setup hook. Schedules are not loaded here because they need currentStudent,
     * which is only set in onStudents.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // The current-day fields must be read before setupCalendar, which centres the selectable
        // range on them.
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();

        setCurrentDate(curMonth, curYear);
        setCurrentDay(curDay);
        setCurrentWeek(curYear, curMonth, curDay);

        setupCalendar(curYear, curMonth, curDay);
        setupRecyclerView();

        // 加载学生
        getPresenter().loadStudents();
    }

    /**
     * Builds a marker for one day: color and text set its main scheme, and an empty Scheme plus a
     * red "课" Scheme are always added on top, whatever arguments are passed.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(Color.RED, "课");
        return calendar;
    }

    /**
     * Zero-pads month and day but not the year, so month 3, day 5 become 03 and 05; this is the
     * form matched against scheduledDates and sent to the presenter.
     */
    private String formatDate(int year, int month, int day) {
        return String.format("%s-%s-%s",
                year,
                String.format(Locale.getDefault(), "%02d", month),
                String.format(Locale.getDefault(), "%02d", day));
    }

    private void setupCalendar(int year, int month, int day) {
        calendarView.setOnCalendarSelectListener(this);
        // Days outside day-7 to day+7 go to onCalendarOutOfRange, which ignores them. Both ends
        // roll over into the adjacent month where needed.
        java.util.Calendar from = new java.util.GregorianCalendar(year, month - 1, day - 7);
        java.util.Calendar to = new java.util.GregorianCalendar(year, month - 1, day + 7);
        // GregorianCalendar is lenient, so an out-of-month day normalises: on day 3 of month 5,
        // from is day -4, which becomes day 26 of month 4; MONTH is 0-based, hence the +1.
        calendarView.setRange(from.get(java.util.Calendar.YEAR), from.get(java.util.Calendar.MONTH) + 1, from.get(java.util.Calendar.DAY_OF_MONTH),
                to.get(java.util.Calendar.YEAR), to.get(java.util.Calendar.MONTH) + 1, to.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private void setupRecyclerView() {
        scheduleAdapter = new ScheduleAdapter(R.layout.item_schedule, schedules);
        rvSchedule.setAdapter(scheduleAdapter);
        rvSchedule.setLayoutManager(new LinearLayoutManager(this));
        // Spacing values are given in dp and converted to pixels for the current screen density.
        rvSchedule.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(16.0F)));
    }

    private void loadScheduleDates() {
        getPresenter().loadScheduleDates(currentStudent.studentId);
    }

    /**
     * The date sent to the presenter uses formatDate's zero-padded form.
     */
    private void loadSchedules(int year, int month, int day) {
        String date = formatDate(year, month, day);
        getPresenter().loadSchedules(date, currentStudent.studentId);
    }

    /**
     * The annotation uses R2 ids, as ButterKnife needs constant ids in library modules, while the
     * runtime comparison uses the R ids of the clicked view.
     */
    @OnClick({R2.id.iv_schedule_back, R2.id.ll_schedule})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_schedule_back) {
            finish();
        } else if (id == R.id.ll_schedule) {
            showStudentPicker();
        }
    }

    private void showStudentPicker() {
        // students is only set once onStudents has received a non-empty list.
        StudentPickerDialog studentPickerDialog = new StudentPickerDialog(context, students);
        // The chosen student is saved and its data reloaded for the day currently held in curYear,
        // curMonth and curDay, not for today.
        studentPickerDialog.setListener(new StudentPickerDialog.StudentPickerListener() {
            @Override
            public void onStudentSelected(List<Student> students, int position) {
                currentStudent = students.get(position);
                // Saved so that onStudents picks this student again the next time the screen
                // opens.
                SharedPrefsHelper.getInstance().putLong("currentStudentId", currentStudent.studentId);
                Logger.d("选择的学生是 : " + currentStudent.studentName);
                tvScheduleStuName.setText(currentStudent.studentName);
                // Course dates refresh the calendar marks; the schedules request fills the list
                // for the shown day.
                loadScheduleDates(); //加载课程日期
                loadSchedules(curYear, curMonth, curDay);
            }

            @Override
            public void onCancel() {
            }
        });
        studentPickerDialog.getDialog().show();
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Stored so a later student change reloads the day the user last selected.
        curDay = calendar.getDay();
        curMonth = calendar.getMonth();
        curYear = calendar.getYear();
        setCurrentDate(curMonth, curYear);
        setCurrentDay(curDay);
        setCurrentWeek(curYear, curMonth, curDay);

        // 有课日期已加载且所选日期无课时，直接显示空状态
        String date = formatDate(curYear, curMonth, curDay);
        // Once course dates are known, a day not among them is shown as empty without a presenter
        // request; before that reply arrives, every selection goes to the presenter.
        if (calendarLoaded && !scheduledDates.contains(date)) {
            schedules.clear();/// 确保课程列表清空并更新UI
            rvSchedule.setVisibility(View.GONE);
            llEmptyCourse.setVisibility(View.VISIBLE);
            scheduleAdapter.notifyDataSetChanged();
            return;
        }

        // Before onStudents has picked a student, selecting a day only updates the header.
        if (currentStudent != null) {
            loadSchedules(curYear, curMonth, curDay);
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onStudents(List<Student> students) {
        // A null or empty list leaves students and currentStudent unset, so no schedules are
        // requested.
        if (!CheckUtil.isCollectionNotEmpty(students)) {
            return;
        }
        this.students = students;
        // The saved id defaults to -1 when nothing was stored; the first student whose id matches
        // is taken, otherwise the first in the list.
        long studentId = SharedPrefsHelper.getInstance().getLong("currentStudentId", -1L);
        for (Student student : students) {
            if (studentId == student.studentId) {
                currentStudent = student;
                break;
            }
        }
        // A student set by an earlier call is kept when the saved id matches no one in the new
        // list.
        if (currentStudent == null) {
            currentStudent = this.students.get(0);
        }
        if (CheckUtil.isCollectionNotEmpty(students)) {
            tvScheduleStuName.setText(currentStudent.studentName);
        }
        // Both requests go out together; their replies may arrive in either order, as
        // onScheduleDates and onSchedules touch separate state.
        loadScheduleDates();
        loadSchedules(curYear, curMonth, curDay);
    }

    @Override
    public void onSchedules(List<Schedule> schedules) {
        // Toggles between the list and the empty panel before the data itself is replaced.
        if (CheckUtil.isCollectionNotEmpty(schedules)) {
            llEmptyCourse.setVisibility(View.GONE);
            rvSchedule.setVisibility(View.VISIBLE);
        } else {
            rvSchedule.setVisibility(View.GONE);
            llEmptyCourse.setVisibility(View.VISIBLE);
        }
        // 更新课程列表
        this.schedules.clear();
        // The list is refilled in place rather than replaced, and the adapter is then notified.
        this.schedules.addAll(schedules);
        scheduleAdapter.notifyDataSetChanged();
    }

    @Override
    protected SchedulePresenter createPresenter() {
        return new SchedulePresenter();
    }

    @Override
    public void onScheduleDates(String[] scheduleDates) {
        // Set before the null check, so any reply, even without dates, makes onCalendarSelect rely
        // on scheduledDates from then on.
        calendarLoaded = true; // 标记日历已加载完成
        if (!CheckUtil.isNotNull(scheduleDates)) {
            return;
        }
        // Existing calendar marks are removed so only the dates in this reply stay marked.
        calendarView.clearSchemeDate();
        Map<String, Calendar> map = new HashMap<String, Calendar>();
        for (String date : scheduleDates) {
            scheduledDates.add(date);//存储有课程的日期
            // Each entry is expected as year-month-day; a non-numeric part is logged and that day
            // gets no mark, though it was already added to scheduledDates.
            String[] parts = date.split("-");
            try {
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                // Each entry is keyed by the string form of a marker Calendar and maps to an equal
                // marker built by a second createScheme call.
                map.put(createScheme(year, month, day, Color.RED, "课").toString(), createScheme(year, month, day, Color.RED, "课"));
                Logger.d("year = " + year + " , month " + month + " ,day " + day);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Logger.e("get onCalendarList error ", e);
            }
        }
        // Hands all marks to the calendar in one call after the loop.
        calendarView.setSchemeDate(map);
    }
}
