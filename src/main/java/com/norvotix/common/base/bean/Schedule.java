package com.norvotix.common.base.bean;

/**
 * <pre>
 *     desc  : 班级课表实体
 * </pre>
 */
public class Schedule{

    /**
     * className : string
     * classRoomName : string
     * courseClassTime : string
     * schoolName : string
     */

    public String className;
    /**
     * All fields are strings; any missing key stays null.
     */
    public String classRoomName;
    public String courseClassTime;
    public String schoolName;
}
