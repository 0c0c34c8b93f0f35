/*
 * Null-tolerant emptiness and size checks used as guards, for example by AppUtil.isValidPhone.
 */
package com.norvotix.common.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * 判断字符串非空
 */
public class CheckUtil {

    /**
     * 是否非空
     */
    public static boolean isNotEmptyString(String string) {
        // Both null and "" count as empty.
        return !TextUtils.isEmpty(string);
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isCollectionSizeGreaterThan(Collection collection, int size) {
        // Strictly greater: a collection of 3 passes with size 2 but not with size 3.
        return collection != null && !collection.isEmpty() && collection.size() > size;
    }

    public static boolean isNotNull(Object object) {
        return object != null;

    }
}
