/*
 * Static helpers for the Wi-Fi configuration pages. Dialog handling and language detection are
 * passed on to the smartclient helpers, and device-type codes are mapped to names from a string
 * array.
 */
package com.calmeto.wificonfig.Link.util;

import android.app.Dialog;
import android.content.Context;

import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.wificonfig.R;

/**
 * Small helpers of the Wi-Fi configuration pages.
 */
public class Utils {

    public static void showDialogSilently(Dialog dialog) {
        com.calmeto.smartclient.utils.Utils.showDialogSilently(dialog);
    }

    public static void dimissDialogSilently(Dialog dialog) {
        com.calmeto.smartclient.utils.Utils.dismissDialogSilently(dialog);
    }

    /** 0 in Chinese, 1 in English, as AppUtil.isZh. */
    public static int isZh(Context context) {
        return AppUtil.isZh(context);
    }

    /** The collector's category (parameter 1) as a name: its entry in link_device_type, else the code. */
    public static String getDeviceType(String code) {
        // Resources come from the application context, so no caller context is needed.
        String[] types = com.calmeto.smartclient.thirdsdk.push.MyApplication.getAppContext()
                .getResources().getStringArray(R.array.link_device_type);
        try {
            // The trimmed code is the array index. For example, " 2 " gives types[2]. A code that
            // is not a number, is out of range or is null hits the catch, and the code is returned
            // as given.
            return types[Integer.parseInt(code.trim())];
        } catch (Exception e) {
            return code;
        }
    }
}
