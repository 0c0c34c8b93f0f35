/*
 * Replaces Bugly's CrashReport under Robolectric: initialising does nothing, and each posted
 * exception is appended to REPORTED.
 */
package com.norvotix.testing;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Bugly reports crashes to its servers, which this machine can't reach: under the harness its
 * start does nothing and reported exceptions are kept here instead.
 */
@Implements(value = CrashReport.class, isInAndroidSdk = false)
public class ShadowCrashReport {

    /**
     * Static and shared by every test; nothing in this class clears it.
     */
    public static final List<Throwable> REPORTED = new ArrayList<>();

    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean debug) {
    }

    @Implementation
    protected static void postCatchedException(Throwable throwable) {
        REPORTED.add(throwable);
    }
}
