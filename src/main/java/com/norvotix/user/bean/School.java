/*
 * School id and name with an add-student type code.
 */
package com.norvotix.user.bean;

public class School {
    public int addStuType;
    public String schoolId;
    public String schoolName;
}
