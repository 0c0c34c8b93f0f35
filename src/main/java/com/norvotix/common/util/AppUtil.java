/*
 * Static helpers for app-level queries: whether a package is installed, this app's version code
 * and name, opening the app's store page, converting integer cents to two-decimal yuan text, and
 * checking 11-digit phone numbers. The version getters read through the PackageManager of the
 * BaseApplication singleton, so they need that instance to exist. Phone checks run in order:
 * CheckUtil's empty check, then the length, then the regex.
 */
package com.norvotix.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvotix.common.base.BaseApplication;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
    /**
     * 判断指定包名的app是否安装
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        // A null or empty name returns false before PackageManager is touched.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        boolean installed;
        try {
            PackageManager manager = context.getApplicationContext().getPackageManager();
            // Only whether this throws NameNotFoundException matters; the returned info is
            // discarded.
            manager.getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static BigDecimal centsToYuan(Integer cents) {
        // Divides by 100 with scale 2 and half-up rounding, e.g. 1999 gives 19.99 and 5 gives
        // 0.05; a null argument throws NullPointerException when unboxed.
        return new BigDecimal(cents)
                .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
    }

    public static String getPackageName() {
        return BaseApplication.getInstance().getPackageName();
    }

    /**
     * 分转元
     */
    public static String formatPrice(Integer cents) {
        // The scale-2 BigDecimal keeps trailing zeros, so 100 becomes "¥1.00".
        return String.format("¥%s", centsToYuan(cents));
    }

    public static String formatAmount(Integer cents) {
        return String.format("%s", centsToYuan(cents));
    }

    /**
     * 判断当前app版本号
     */
    public static Integer getVersionCode() {
        PackageManager manager = BaseApplication.getInstance().getPackageManager();
        // Stays 0 when the package lookup fails.
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName() {
        PackageManager manager = BaseApplication.getInstance().getPackageManager();
        // Stays empty when the package lookup fails.
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 应用跳转到应用市场
     */
    public static void openAppMarket(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 手机号验证
     *
     * @param phone : 手机号
     * @return ： 是否为手机号
     */
    public static boolean isValidPhone(String phone) {
        // The empty check runs first so the regex never receives null; the length test rejects
        // wrong lengths cheaply, though the pattern also demands exactly 11 characters.
        return CheckUtil.isNotEmptyString(phone) && phone.length() == 11 && matchesPhonePattern(phone);

    }

    /**
     * 匹配手机号格式
     *
     * @param phone 手机号
     */
    public static boolean matchesPhonePattern(String phone) {
        // 验证手机号
        String reg = "^1[3456789]\\d{9}$";
        // Recompiled on each call; the pattern requires "1", then a digit 3–9, then nine digits,
        // so "13812345678" matches and "12812345678" fails at the second digit. A null phone
        // throws here when called directly.
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(phone);
        return m.matches();
    }
}
