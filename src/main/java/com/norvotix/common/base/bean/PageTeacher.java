/*
 * Page of teachers with the same paging counters as BasePage, but a fixed Teacher item type
 * holding skill course, id, image, name and title.
 */
package com.norvotix.common.base.bean;

import java.util.List;

public class PageTeacher {
    public int currPage;
    public int nextPageNo;
    public int pageSize;
    public int prePageNo;
    public int totalCount;
    public int totalPage;

    public List<Teacher> data;

    public static class Teacher {
        /**
         * skillCourse : string
         * teacherId : 0
         * teacherImg : string
         * teacherName : string
         * title : string
         */

        public String skillCourse;
        public int teacherId;
        public String teacherImg;
        public String teacherName;
        public String title;
    }
}
