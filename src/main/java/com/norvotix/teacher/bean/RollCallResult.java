package com.norvotix.teacher.bean;

/**
 * Roll-call totals for one lesson, returned by RollCallModel.getRollCallResult.
 */
public class RollCallResult {
    //应到
    public int shouldCount;
    //迟到
    public int lateCount;
    //请假
    public int leaveCount;
    //实到
    public int arrivedCount;

}
