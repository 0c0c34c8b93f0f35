/*
 * List row for a multi-item adapter: getItemType reports the itemType fixed at construction, so
 * the adapter can pick a layout per row; TYPE_TOP, TYPE_DATA and TYPE_LINE are its defined values.
 */
package com.norvotix.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PersonInfo implements MultiItemEntity {

    public static final int TYPE_TOP = 0;
    public static final int TYPE_DATA = 1;
    public static final int TYPE_LINE = 2;

    public String title;
    public String value;
    public int itemType;

    public PersonInfo(String title, String value, int itemType) {
        this.title = title;
        this.value = value;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
