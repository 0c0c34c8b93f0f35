/*
 * Data holder for a featured course's detail, fetched by selectCourseId.
 */
package com.norvotix.elective.bean;

public class FeatureDetail {
    public String courseName;
    public int selectCourseId;
    public String courseIntroduce;
    public String courseCategoryName;
    public String courseImg;
}
