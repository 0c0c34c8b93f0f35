/*
 * Plain data holder pairing a date string with an integer class flag.
 */
package com.norvotix.elective.bean;

public class CalendarBean {
    public String date;
    public int classFlag;
}
