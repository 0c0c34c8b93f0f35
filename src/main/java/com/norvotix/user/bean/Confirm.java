/*
 * Confirmation data for a course class: address, name, grades, integer amounts and cover image,
 * plus a nested Material goods record.
 */
package com.norvotix.user.bean;

import java.util.List;

public class Confirm {
    public String classAddress;
    public String courseClassName;
    public List<Integer> courseGrade;
    public int totalAmount;
    public int courseTotalAmount;
    public String courseImg;
    public Material material;

    public static class Material {
        public long goodsId;
        public String goodsName;
        public int goodsPrice;
        public int buyFlag;
        public String goodsCover;
    }
}
