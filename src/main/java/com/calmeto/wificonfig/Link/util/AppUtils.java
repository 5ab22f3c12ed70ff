/*
 * A single helper that applies the app's chosen language to a screen before it shows text.
 */
package com.calmeto.wificonfig.Link.util;

import android.content.Context;

import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.selrivia.frame10.util.LocaleHelper;

/**
 * App-wide settings the Wi-Fi configuration pages apply.
 */
public class AppUtils {

    /** Gives the screen the language chosen in the app ("en_US" form), as MyApplication keeps it. */
    public static void updateLanguage(Context context) {
        String[] split = MyApplication.getI18n().split("_");
        // A value without an underscore, such as "en", splits into one part, so the locale is left
        // unchanged.
        if (split.length >= 2) {
            LocaleHelper.setLocale(context, split[0], split[1]);
        }
    }
}
