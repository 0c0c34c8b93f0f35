/*
 * Sign-in request body: the schedule id with latitude and longitude, sent as JSON.
 */
package com.norvotix.teacher.bean;

public class TeacherSignDTO {

    //课程表id
    public String teacherScheduleId;
    //纬度
    public double lat;
    //经度
    public double lng;

}
