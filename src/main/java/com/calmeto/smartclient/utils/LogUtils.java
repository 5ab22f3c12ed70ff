/*
 * Passes the tag and message straight to android.util.Log at debug level.
 */
package com.calmeto.smartclient.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
