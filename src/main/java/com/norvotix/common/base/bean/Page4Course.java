/*
 * Holds one page of course results: paging counters and a list of Course entries, each with its
 * image, amount, capacity, sign-up count, class name and category name.
 */
package com.norvotix.common.base.bean;

import java.util.List;

public class Page4Course {

    public int totalCount;
    public int totalPage;
    public int prePageNo;
    public int currPage;
    public int pageSize;
    public int nextPageNo;
    public List<Course> data;

    public static class Course {

        public String courseImg;
        public int courseHourAmount;
        public int stuNoMax;
        public String detailH5Url;
        public long courseClassId;
        public String courseClassName;
        public int signUpNumber;
        // 专题
        public String courseCategoryName;
    }
}
