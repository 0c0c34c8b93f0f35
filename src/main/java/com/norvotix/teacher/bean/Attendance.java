package com.norvotix.teacher.bean;

/**
 * Counts of arrived, absent, late and on-leave students, kept as plain public fields.
 */
public class Attendance {

    //实到
    public int arrivedCount;
    //缺勤
    public int absenteeismCount;
    //迟到
    public int lateCount;
    //请假
    public int leaveCount;

}
