/*
 * Two-level category tree: each top category holds a list of child categories, and each child also
 * carries a selection flag.
 */
package com.norvotix.elective.bean;

import java.util.List;

public class Category {
    // 一级分类
    public int categoryId;
    public String categoryName;
    // 二级分类
    public List<ChildCategory> childCategory;

    public static class ChildCategory {
        public int categoryId;
        public String categoryName;
        public boolean isSelect;
    }
}
