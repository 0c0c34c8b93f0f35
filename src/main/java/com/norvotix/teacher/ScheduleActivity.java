/*
 * Shows a teacher's schedule as a calendar with a course list beneath it. On start-up it reads
 * today from the calendar widget, fills the day, month.year and weekday labels, sets up the list
 * and limits the calendar to a two-week window. It then asks the presenter for the dates in that
 * window that have courses. showScheduleDates stores those dates and marks them on the calendar.
 * After that, picking a date outside the set clears the list without a request, while other picks
 * ask the presenter for that date's courses, which come back through showCourses.
 */
package com.norvotix.teacher;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotix.common.base.BaseFullScreenActivity;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.DateUtils;
import com.norvotix.common.util.DensityUtil;
import com.norvotix.common.util.MiscUtils;
import com.norvotix.common.widget.SpaceItemDecoration;
import com.norvotix.teacher.bean.Course;
import com.norvotix.teacher.presenter.ScheduleDatePresenter;
import com.norvotix.teacher.ui.adapter.ScheduleAdapter;
import com.norvotix.teacher.view.ScheduleView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import app.util.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@Route(path = "/teacher/ScheduleActivity")
public class ScheduleActivity extends BaseFullScreenActivity<ScheduleDatePresenter> implements CalendarView.OnCalendarSelectListener, ScheduleView {

    @BindView(R2.id.iv_teacher_detail_bg)
    View ivTeacherBg;
    @BindView(R2.id.iv_teacher_detail_img)
    ImageView ivTeacherImg;
    @BindView(R2.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R2.id.tv_current_week)
    TextView tvCurrentWeek;
    @BindView(R2.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R2.id.calendarView)
    CalendarView calendarView;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The selected date, with the month 1-based as the calendar widget reports it; setupCalendar
     * subtracts 1 before handing it to GregorianCalendar.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    /**
     * The backing list shared with the adapter; it is cleared and refilled in place and then shown
     * through notifyDataSetChanged.
     */
    private List<Course> courses = new ArrayList<>();
    private ScheduleAdapter adapter;
    /**
     * Dates with courses, kept as the strings showScheduleDates received; onCalendarSelect
     * compares them with formatDate output, so both must use the same zero padding.
     */
    private Set<String> recordedDates = new HashSet<>();
    /**
     * Stays false until showScheduleDates first runs; until then every pick goes to the presenter,
     * because the still-empty recordedDates would otherwise hide all courses.
     */
    private boolean scheduleDatesLoaded = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_t;
    }

    /**
     * Order matters: today's date is read before the calendar range is set, and the adapter exists
     * before loadScheduleDates can deliver results.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();
        // 显示当前日期
        showCurrentDay(curDay);
        showCurrentDate(curMonth, curYear);
        showCurrentWeek(curYear, curMonth, curDay);
        // 设置列表
        setupRecyclerView();
        // 设置日历
        setupCalendar(curYear, curMonth, curDay);
        // 加载排课日期
        loadScheduleDates();
    }

    @OnClick({R2.id.iv_schedule_back})
    public void onClick() {
        finishAfterTransition();
    }

    @Override
    protected ScheduleDatePresenter createPresenter() {
        return new ScheduleDatePresenter();
    }

    /**
     * Builds the marker for one day: the day's scheme color and text, plus an empty Scheme and a
     * red Scheme with the same text added to its scheme list.
     */
    private Calendar createCourseScheme(int year,
                                        int month,
                                        int day,
                                        int color,
                                        String text) {

        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);

        calendar.addScheme(new Calendar.Scheme());

        // 自定义标记
        calendar.addScheme(Color.RED, "课");

        return calendar;
    }

    /**
     * Joins year-month-day, padding only month and day to two digits: month 3 and day 5 become 03
     * and 05, while the year is printed as is.
     */
    private String formatDate(int year, int month, int day) {
        return String.format(
                "%s-%s-%s",
                year,

                String.format(
                        Locale.getDefault(),
                        "%02d",
                        month
                ),

                String.format(
                        Locale.getDefault(),
                        "%02d",
                        day
                )
        );
    }

    private void setupCalendar(int year, int month, int day) {
        // 日期改变监听器
        calendarView.setOnCalendarSelectListener(this);
        // The selectable range is seven days either side of today, the same window loadScheduleDates
        // requests, crossing into the previous or next month where it reaches past this one.
        java.util.Calendar from = new java.util.GregorianCalendar(year, month - 1, day - 7);
        java.util.Calendar to = new java.util.GregorianCalendar(year, month - 1, day + 7);
        // Both ends rely on GregorianCalendar's leniency to normalise day - 7 and day + 7. For
        // example, day 3 of March becomes the 24th of February in a non-leap year. MONTH is read
        // back 0-based, hence the + 1 for the widget.
        calendarView.setRange(
                from.get(java.util.Calendar.YEAR), from.get(java.util.Calendar.MONTH) + 1,
                from.get(java.util.Calendar.DAY_OF_MONTH),
                to.get(java.util.Calendar.YEAR), to.get(java.util.Calendar.MONTH) + 1,
                to.get(java.util.Calendar.DAY_OF_MONTH)
        );
    }

    // 初始化列表
    private void setupRecyclerView() {
        // The adapter is built over the shared courses list, so later clear and addAll calls on
        // that list are what it shows.
        adapter = new ScheduleAdapter(courses);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(
                        DensityUtil.dpToPx(20.0F),
                        DensityUtil.dpToPx(16.0F)
                )
        );
        // 空白页
        View empty = View.inflate(getApplicationContext(), R.layout.view_empty_view, null);
        ((ImageView) empty.findViewById(R.id.iv_empty)).setImageResource(R.drawable.pic_empty_no_course);
        adapter.setEmptyView(empty);
        // The empty view is only attached here; it stays switched off until a lookup finds no
        // courses, so the placeholder does not show before any data has arrived.
        setAdapterEmpty(false);
    }

    private void loadScheduleDates() {
        // The offsets -7 and 7 match the seven-day calendar range set in setupCalendar, so every
        // selectable day falls inside the requested window.
        String startDate = MiscUtils.getDateAfterDays(-7);
        String endDate = MiscUtils.getDateAfterDays(7);
        getPresenter().loadScheduleDates(startDate, endDate);
    }

    /**
     * Month then year joined by a dot, without padding; month 3 shows as 3, not 03.
     */
    private void showCurrentDate(int month, int year) {
        String currentDate = String.format(
                "%s.%s",
                month, year
        );
        tvCurrentDate.setText(currentDate);
    }

    private void showCurrentDay(int day) {
        tvCurrentDay.setText(String.valueOf(day));
    }

    private void showCurrentWeek(int year, int month, int day) {
        String date = formatDate(year, month, day);
        // DateUtils.getWeekdayName receives the padded year-MM-dd string from formatDate.
        tvCurrentWeek.setText(DateUtils.getWeekdayName(date));
    }

    /**
     * Passes the flag to the adapter's setUseEmpty; it is set to true on the paths that find no
     * courses for a date.
     */
    private void setAdapterEmpty(boolean empty) {
        adapter.setUseEmpty(empty);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Stores the picked date and refreshes the three header labels, then decides whether a
        // lookup is needed.
        curDay = calendar.getDay();
        curMonth = calendar.getMonth();
        curYear = calendar.getYear();
        showCurrentDate(curMonth, curYear);
        showCurrentDay(curDay);
        showCurrentWeek(curYear, curMonth, curDay);

        String date = formatDate(calendar.getYear(),
                curMonth,
                calendar.getDay());

        // Once the schedule dates are known, a date not among them has no courses, so the list is
        // emptied locally and the presenter is not called. Before that, every date goes to the
        // presenter.
        if (scheduleDatesLoaded && !recordedDates.contains(date)) {
            // 无课程
            courses.clear();
            setAdapterEmpty(true);
            adapter.notifyDataSetChanged();
            return;
        }
        // The result arrives later through showCourses.
        getPresenter().loadCoursesByDate(date);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void showCourses(List<Course> courses) {
        // When CheckUtil reports no courses, the list is emptied and the empty view is switched
        // on. Otherwise the list is replaced in place.
        if (!CheckUtil.isCollectionNotEmpty(courses)) {
            this.courses.clear();
            setAdapterEmpty(true);
            adapter.notifyDataSetChanged();
            return;
        }
        // Clearing and refilling keeps the same list instance the adapter was given, instead of
        // assigning a new one it would never see.
        this.courses.clear();
        this.courses.addAll(courses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showScheduleDates(String[] dates) {
        // The flag is set before the null check, so even a null result makes later picks that are
        // not in recordedDates skip the presenter.
        scheduleDatesLoaded = true;
        if (!CheckUtil.isNotNull(dates)) {
            return;
        }
        Map<String, Calendar> map = new HashMap<>();
        // 清空原有标记
        calendarView.clearSchemeDate();
        // Each date is split on '-' into year, month and day. recordedDates keeps the raw string
        // even if parsing fails, so matching in onCalendarSelect uses the received text.
        for (String date : dates) {
            recordedDates.add(date);
            String[] parts = date.split("-");
            try {
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                // The map key is the marker Calendar's toString, and the value is a second
                // Calendar built from the same fields.
                map.put(createCourseScheme(
                        year, month, day,
                        Color.RED,
                        "课").toString(),
                        createCourseScheme(
                                year, month, day,
                                Color.RED,
                                "课"));
                LogUtils.info("year = " + year +
                        " , month " + month +
                        " ,day " + day);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtils.e(e, "get onCalendarList error ");
            }
        }
        // All markers are applied in one call after the loop, replacing those cleared above.
        calendarView.setSchemeDate(map);
    }
}
