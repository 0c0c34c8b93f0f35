package com.norvotix.teacher.bean;

/**
 * Class summary for one lesson. It is loaded by id and saved as a JSON body.
 */
public class Summary {
    //课程表id
    public String teacherScheduleId;
    //总结id
    public long summaryId;
    //学校名称
    public String schoolName;
    //班级
    public String className;
    //教师名称
    public String teacherName;
    //课堂小结
    public String summary;
    //课堂意外
    public String accident;

}
