package com.norvotix.common.base.bean;

/**
 * Only normalFlag and noticeId are ints; the rest are strings.
 */
public class Notice {
    /**
     * content : string
     * createTime : string
     * normalFlag : 0
     * noticeId : 0
     * title : string
     * typeName : string
     */

    public String content;
    public String createTime;
    public int normalFlag;
    public int noticeId;
    public String title;
    public String typeName;
}
