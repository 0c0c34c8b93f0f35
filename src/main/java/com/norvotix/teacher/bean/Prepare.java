package com.norvotix.teacher.bean;

/**
 * Lesson plan for one scheduled lesson. PrepareModel fetches it by id and posts the whole object
 * back as JSON.
 */
public class Prepare {
    //课程表id
    public String teacherScheduleId;
    //教案id
    public long lessonId;

    //班级名称
    public String className;
    //教师名称
    public String teacherName;
    //班级类型
    public String classType;
    //班级课次
    public int classLesson;
    //教师活动
    public String teacherActivities;
    //教学重点
    public String teachKey;
    //教学难点
    public String teachDifficulty;
    //教学目标
    public String teachGoal;
    //教学活动
    public String teachActivities;
    //参考
    public String reference;
}
