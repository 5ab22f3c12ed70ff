/*
 * Stand-in for the umeng SDK's set-up (com.umeng.commonsdk, not served; the push service can't be
 * had here): remembers the app key it was given.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static String appKey;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = pushSecret != null ? pushSecret : appKey;
    }
}
