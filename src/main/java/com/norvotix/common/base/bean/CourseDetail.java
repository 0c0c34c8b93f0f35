package com.norvotix.common.base.bean;

import java.util.List;

/**
 * <pre>
 *     desc  : 课程详情
 * </pre>
 */
public class CourseDetail extends BaseBean{

    /**
     * courseImg : string
     * showStatus : string
     * classAddress : string
     * courseTime : string
     * courseTotalPrice : 0
     * courseClassId : 0
     * courseClassName : string
     * lessonList : [{"lessonsTitle":"string","lessonsContent":"string"}]
     * classStatus: 1
     * detailUrl : string
     * appClassTeacher : {"teacherName":"string","headImgUrl":"string","description":"string"}
     * material : {"goodsCover":"string","goodsId":0,"goodsName":"string","goodsPrice":0}
     */

    public String courseImg;
    public String showStatus;
    public String classAddress;
    public String courseTime;
    public int courseTotalPrice;
    /**
     * A long, while the other numeric fields are ints.
     */
    public long courseClassId;
    public String courseClassName;
    public int classStatus;
    public String detailUrl;
    /**
     * appClassTeacher and material are nested objects; either stays null if the key is absent.
     */
    public AppClassTeacher appClassTeacher;
    public Material material;
    /**
     * Null rather than empty when the response has no lessonList key.
     */
    public List<Lesson> lessonList;

    /**
     * A static nested class, so it can be built without a CourseDetail instance.
     */
    public static class AppClassTeacher {
        /**
         * teacherName : string
         * headImgUrl : string
         * description : string
         */

        public String teacherName;
        public String headImgUrl;
        public String description;
    }

    public static class Material {
        /**
         * goodsCover : string
         * goodsId : 0
         * goodsName : string
         * goodsPrice : 0
         */

        public String goodsCover;
        public long goodsId;
        public String goodsName;
        public int goodsPrice;
    }

    public static class Lesson {
        /**
         * lessonsTitle : string
         * lessonsContent : string
         */

        public String lessonsTitle;
        public String lessonsContent;
    }
}
