package com.norvotix.common.base.bean;

/**
 * <pre>
 *     desc  : 详情页老师信息
 * </pre>
 */
public class TeacherInfo {
    /**
     * introduce : string
     * lectureFlag : 0
     * teacherImg : string
     * teacherName : string
     */

    public String introduce;
    /**
     * The only int here; the other fields are strings.
     */
    public int lectureFlag;
    public String teacherImg;
    public String teacherName;
}
