/*
 * Turns an enrollment status code into button text and enabled state; only status 1 leaves the
 * button clickable, and codes outside 0 to 3 get empty text.
 */
package com.norvotix.common.util;

import android.widget.Button;

public class EnrollStatusHelper {
    public static void setEnrollButton(int enrollStatus, Button btnEnroll) {
        // Every status other than 1, including unknown codes, disables the button.
        if (enrollStatus == 1) {
            btnEnroll.setEnabled(true);
        } else {
            btnEnroll.setEnabled(false);
        }
        btnEnroll.setText(getEnrollText(enrollStatus));
    }

    public static String getEnrollText(int enrollStatus) {
        String text = "";
        //0：未开始，1：立即报名，2：已报名，3：已满
        if (enrollStatus == 1) {
            text = "立即报名";
        } else if (enrollStatus == 0) {
            text = "未开始报名";
        } else if (enrollStatus == 2) {
            text = "已报名";
        } else if (enrollStatus == 3) {
            text = "已报满";
        }
        return text;
    }
}
