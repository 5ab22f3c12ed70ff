/*
 * Thin wrappers over Log.d. String.valueOf logs a null message as "null", and the varargs form
 * prints all its arguments as one array text, such as "[a, 1]".
 */
package com.calmeto.smartclient.testlog;

import android.util.Log;

/**
 * The app's debug log: messages go to Android's log under the tag "XLog" or the one given.
 */
public class XLog {
    private static final String TAG = "XLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object... msg) {
        Log.d(tag, java.util.Arrays.toString(msg));
    }
}
