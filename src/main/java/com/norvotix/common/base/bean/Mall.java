package com.norvotix.common.base.bean;

public class Mall {

    /**
     * goodsCover : string
     * goodsId : 1
     * goodsName : string
     * sellPrice : 0
     * typeName : string
     */

    public String goodsCover;
    public long goodsId;
    public String goodsName;
    public int sellPrice;
    public String typeName;

    /**
     * Not in the sample above; stays null when the response lacks it.
     */
    public String detailH5Url;
}
