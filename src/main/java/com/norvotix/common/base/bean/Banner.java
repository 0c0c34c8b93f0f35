/*
 * Data holder for one banner: its image string and numeric id.
 */
package com.norvotix.common.base.bean;

public class Banner {
    /**
     * bannerImg : string
     */

    public String bannerImg;
    public int bannerId;

}
