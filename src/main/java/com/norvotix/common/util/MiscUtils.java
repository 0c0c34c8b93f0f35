/*
 * App helpers for a dialer launch, conversion between Chinese grade names and numbers 1 to 6, a
 * date offset from today, the fixed payment channel list, and ARouter navigation by role or from
 * an enrollment confirm dialog. The grade pair are inverses only for 1 to 6: parseGrade maps
 * unknown names to 1, and getGradeName maps unknown numbers to the empty string.
 */
package com.norvotix.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.norvotix.common.R;
import com.norvotix.common.base.bean.Channel;
import com.norvotix.common.widget.CommonDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.log.LogUtils;

public class MiscUtils {
    /**
     * 跳转到拨号界面
     */
    public static void dial(Context context, String phone) {
        try {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; any failure to start
            // it, such as no activity to handle it, is printed and ignored.
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 级别参数
     */
    public static int parseGrade(String grade) {
        // Starts at 1, so null or any unmatched name is treated the same as first grade.
        int result = 1;
        if (TextUtils.equals("一年级", grade)) {
            result = 1;
        } else if (TextUtils.equals("二年级", grade)) {
            result = 2;
        } else if (TextUtils.equals("三年级", grade)) {
            result = 3;
        } else if (TextUtils.equals("四年级", grade)) {
            result = 4;
        } else if (TextUtils.equals("五年级", grade)) {
            result = 5;
        } else if (TextUtils.equals("六年级", grade)) {
            result = 6;
        }
        return result;
    }

    /**
     * 获取今天偏移指定天数后的日期（yyyy-MM-dd）
     */
    public static String getDateAfterDays(int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar's default leniency rolls the day over month and year ends, so January 30 plus 5
        // days gives February 4, and negative days count backward.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        try {
            // Formatting and parsing back drops the time of day, leaving midnight of the target
            // date.
            date = format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        LogUtils.d("前7天==" + format.format(date));
        return format.format(date);
    }

    /**
     * 支付渠道列表
     */
    public static List<Channel> getPayChannels() {
        List<Channel> payChannels = new ArrayList<>();
        // A new list on each call, Alipay first with true as its boolean argument and WeChat
        // second with false.
        Channel alipay = new Channel(R.drawable.ic_zfb, "支付宝", true, "ALIPAY_APP");
        Channel wechat = new Channel(R.drawable.ic_wechat, "微信", false, "WXPAY_APP");
        payChannels.add(alipay);
        payChannels.add(wechat);
        return payChannels;
    }

    private static void showConfirmDialog(Activity context) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming the dialog opens the add-student route; no other dialog action is
                // handled here.
                navigateToAddStudent();
            }
        });
        commonDialog.show();
    }

    public static void navigateByRole(int role) {
        switch (role) {
            // Role 0 opens the home route and role 1 the teacher home route; any other role does
            // nothing.
            case 0:
                ArouterNavigator.navigateToActivity("/main//HomeActivity");
                break;
            case 1://老师
                ArouterNavigator.navigateToActivity("/teacher/TeacherHomeActivity");
                break;
            default:
                break;
        }
    }

    private static void navigateToAddStudent() {
        ARouter.getInstance().build("/user/AddStudentActivity").navigation();
    }

    public static void showEnrollDialog(Activity context) {
        showConfirmDialog(context);
    }

    public static String getGradeName(int level) {
        String gradeName = "";
        if (level == 1) {
            gradeName = "一年级";
        } else if (level == 2) {
            gradeName = "二年级";
        } else if (level == 3) {
            gradeName = "三年级";
        } else if (level == 4) {
            gradeName = "四年级";
        } else if (level == 5) {
            gradeName = "五年级";
        } else if (level == 6) {
            gradeName = "六年级";
        }
        return gradeName;
    }
}
