/*
 * Gates Android logging behind the private static debug flag, which starts false. The one-argument
 * methods log under the fixed tag "debug", and the two-argument ones use the caller's title as the
 * tag.
 */
package com.calmeto.smartclient.utils;

import android.util.Log;

public class L {
    private final static String TAG = "debug";

    /**
     * Every method checks this flag before writing anything.
     */
    private static boolean debug;

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    /**
     * d, w and a all write through Log.i, so their output appears at info level; only e uses the
     * error level.
     */
    public static void d(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void a(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String title, String msg) {
        if (debug) {
            Log.e(title, msg);
        }
    }

    public static void i(String title, String msg) {
        if (debug) {
            Log.i(title, msg);
        }
    }
    /**
     * As with the one-argument forms, d, w and a here log at info level.
     */
    public static void d(String title, String msg) {
        if (debug) {
            Log.i(title, msg);
        }
    }
    public static void w(String title, String msg) {
        if (debug) {
            Log.i(title, msg);
        }
    }
    public static void a(String title, String msg) {
        if (debug) {
            Log.i(title, msg);
        }
    }
}
