package com.dravirel.app.gjdryz.utils;

/**
 * App-wide actions.
 */
public class CommonUtil {

    /**
     * Leaves the app by finishing every activity the activity manager holds.
     */
    public static void exitApp() {
        MHActivityManagerUtil.getInstance().finishAllActivity();
    }
}
