/*
 * Stand-in for the haibin CalendarView's Calendar (com.haibin.calendarview, not served): one day,
 * with its scheme (the mark a day can carry) and its lunar text. toString() gives the yyyyMMdd key
 * that setSchemeDate's map is keyed by.
 */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {

    /**
     * Holds only these fields; the library's Calendar also carries festivals, leap-month data and
     * a lunar Calendar of its own.
     */
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private boolean weekend;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;
    private String lunar;
    private String solarTerm;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        lunar = null;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        lunar = null;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        lunar = null;
    }

    /** Whether the day belongs to the month shown (in a week, the month of the selected day). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** Whether the day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /** Saturday or Sunday. */
    public boolean isWeekend() {
        return weekend;
    }

    void setWeekend(boolean weekend) {
        this.weekend = weekend;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        addScheme(new Scheme(schemeColor, scheme));
    }

    boolean hasScheme() {
        return (scheme != null && !scheme.isEmpty()) || (schemes != null && !schemes.isEmpty());
    }

    void copySchemeOf(Calendar other) {
        scheme = other.scheme;
        schemeColor = other.schemeColor;
        schemes = other.schemes;
    }

    /** The solar term if the day is one, else the lunar day ("初五"), or the lunar month on its first day. */
    public String getLunar() {
        computeLunar();
        return solarTerm.isEmpty() ? lunar : solarTerm;
    }

    /** The solar term ("清明") that falls on this day, or "". */
    public String getSolarTerm() {
        computeLunar();
        return solarTerm;
    }

    private void computeLunar() {
        if (lunar == null) {
            lunar = LunarUtil.lunarText(year, month, day);
            solarTerm = LunarUtil.solarTerm(year, month, day);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** yyyyMMdd, e.g. 20240305. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /**
     * Scheme has no getters or setters here, and its two-argument constructor is package-private;
     * the library's Scheme has public accessors.
     */
    public static final class Scheme {

        private int schemeColor;
        private String scheme;

        public Scheme() {
        }

        Scheme(int schemeColor, String scheme) {
            this.schemeColor = schemeColor;
            this.scheme = scheme;
        }
    }
}
