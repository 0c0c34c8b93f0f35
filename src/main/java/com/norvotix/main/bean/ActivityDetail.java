/*
 * Public fields with no logic; unlike the list item, it has introduce but no end time or H5
 * address.
 */
package com.norvotix.main.bean;

/**
 * The detail of one activity.
 */
public class ActivityDetail {
    public String activityName;
    public String activityImg;
    public String address;
    public String activityStartTime;
    /**
     * The price in cents.
     */
    public int activityAmount;
    public String introduce;
}
