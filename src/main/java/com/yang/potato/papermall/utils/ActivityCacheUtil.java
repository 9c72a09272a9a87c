/*
 * Keeps a static list of activities so finishAll can close them together. add ignores an activity
 * already in the list, and BaseActivity.onDestroy removes each one.
 */
package com.yang.potato.papermall.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCacheUtil {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Activities already finishing are skipped. The list is then cleared, so later
        // removeActivity calls from onDestroy find nothing.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
