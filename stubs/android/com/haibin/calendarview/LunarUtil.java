/*
 * Part of the haibin CalendarView stand-in (com.haibin.calendarview, not served): the lunar text of
 * a day, from the platform's ChineseCalendar (API 24 and later), and the 24 solar terms of the years
 * 2000 to 2099 by the usual day formula [Y * 0.2422 + C] - L with its known exceptions.
 */
package com.haibin.calendarview;

import android.os.Build;

import java.util.GregorianCalendar;

final class LunarUtil {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八",
            "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    /** Two to a month, from 小寒 in January to 冬至 in December. */
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};
    /** The C of each term for the 21st century. */
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};
    /** The years where the formula is a day off: {year, term, correction}. */
    private static final int[][] TERM_EXCEPTIONS = {{2019, 0, -1}, {2082, 1, 1}, {2026, 3, -1},
            {2084, 5, 1}, {2008, 9, 1}, {2016, 12, 1}, {2002, 14, 1}, {2089, 19, 1}, {2089, 20, 1},
            {2021, 23, -1}};

    private LunarUtil() {
    }

    static String lunarText(int year, int month, int day) {
        // Below API 24 the lunar text is empty in this stub, while the library works it out from
        // its own tables on every API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(
                new GregorianCalendar(year, month - 1, day, 12, 0).getTime());
        int lunarDay = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay != 1) {
            return DAYS[lunarDay - 1];
        }
        String name = MONTHS[chinese.get(android.icu.util.ChineseCalendar.MONTH)];
        return chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
    }

    static String solarTerm(int year, int month, int day) {
        if (year < 2000 || year > 2099 || month < 1 || month > 12) {
            return "";
        }
        int y = year % 100;
        for (int term = (month - 1) * 2; term < month * 2; term++) {
            // L counts the leap years before the term; January and February terms do not count this year
            int leapYears = term < 4 ? (y == 0 ? -1 : (y - 1) / 4) : y / 4;
            int termDay = (int) (y * 0.2422 + TERM_C[term]) - leapYears;
            for (int[] exception : TERM_EXCEPTIONS) {
                if (exception[0] == year && exception[1] == term) {
                    termDay += exception[2];
                }
            }
            if (termDay == day) {
                return TERMS[term];
            }
        }
        return "";
    }
}
