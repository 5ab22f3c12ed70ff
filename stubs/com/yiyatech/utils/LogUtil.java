/*
 * Replacement for the yiyatech utility library (com.yiyatech.utils, not served): logging.
 */
package com.yiyatech.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
