/*
 * Plain stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer, not served; no
 * playback): turns the screen between portrait and landscape on a click, or, while enabled, as the
 * device is turned.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private boolean landscape;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        // This listener starts disabled and runs only after setEnable(true), whereas
        // GSYVideoPlayer's OrientationUtils enables its listener as soon as it is built.
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (degrees >= 240 && degrees <= 300) {
                    turn(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (degrees >= 60 && degrees <= 120) {
                    turn(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (degrees <= 30 || degrees >= 330) {
                    turn(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
    }

    /** Whether the screen follows the device as it is turned. */
    public void setEnable(boolean enable) {
        if (enable) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /** Portrait turns to landscape, landscape back to portrait. */
    public void resolveByClick() {
        turn(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to portrait; gives the time the turn takes in ms, 0 if already portrait. */
    public int backToProtVideo() {
        if (!landscape) {
            return 0;
        }
        turn(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {
        orientationListener.disable();
    }

    private void turn(int orientation) {
        landscape = orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
