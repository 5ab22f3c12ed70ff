/*
 * Forwards debug messages to Android's log, under a fixed tag or a given one. String.valueOf turns
 * a null message into the text null.
 */
package com.calmeto.offline.webview.testlog;

import android.util.Log;

/** Debug log lines of the offline web pages. */
public class XLog {

    private static final String TAG = "OfflineWebView";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
