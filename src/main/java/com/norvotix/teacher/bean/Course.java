package com.norvotix.teacher.bean;

/**
 * One scheduled lesson as a teacher sees it. The status fields are plain int codes whose values
 * are not given any meaning here. attendanceJson holds JSON text that is not parsed in this class.
 */
public class Course {
    //课程表id
    public String teacherScheduleId;
    //签到状态
    public int signInStatus;
    //课堂签到状态
    public int attendanceStatus;
    //教案状态
    public int prepareLessonsStatus;
    //总结状态
    public int summaryStatus;
    //班级名称
    public String className;
    //报名人数
    public int signUpNumber;
    //课程时间
    public String classTime;
    //教室名称
    public String classRoomName;
    //学校名称
    public String schoolName;
    //学校地址
    public String schoolAddress;
    //考勤信息
    public String attendanceJson;

    //上课日期
    public String courseDate;
}
