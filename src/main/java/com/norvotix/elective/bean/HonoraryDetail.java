/*
 * Detail record for one honorary adviser, adding an introduction text.
 */
package com.norvotix.elective.bean;

public class HonoraryDetail {
    public int honorAdviserId;
    public String title;
    public String adviserImg;
    public String introduce;
    public String adviserName;
}
