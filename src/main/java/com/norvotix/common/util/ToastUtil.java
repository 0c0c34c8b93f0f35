package com.norvotix.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvotix.common.base.BaseApplication;

public class ToastUtil {
    /**
     * Read when the class loads. BaseApplication must have its instance before ToastUtil is first
     * used.
     */
    private static Context appContext = BaseApplication.getInstance();
    /**
     * 封装Toast
     *
     * @param text     文本
     * @param duration 时间
     * @return Toast
     */
    public static Toast makeToast(String text, int duration) {
        // Uses the application context, so no activity is needed.
        return Toast.makeText(appContext, text, duration);
    }

    /**
     * 以短方式显示toast
     *
     * @param text 文本
     */
    public static void showShortToast(String text) {
        // Null or empty text shows nothing. showLongToast has no such check.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        makeToast(text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 以长方式显示toast
     *
     * @param text 文本
     */
    public static void showLongToast(String text) {
        makeToast(text, Toast.LENGTH_LONG).show();
    }
}
