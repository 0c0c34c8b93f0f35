/*
 * Student record; the constructor fills only class, grade year, school id, sex and name, and
 * leaves avatar, schoolName, studentId, addStuType and attendanceRate at Java defaults.
 */
package com.norvotix.user.bean;

public class Student {
    public String avatar;

    public String gradeClass;
    public String schoolId;
    public String schoolName;
    public String studentName;

    public int gradeYear;
    public int sex;
    public int addStuType;

    public long studentId;
    public double attendanceRate;

    public Student(String gradeClass, int gradeYear, String schoolId, int sex, String studentName) {
        this.gradeClass = gradeClass;
        this.gradeYear = gradeYear;
        this.schoolId = schoolId;
        this.sex = sex;
        this.studentName = studentName;
    }
}
