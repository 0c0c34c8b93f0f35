/*
 * Area node ordered by pinyin, ignoring case, so sorting a list puts areas in alphabetical order;
 * pre links to another Area.
 */
package com.norvotix.user.bean;

import androidx.annotation.NonNull;

public class Area implements Comparable<Area> {
    public int areaId;
    public int childNumber;
    public String pinyin;
    public String shortName;
    public String lng;
    public String lat;

    public Area pre;

    @Override
    public int compareTo(@NonNull Area area) {
        return pinyin.compareToIgnoreCase(area.pinyin);
    }
}
