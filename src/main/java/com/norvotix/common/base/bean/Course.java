package com.norvotix.common.base.bean;

/**
 * <pre>
 *     desc  : 我的课程
 * </pre>
 */
public class Course{
    /**
     * courseClassId : 0
     * courseClassName : string
     * courseImg : string
     * showStatus : string
     * totalPrice : 0
     */

    public long courseClassId;
    /**
     * courseClassId above is a long; the other fields map to keys by name.
     */
    public String courseClassName;
    public String courseImg;
    public String showStatus;
    public int totalPrice;
}
