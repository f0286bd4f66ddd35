/*
 * Shows msg as a short toast. Call it on a thread with a Looper, normally the main thread, where
 * Toast can build its view.
 */
package com.dravirel.app.gjdryz.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
