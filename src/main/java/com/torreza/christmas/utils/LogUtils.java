/*
 * Logs an error with its throwable under the app's single log tag.
 */
package com.torreza.christmas.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "christmas";

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
