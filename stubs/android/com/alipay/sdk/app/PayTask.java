/*
 * Stand-in for the Alipay SDK's PayTask (billing is not rebuilt): payV2 answers as a user who did
 * not pay, resultStatus 6001. Only a test's own call to answerWith may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";
    private static String nextStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo and showLoading and shows nothing, unlike the Alipay SDK, which starts a
     * payment from orderInfo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextStatus);
        result.put("result", "");
        result.put("memo", UNPAID.equals(nextStatus) ? "用户中途取消" : "");
        nextStatus = UNPAID;
        return result;
    }

    /** For tests: the status the next payV2 answers with. */
    public static void answerWith(String resultStatus) {
        nextStatus = resultStatus;
    }
}
