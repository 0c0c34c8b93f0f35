/*
 * Public fields with no logic. Times stay plain strings and the price a whole int, so formatting
 * falls to whatever displays them.
 */
package com.norvotix.main.bean;

/**
 * One activity of a module, as the activity list shows it; its detail page is an H5 page.
 */
public class ActivityBean {
    public String activityName;
    public String activityImg;
    public String address;
    public String activityStartTime;
    public String activityEndTime;
    /**
     * The price in cents.
     */
    public int activityAmount;
    public String detailH5Url;
}
