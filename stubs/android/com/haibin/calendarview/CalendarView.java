/*
 * Stand-in for the haibin CalendarView (com.haibin.calendarview, not served): a row of weekday names
 * over a ViewPager of months (or of weeks, with app:calendar_show_mode="only_week_view"). The pages
 * are the MonthView / WeekView subclass named by app:month_view / app:week_view; they draw the days
 * with their schemes. A tap selects a day in range and tells the listener; turning to another page
 * selects today or the page's first day in range. The attributes are read through the app's R
 * (src/main/res/values/attrs_calendarview.xml), since this package has no resources of its own.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvotix.common.R;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CalendarView extends LinearLayout {

    private static final int MODE_ONLY_WEEK = 1;
    /**
     * The week always starts on Sunday with these fixed names; the library sets the start through
     * week_start_with and draws the bar with the WeekBar class named by week_bar_view.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /** The height of one row of days. */
    final int itemHeight;
    final int selectedThemeColor;
    final int selectedTextColor;
    Calendar selected;

    private final boolean weekMode;
    private final Constructor<?> pageConstructor;
    private final ViewPager pager;
    private final Calendar today;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private Calendar min = day(utc(1971, 1, 1));
    private Calendar max = day(utc(2055, 12, 31));
    private OnCalendarSelectListener listener;
    /** Set while the code itself turns the pager, whose page change then selects nothing. */
    private boolean turningPager;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        // Only only_week_view is told apart here, so the library's other modes, such as
        // both_month_week_view, all give month pages.
        weekMode = a.getInt(R.styleable.CalendarView_calendar_show_mode, 0) == MODE_ONLY_WEEK;
        String pageClass = a.getString(weekMode ? R.styleable.CalendarView_week_view : R.styleable.CalendarView_month_view);
        itemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height, (int) (56 * density));
        selectedThemeColor = a.getColor(R.styleable.CalendarView_selected_theme_color, 0xFF489DFF);
        selectedTextColor = a.getColor(R.styleable.CalendarView_selected_text_color, Color.WHITE);
        a.recycle();
        if (pageClass == null) {
            throw new IllegalStateException("CalendarView needs app:" + (weekMode ? "week_view" : "month_view"));
        }
        try {
            pageConstructor = context.getClassLoader().loadClass(pageClass).getConstructor(Context.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CalendarView cannot make " + pageClass, e);
        }

        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(utc(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH)));
        selected = today;

        LinearLayout weekBar = new LinearLayout(context);
        int padding = (int) (8 * density);
        weekBar.setPadding(0, padding, 0, padding);
        for (String weekday : WEEKDAYS) {
            TextView name = new TextView(context);
            name.setText(weekday);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(12);
            name.setTextColor(0xFF999999);
            weekBar.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new ViewPager(context);
        pager.setAdapter(new PageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!turningPager) {
                    onPageShown(position);
                }
            }
        });
        // Every month page here is MonthView.ROWS rows high; the library's month_view_show_mode
        // can instead fit the rows to the month.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, (weekMode ? 1 : MonthView.ROWS) * itemHeight));
        turnTo(pageOf(selected), false);
    }

    /**
     * There are no scrolling methods such as scrollToCurrent or scrollToNext, which the library's
     * CalendarView has.
     */
    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** The listener first hears the day already selected (isClick false), once the view is attached. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null) {
            post(() -> {
                if (this.listener != null && inRange(selected)) {
                    this.listener.onCalendarSelect(selected, false);
                }
            });
        }
    }

    /**
     * The days that can be selected. A day outside its month counts over into the next or the
     * previous one, so (2024, 3, 0) is 29 February.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        Calendar newMin = day(utc(minYear, minMonth, minDay));
        Calendar newMax = day(utc(maxYear, maxMonth, maxDay));
        if (epochDay(newMin) > epochDay(newMax)) {
            return;
        }
        min = newMin;
        max = newMax;
        if (!inRange(selected)) {
            selected = min;
        }
        turningPager = true;
        pager.getAdapter().notifyDataSetChanged();
        turningPager = false;
        turnTo(pageOf(selected), false);
    }

    public void clearSchemeDate() {
        schemes.clear();
        refreshPages();
    }

    /** The marked days, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        refreshPages();
    }

    void onDayClicked(Calendar calendar) {
        if (!inRange(calendar)) {
            if (listener != null) {
                listener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        refreshPages();
        turnTo(pageOf(calendar), true);
        if (listener != null) {
            listener.onCalendarSelect(calendar, true);
        }
    }

    private void onPageShown(int page) {
        Calendar choice = null;
        for (Calendar calendar : itemsOf(page)) {
            boolean onPage = weekMode || calendar.isCurrentMonth();
            if (!onPage || !inRange(calendar)) {
                continue;
            }
            if (calendar.equals(selected)) {
                return;
            }
            if (choice == null || calendar.isCurrentDay()) {
                choice = calendar;
            }
        }
        if (choice == null) {
            return;
        }
        selected = choice;
        refreshPages();
        if (listener != null) {
            listener.onCalendarSelect(choice, false);
        }
    }

    private void turnTo(int page, boolean smooth) {
        if (page != pager.getCurrentItem()) {
            turningPager = true;
            pager.setCurrentItem(page, smooth);
            turningPager = false;
        }
    }

    private void refreshPages() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            BaseView page = (BaseView) pager.getChildAt(i);
            page.setup(this, itemsOf((Integer) page.getTag()));
        }
    }

    private boolean inRange(Calendar calendar) {
        long day = epochDay(calendar);
        return day >= epochDay(min) && day <= epochDay(max);
    }

    private int pageOf(Calendar calendar) {
        if (weekMode) {
            return (int) ((epochDay(calendar) - firstWeekStart()) / 7);
        }
        return monthIndex(calendar) - monthIndex(min);
    }

    private static int monthIndex(Calendar calendar) {
        return calendar.getYear() * 12 + calendar.getMonth() - 1;
    }

    /** The Sunday on or before the first day of the range. */
    private long firstWeekStart() {
        GregorianCalendar start = utc(min.getYear(), min.getMonth(), min.getDay());
        return epochDay(min) - (start.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY);
    }

    /** The days a page shows, with their schemes, whether they are today and in the page's month. */
    private List<Calendar> itemsOf(int page) {
        GregorianCalendar cursor;
        int count;
        int pageMonth;
        if (weekMode) {
            cursor = new GregorianCalendar(UTC);
            cursor.setTimeInMillis((firstWeekStart() + 7L * page) * DAY_MS);
            count = 7;
            pageMonth = monthIndex(selected);
        } else {
            pageMonth = monthIndex(min) + page;
            cursor = utc(pageMonth / 12, pageMonth % 12 + 1, 1);
            cursor.add(java.util.Calendar.DAY_OF_MONTH,
                    java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
            count = 7 * MonthView.ROWS;
        }
        List<Calendar> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Calendar calendar = day(cursor);
            calendar.setCurrentMonth(monthIndex(calendar) == pageMonth);
            calendar.setCurrentDay(calendar.equals(today));
            Calendar scheme = schemes.get(calendar.toString());
            if (scheme != null) {
                calendar.copySchemeOf(scheme);
            }
            items.add(calendar);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    /** A date at midnight UTC; lenient, so a day outside its month counts over. */
    private static GregorianCalendar utc(int year, int month, int day) {
        GregorianCalendar date = new GregorianCalendar(UTC);
        date.clear();
        date.set(year, month - 1, day);
        return date;
    }

    private static Calendar day(GregorianCalendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        int weekday = date.get(java.util.Calendar.DAY_OF_WEEK);
        calendar.setWeekend(weekday == java.util.Calendar.SATURDAY || weekday == java.util.Calendar.SUNDAY);
        return calendar;
    }

    private static long epochDay(Calendar calendar) {
        long millis = utc(calendar.getYear(), calendar.getMonth(), calendar.getDay()).getTimeInMillis();
        return millis >= 0 ? millis / DAY_MS : (millis - DAY_MS + 1) / DAY_MS;
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageOf(max) + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseView page;
            try {
                page = (BaseView) pageConstructor.newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            page.setTag(position);
            page.setup(CalendarView.this, itemsOf(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Only these two callbacks exist here; the library also has month-change, year-change,
     * week-change and long-click listeners.
     */
    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
