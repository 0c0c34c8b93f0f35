/*
 * Carries the reply to the teacher sign-in post: localTime, meters, status and unit.
 */
package com.norvotix.teacher.bean;

public class Sign {

    public String localTime;
    public int meters;
    public int status;
    public String unit;
}
