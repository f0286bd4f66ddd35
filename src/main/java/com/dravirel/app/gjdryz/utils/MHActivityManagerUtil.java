package com.dravirel.app.gjdryz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's activities so that exiting can finish them all.
 */
public class MHActivityManagerUtil {
    private static MHActivityManagerUtil instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private MHActivityManagerUtil() {
    }

    public static synchronized MHActivityManagerUtil getInstance() {
        if (instance == null) {
            instance = new MHActivityManagerUtil();
        }
        return instance;
    }

    /**
     * Adding the same activity again keeps one entry.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every activity held, then forgets them.
     */
    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
