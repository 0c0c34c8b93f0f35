package com.norvotix.teacher.bean;

/**
 * One row of the roll-call student list. signInStatus is an int code.
 */
public class Student {

    //课程表id
    public String studentScheduleId;
    //学生名称
    public String studentName;
    //性别
    public int studentSex;
    //班级
    public String studentClass;
    //年级
    public int studentGrade;
    //签到状态
    public int signInStatus;

}
