package com.calmeto.blesdk.util;

import android.content.Context;

import java.util.Locale;

public class BleSdkLanguageUtil {

    /** Whether the screen's language is Chinese. */
    public static boolean checkLanguageZh(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage());
    }
}
