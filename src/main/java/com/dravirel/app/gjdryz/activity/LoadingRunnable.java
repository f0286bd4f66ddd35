/*
 * Runs when the splash screen ends: it leaves fullscreen, routes to WelcomeActivity when the
 * stored enter count is 0 and to MainActivity otherwise, then stores count 1 and finishes the
 * splash.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Intent;

import com.dravirel.app.gjdryz.utils.UserPrefs;

class LoadingRunnable implements Runnable {

    final LoadingActivity activity;

    LoadingRunnable(LoadingActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        activity.disableFullscreen();
        if (UserPrefs.getEnterCount(activity) == 0) {
            activity.intent = new Intent(activity.context, WelcomeActivity.class);
        } else {
            activity.intent = new Intent(activity.context, MainActivity.class);
        }
        UserPrefs.setEnterCount(activity, 1);
        activity.startActivity(activity.intent);
        activity.finish();
    }
}
