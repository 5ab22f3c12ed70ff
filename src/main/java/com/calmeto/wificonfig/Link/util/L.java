/*
 * Static logging shorthand that writes under one fixed tag, plus a variant that takes the caller's
 * own tag.
 */
package com.calmeto.wificonfig.Link.util;

import android.util.Log;

/**
 * Log shorthand of the Wi-Fi configuration pages, under one tag.
 */
public class L {

    private static final String TAG = "wificonfig";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * This overload bypasses the shared tag.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
