/*
 * Reports the device language as language_country strings such as zh_CN or en_US. checkLanguage
 * tests the JVM default locale for any of the listed Chinese variants. getLanguage reads the first
 * locale of the app's resource configuration and folds Traditional Chinese regions into zh_HK.
 */
package com.calmeto.commonlib.utils;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtils {
    public static String LANGUAGE_ZH = "zh_CN";
    public static String LANGUAGE_EN = "en_US";
    public static String LANGUAGE_ZH_TW = "zh_TW";
    public static String LANGUAGE_ZH_MO = "zh_MO";
    public static String LANGUAGE_ZH_HK = "zh_HK";
    public static String LANGUAGE_SV = "sv_SE";
    public static String LANGUAGE_ES = "es_ES";
    public static String LANGUAGE_PT = "pt_BR";

    /**
     * Returns true only for zh_CN, zh_TW, zh_MO and zh_HK, so a locale such as zh_SG gives false.
     * languageCode always contains "_", so the emptiness check never fails.
     */
    public static boolean checkLanguage() {
        boolean isCN = false;
        try {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            String country,languageCode = null;
                country = locale.getCountry();
                languageCode = language + "_" + country;


            if (!TextUtils.isEmpty(languageCode)) {
                if (languageCode.equals(LANGUAGE_ZH) || languageCode.equals(LANGUAGE_ZH_TW) || languageCode.equals(LANGUAGE_ZH_MO) || languageCode.equals(LANGUAGE_ZH_HK)) {
                    isCN = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isCN;

    }
    /**
     * A null context gives en_US without reading any configuration.
     */
    public static String getLanguage(Context context) {
        Locale locale;
        if (context == null) {
            return LANGUAGE_EN;
        }
        LocaleList localeList;
        // From API 24 the first entry of the locale list is used, which is the user's top
        // preference. Older versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            localeList = context.getResources().getConfiguration().getLocales();
            locale = localeList.get(0);
        } else {
            locale=context.getResources().getConfiguration().locale;
        }
        String language = LanguageUtils.LANGUAGE_EN;
        if (locale != null) {
            // A locale with no country yields, for example, "zh_", which then matches none of the
            // constants.
            language = locale.getLanguage() + "_" + locale.getCountry();
        }
        if (language.equals(LanguageUtils.LANGUAGE_ZH_MO) || language.equals(LanguageUtils.LANGUAGE_ZH_TW) || language.equals(LanguageUtils.LANGUAGE_ZH_HK)) {
            //繁体统一为 zh_HK
            language = LanguageUtils.LANGUAGE_ZH_HK;
        }
        return language;
    }

}
