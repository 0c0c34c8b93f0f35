/*
 * Converts dp to pixels using the display density of the BaseApplication instance.
 */
package com.norvotix.common.util;

import android.content.Context;

import com.norvotix.common.base.BaseApplication;

public class DensityUtil {
    /**
     * dp格式转换为px格式
     */
    public static int dpToPx(float dpValue) {
        Context context = BaseApplication.getInstance();
        final float scale = getDensity(context);
        // Adding 0.5 before truncation rounds positive results to nearest, e.g. 10dp at density
        // 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
