/*
 * Maps an integer gender code, 1 for male and 0 for female, to an icon resource or a label. Each
 * method handles other codes differently.
 */
package com.norvotix.common.util;

import android.widget.ImageView;

import com.norvotix.common.R;

public class GenderUtil {

    public static int getGenderIcon(int gender) {
        // Any code other than 1 falls through to the girl icon.
        if (gender == 1) {
            return R.drawable.ic_boy;
        } else {
            return R.drawable.ic_girl;
        }
    }

    /**
     * 性别
     */
    public static void setGenderIcon(int gender, ImageView imageView) {
        // For codes other than 0 or 1, the image view is left unchanged.
        if (gender == 1) {
            imageView.setImageResource(R.drawable.icon_man);
        } else if (gender == 0) {
            imageView.setImageResource(R.drawable.icon_womman);
        }
    }

    public static String getGenderText(int gender) {
        if (gender == 1) {
            return "男";
        } else if (gender == 0) {
            return "女";
        }
        // Returned for any code other than 0 or 1.
        return "未知";
    }
}
