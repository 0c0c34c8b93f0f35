/*
 * Date helpers built on SimpleDateFormat and Calendar in the default locale and time zone:
 * getWeekdayName maps getWeekday's Calendar day number to a Chinese weekday name, while formatTime
 * and parseTime convert between epoch milliseconds and text with a fresh formatter per call.
 */
package com.norvotix.common.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 参数：yyyy-MM-dd
     * 如：2017-12-15
     */
    public static String getWeekdayName(String date) {
        String weekday = "";
        // DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday, so 2017-12-15, a Friday, gives 6
        // and "星期五"; the default branch leaves the empty string.
        switch (getWeekday(date)) {
            case 1:
                weekday = "星期日";
                break;
            case 2:
                weekday = "星期一";
                break;
            case 3:
                weekday = "星期二";
                break;
            case 4:
                weekday = "星期三";
                break;
            case 5:
                weekday = "星期四";
                break;
            case 6:
                weekday = "星期五";
                break;
            case 7:
                weekday = "星期六";
                break;
            default:
                break;
        }
        return weekday;
    }

    /**
     * 星期
     *
     * @param dateStr 参数：yyyy-MM-dd
     *                   如：2017-12-15
     */
    public static int getWeekday(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        // An empty string means today; dateStr must not be null, since equals is called on it.
        if (dateStr.equals("")) {
            calendar.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            try {
                date = sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // When parsing fails the calendar keeps the current time, so an unreadable date yields
            // today's weekday.
            if (date != null) {
                calendar.setTime(new Date(date.getTime()));
            }
        }
        return calendar.get(Calendar.DAY_OF_WEEK); // 获取是周几
    }

    /**
     * 格式化成时间格式
     * yyyy/MM/dd HH:mm:ss
     * yyyy/MM/dd
     */
    public static String formatTime(long time, String format) {
        // A null or empty pattern falls back to the slash pattern with seconds, e.g. 0 ms in a
        // UTC+8 default zone formats as 1970/01/01 08:00:00.
        String targetFormat = TextUtils.isEmpty(format) ? "yyyy/MM/dd HH:mm:ss" : format;
        SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(time);
    }

    /**
     * 解析时间格式
     * yyyy-MM-dd HH:mm:ss
     * yyyy-MM-dd
     */
    public static long parseTime(String time, String format) {
        long result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Empty input returns 0 without parsing; an unparseable string also ends at 0, so callers
        // cannot tell the two apart.
        if (TextUtils.isEmpty(time)) {
            return result;
        }
        try {
            Date date = sdf.parse(time);
            if (date != null) {
                result = date.getTime();
            }
        } catch (ParseException ignored) {
        }
        return result;
    }
}
