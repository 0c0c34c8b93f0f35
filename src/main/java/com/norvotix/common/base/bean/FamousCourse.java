package com.norvotix.common.base.bean;

/**
 * <pre>
 *     desc  : 名师课
 * </pre>
 */
public class FamousCourse {
    /**
     * cover : string
     * lectureAmount : 0
     * lectureId : 0
     * lectureName : string
     * teacherName : string
     * title : string
     */

    public String cover;
    public int lectureAmount;
    /**
     * lectureId is an int here, unlike the long ids in other beans.
     */
    public int lectureId;
    public String lectureName;
    public String teacherName;
    public String title;
}
