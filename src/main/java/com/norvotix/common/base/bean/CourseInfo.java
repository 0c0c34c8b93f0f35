package com.norvotix.common.base.bean;

/**
 * Both fields stay null if the response leaves them out.
 */
public class CourseInfo {
    /**
     * introduce : string
     * videoUrl : string
     */

    public String introduce;
    public String videoUrl;
}
