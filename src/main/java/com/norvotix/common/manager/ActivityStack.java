/*
 * Tracks the live activities in a list, so that finishAll can close every screen at once, for
 * example on logout.
 */
package com.norvotix.common.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created.
 */
public class ActivityStack {

    /**
     * Duplicates are allowed, and remove drops only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // A copy is walked, so a removeActivity call made while finishing cannot disturb the loop.
        // Activities that are already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared directly, so later removeActivity calls from finishing activities find nothing
        // and do nothing.
        activities.clear();
    }
}
