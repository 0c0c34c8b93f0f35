/*
 * Groups the six lists of the student home as nested DTOs. Each is exposed only through a getter
 * that returns the stored list itself. The DTOs carry no logic, and only ModuleListDTO is
 * Serializable.
 */
package com.norvotix.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The student home: banners by floor, the module grid, honorary advisers, featured courses,
 * famous teachers and lectures.
 */
public class HomeBean {

    /**
     * All floors share this one list, so showing the banners of one floor means filtering on
     * getFloor.
     */
    private List<BannerListDTO> bannerList;
    private List<ModuleListDTO> moduleList;
    private List<HonorAdviserListDTO> honorAdviserList;
    private List<SelectCourseListDTO> selectCourseList;
    private List<TeacherListDTO> teacherList;
    private List<LectureListDTO> lectureList;

    /**
     * No getter substitutes an empty list, so a list that was never filled comes back as null.
     */
    public List<BannerListDTO> getBannerList() {
        return bannerList;
    }

    public List<ModuleListDTO> getModuleList() {
        return moduleList;
    }

    public List<HonorAdviserListDTO> getHonorAdviserList() {
        return honorAdviserList;
    }

    public List<SelectCourseListDTO> getSelectCourseList() {
        return selectCourseList;
    }

    public List<TeacherListDTO> getTeacherList() {
        return teacherList;
    }

    public List<LectureListDTO> getLectureList() {
        return lectureList;
    }

    /**
     * Getters only, like every DTO here, so its values are set only by reflection.
     */
    public static class BannerListDTO {
        /**
         * The floor the banner shows on: "#B1" to "#B4".
         */
        private String floor;
        private String bannerImg;
        private int bannerType;
        private int linkFlag;

        public String getFloor() {
            return floor;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public int getBannerType() {
            return bannerType;
        }

        public int getLinkFlag() {
            return linkFlag;
        }
    }

    /**
     * Serializable, and its fields are only ints and a String, so it can go into an Intent or
     * Bundle as it is.
     */
    public static class ModuleListDTO implements Serializable {
        /**
         * 1 is a module of activities.
         */
        private int type;
        private int moduleId;
        private String moduleName;
        private String moduleImg;

        public int getType() {
            return type;
        }

        public int getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getModuleImg() {
            return moduleImg;
        }
    }

    /**
     * The id is kept as an int, alongside the name and the image address.
     */
    public static class HonorAdviserListDTO {
        private int honorAdviserId;
        private String adviserName;
        private String adviserImg;

        public int getHonorAdviserId() {
            return honorAdviserId;
        }

        public String getAdviserName() {
            return adviserName;
        }

        public String getAdviserImg() {
            return adviserImg;
        }
    }

    /**
     * Unlike the adviser, teacher and lecture DTOs, it has no id, only detailH5Url for its detail.
     */
    public static class SelectCourseListDTO {
        private String courseName;
        private String courseImg;
        private String detailH5Url;

        public String getCourseName() {
            return courseName;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public String getDetailH5Url() {
            return detailH5Url;
        }
    }

    public static class TeacherListDTO {
        private int teacherId;
        private String teacherName;
        private String teacherImg;

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherImg() {
            return teacherImg;
        }
    }

    /**
     * The image field here is cover, not an ...Img name as in the other DTOs.
     */
    public static class LectureListDTO {
        private int lectureId;
        private String lectureName;
        private String cover;

        public int getLectureId() {
            return lectureId;
        }

        public String getLectureName() {
            return lectureName;
        }

        public String getCover() {
            return cover;
        }
    }
}
