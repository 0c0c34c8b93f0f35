/*
 * List entry for one honorary adviser, keyed by honorAdviserId.
 */
package com.norvotix.elective.bean;

public class Honorary {
    public int honorAdviserId;
    public String title;
    public String adviserImg;
    public String adviserName;
}
