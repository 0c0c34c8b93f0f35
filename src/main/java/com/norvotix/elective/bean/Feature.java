/*
 * Data holder for one featured course entry in a paged list.
 */
package com.norvotix.elective.bean;

public class Feature {
    public String courseCategoryName;
    public String courseImg;
    public String courseName;
    public String detailH5Url;
    public int selectCourseId;
}
