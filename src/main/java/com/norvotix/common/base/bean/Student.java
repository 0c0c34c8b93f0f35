/*
 * Student record that is passed as a Parcelable and also built in code when adding a student. The
 * five-argument constructor sets only grade class, grade year, school id, sex and name. It leaves
 * addStuType, attendanceRate, studentId, avatar and schoolName at 0, 0.0, 0, null and null. The
 * Parcel constructor reads all ten fields in the order writeToParcel writes them.
 */
package com.norvotix.common.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 *     desc  : 添加学生
 * </pre>
 */
public class Student implements Parcelable{

    /**
     * gradeClass : string     年级
     * gradeYear : 0           入学年代
     * schoolId : string       学校id
     * sex : 0                 性别
     * studentName : string    学生姓名
     */

    /**
     * addStuType : 0      添加状态
     * attendanceRate : 0  出勤率
     * studentId : 0       学生id
     */

    public String gradeClass;
    public int gradeYear;
    public String schoolId;
    public int sex;
    public String studentName;
    public int addStuType;
    /**
     * A double, so it is parcelled with writeDouble and readDouble, unlike the int and long fields
     * around it.
     */
    public double attendanceRate;
    public long studentId;
    public String avatar;
    public String schoolName;


    protected Student(Parcel in) {
        gradeClass = in.readString();
        gradeYear = in.readInt();
        schoolId = in.readString();
        sex = in.readInt();
        studentName = in.readString();
        addStuType = in.readInt();
        attendanceRate = in.readDouble();
        studentId = in.readLong();
        avatar = in.readString();
        schoolName = in.readString();
    }

    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel in) {
            return new Student(in);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gradeClass);
        dest.writeInt(gradeYear);
        dest.writeString(schoolId);
        dest.writeInt(sex);
        dest.writeString(studentName);
        dest.writeInt(addStuType);
        dest.writeDouble(attendanceRate);
        dest.writeLong(studentId);
        dest.writeString(avatar);
        dest.writeString(schoolName);
    }

    /**
     * Leaves every field at its default, for code that fills in a student field by field.
     */
    public Student() {
    }

    public Student(String gradeClass, int gradeYear, String schoolId, int sex, String studentName) {
        this.gradeClass = gradeClass;
        this.gradeYear = gradeYear;
        this.schoolId = schoolId;
        this.sex = sex;
        this.studentName = studentName;
    }

}
