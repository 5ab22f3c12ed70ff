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
}
