// Stand-in for JPush's JPushInterface (the push SDK is not to be had); no push service runs here.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Screen statistics of the push client. With no push service there is nothing to report to.
 */
public class JPushInterface {

    private JPushInterface() {
    }

    public static void onResume(Context context) {
        // No push service: nothing is counted.
    }

    public static void onPause(Context context) {
        // No push service: nothing is counted.
    }
}
