/*
 * Works out which language the app should use, from the system locale and from a language choice
 * stored in shared preferences. The stored choice has three parts: a flag under
 * EB_CURRENT_LANGUAGE, a language id and an area. Any of these counts as no choice: a flag of 0, a
 * missing id or area, or an id equal to the text "null". Several methods then fall back to the
 * system locale. getCurLocale turns the system locale into an index and looks it up in two
 * string-array resources to build an id_area string.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.selrivia.frame10.testlog.XLog;
import com.selrivia.frame10.util.LocaleHelper;
import com.yiyatech.utils.EmptyUtil;

import java.util.Locale;

public class LanguageUtils {

    public static String LANGUAGE_EN = "en_US";
    public static String LANGUAGE_ZH = "zh_CN";
    public static String LANGUAGE_ZH_HK = "zh_HK";
    public static String LANGUAGE_ZH_MO = "zh_MO";
    public static String LANGUAGE_ZH_TW = "zh_TW";
    public static String LANGUAGE_ES = "es_ES";
    public static String LANGUAGE_SV = "sv_SE";
    public static String LANGUAGE_PT = "pt_BR";

    /**
     * Returns language_COUNTRY from the default locale, such as zh_CN or en_US. When isEn is true,
     * anything other than exactly zh_CN becomes en_US. The context is only checked for null, and a
     * null context also gives en_US.
     */
    public static String getLanguage(Context activity, boolean isEn) {
        String language = LANGUAGE_EN;
        if (activity == null) return language;

        Locale locale = Locale.getDefault();
        if (locale != null) {
            String lan = locale.getLanguage();
            String cuntry = locale.getCountry();
            // Country may be empty: a default locale of plain fr gives "fr_".
            language = lan + "_" + cuntry;
        }
        // The reassignment keeps the same value; what it does is keep zh_CN out of the isEn
        // branch.
        if (language.equals(LANGUAGE_ZH)){
            language = LANGUAGE_ZH;
        }else if (isEn) {
            /**
             * 除了中文，其它语系，都先识别为英语
             */
            language = LANGUAGE_EN;
        }
        return language;
    }
    public static boolean getLanguageIsZh() {
        boolean isSetLanguage = false;

        try {
            int curLanguage = SharedPreferencesUtils.getsum(MyApplication.getAppContext(), "EB_CURRENT_LANGUAGE", 0);
            String i18n = SharedPreferencesUtils.getData(MyApplication.getAppContext(), "EB_CURRENT_LANGUAGE_ID"); //新语言包的id  如 zh,en,pt
            String i18n_locale = SharedPreferencesUtils.getData(MyApplication.getAppContext(), "EB_CURRENT_LANGUAGE_AREA");
            // id and area are joined without a separator, so zh and CN give "zhCN"; below, only
            // the substring zh is tested.
            String language = i18n + i18n_locale;   //当前app语种
            if (curLanguage == 0 || EmptyUtil.isEmpty(i18n) || EmptyUtil.isEmpty(i18n_locale) || "null".equals(i18n)) {
                //未设置过语言之前，用系统语言包为主
                String systemLanguage = java.util.Locale.getDefault().getLanguage();
                // Only the language code is checked, so a traditional Chinese system such as zh_TW
                // also returns true.
                if (systemLanguage.contains("zh")) isSetLanguage = true;
                else isSetLanguage = false;
            } else {
                //如果已经选过语种，获取app的
                if (language.contains("zh")) isSetLanguage = true;
                else isSetLanguage = false;
            }
        } catch (Exception e) {
            // Any exception is logged and leaves the result false.
            e.printStackTrace();
        }

        return isSetLanguage;
    }

    public static int getIsZh(Context context) {
        int type = 0;
        if (context == null) {
            return type;
        }
        // Maps to 0 for Chinese, 1 for English and 3 for anything else; this method never returns
        // 2.
        String language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        if (!language.contains("zh")) {
            if (language.contains("en")) {
                type = 1;
            } else {//其他语言
                type = 3;
            }
        } else {//中文
            type = 0;
        }
        return type;
    }
    /**
     * 获取系统语言包
     * @return
     */
    public static String getSysLanguage() {
        Locale locale = Locale.getDefault();
        String lan = locale.getLanguage();
        String cuntry = locale.getCountry();
        // Country may be empty, so a default locale of plain fr gives "fr_".
        return lan + "_" + cuntry;
    }

    public static String getI18n() {
        int curLanguage = SharedPreferencesUtils.getsum(MyApplication.getAppContext(), "EB_CURRENT_LANGUAGE", 0);
        String i18n = SharedPreferencesUtils.getData(MyApplication.getAppContext(), "EB_CURRENT_LANGUAGE_ID"); //新语言包的id  如 zh,en,pt
        String i18n_locale = SharedPreferencesUtils.getData(MyApplication.getAppContext(), "EB_CURRENT_LANGUAGE_AREA");
        // Unlike getLanguageIsZh, id and area are joined with an underscore, so zh and CN give
        // zh_CN.
        String language = i18n + "_" + i18n_locale;   //当前app语种
        if (curLanguage == 0 || EmptyUtil.isEmpty(i18n) || EmptyUtil.isEmpty(i18n_locale) || "null".equals(i18n)) {
            //未设置过语言之前，用系统语言包为主
            language = getSysLanguage();
        }
        return language;
    }
    public static boolean getAppLanguageIsChina() {
        String language = getI18n();
        // Only simplified mainland Chinese counts here. zh_TW returns false, and so does "zh_"
        // from a locale with no country.
        return language.equals("zh_CN") || language.equals("zh_CN_#Hans");
    }

    //默认显示的语言
    public static String getCurLocale() {
        int curLanguage = SharedPreferencesUtils.getsum(MyApplication.getAppContext(), "EB_CURRENT_LANGUAGE", 0);
        String i18n = SharedPreferencesUtils.getData(MyApplication.getAppContext(), "EB_CURRENT_LANGUAGE_ID"); //新语言包的id  如 zh,en,pt
        String i18n_locale = SharedPreferencesUtils.getData(MyApplication.getAppContext(), "EB_CURRENT_LANGUAGE_AREA");
        // The two arrays are read in parallel: entry n of each gives the id and area for language
        // index n. Indexes run up to 9, so each array needs at least ten entries.
        String[] language_type_id = MyApplication.getAppContext().getResources().getStringArray(R.array.switch_language_type_id);
        String[] language_type_area = MyApplication.getAppContext().getResources().getStringArray(R.array.switch_language_type_area);
        String temlanguage = Locale.getDefault().getLanguage();
        String temCountry = Locale.getDefault().getCountry();
        String languageAndCountry = Locale.getDefault().toString();
        // These logs compare the default locale, the app configuration locale and LocaleHelper's
        // system locale; they do not affect the result.
        XLog.d("getLanguage111==" + Locale.getDefault().toString() + "======" + Locale.getDefault().getLanguage() + "======" + Locale.getDefault().getCountry());
        XLog.d("getLanguage222==" + MyApplication.getAppContext().getResources().getConfiguration().locale.toString() + "======" +
                MyApplication.getAppContext().getResources().getConfiguration().locale.getLanguage());

        XLog.d("getLanguage333==" + LocaleHelper.getSystemLocale().toString() + "======" +
                LocaleHelper.getSystemLocale().getLanguage() + "======" + LocaleHelper.getSystemLocale().getCountry());

        String locale = "";
        if (curLanguage == 0 || EmptyUtil.isEmpty(i18n) || EmptyUtil.isEmpty(i18n_locale) || "null".equals(i18n)) {
            //未曾设置过语言，取系统语言，传入语言包类型
            int trueLocaleIndex = getCurLocaleIndex();
            // For example, a default locale of es_ES gives index 4, so the result is entry 4 of
            // each array joined by an underscore.
            locale = language_type_id[trueLocaleIndex] + "_" + language_type_area[trueLocaleIndex];
        } else {
            //如果已经选过语种，获取最后一次设置的语言包类型
            locale = i18n + "_" + i18n_locale;
        }
        XLog.d("getLanguage99999==i18n===" + locale);
        return locale;
    }

    //手机系统设置的语言
    public static int getCurLocaleIndex() {
        // 初始获取当前语种
        String delautlanguage = Locale.getDefault().getLanguage();
        String temCountry = Locale.getDefault().getCountry();
        String languageAndCountry = Locale.getDefault().toString();

        XLog.d("getCurLocaleIndex111==" + Locale.getDefault().toString() + "======" + Locale.getDefault().getLanguage() + "======" + Locale.getDefault().getCountry());
        XLog.d("getCurLocaleIndex222==" + MyApplication.getAppContext().getResources().getConfiguration().locale.toString() + "======" +
                MyApplication.getAppContext().getResources().getConfiguration().locale.getLanguage());

        XLog.d("getCurLocaleIndex333==" + LocaleHelper.getSystemLocale().toString() + "======" +
                LocaleHelper.getSystemLocale().getLanguage() + "======" + LocaleHelper.getSystemLocale().getCountry());


        // The index scheme shared with getChanLocaleIndex is 1 for simplified Chinese, 2 for
        // traditional, 3 for English and the fallback, and 4 to 9 for other languages. Every
        // branch assigns a value, so the starting 3 is always overwritten.
        int i18n = 3;
        // Compares the whole Locale.toString(), which includes a script suffix such as "#Hant";
        // any other Chinese locale, such as plain "zh" or "zh_SG", is treated as simplified (1).
        if (languageAndCountry.equals(LANGUAGE_ZH_HK) ||
                languageAndCountry.equals("zh_MO_#Hant") ||
                languageAndCountry.equals(Utils.LANGUAGE_ZH_TW) ||
                languageAndCountry.equals(LANGUAGE_ZH_MO) ||
                languageAndCountry.equals("zh_CN_#Hant") ||
                languageAndCountry.equals("zh_TW_#Hant") ||
                languageAndCountry.equals("zh_HK_#Hant")) {
            i18n = 2;   //繁體中文
        } else if (languageAndCountry.equals(LANGUAGE_ZH) || languageAndCountry.equals("zh_CN_#Hans")) {
            i18n = 1;   //简体中文
        } else {
            // Falls back to the language code alone. es_MX gives es and index 4, vi and th share
            // 9, and fr_FR ends at 3.
            String systemlanguage = Locale.getDefault().getLanguage();
            if (systemlanguage.equals("zh"))
                i18n = 1;   //简体中文
            else if (systemlanguage.equals("es"))
                i18n = 4;   //西语
            else if (systemlanguage.equals("pl"))
                i18n = 5;   //波兰
            else if (systemlanguage.equals("pt"))
                i18n = 6;   //葡萄牙
            else if (systemlanguage.equals("sv"))
                i18n = 7;   //瑞典
            else if (systemlanguage.equals("tr"))
                i18n = 8;   //土耳其
            else if (systemlanguage.equals("vi") || systemlanguage.equals("th"))
                i18n = 9;   //越南、泰语
            else
                i18n = 3;   //英文
        }

        XLog.d("getCurLocaleIndex==i18n===" + i18n);
        return i18n;
    }

    //中文默认使用简体，港澳台自动使用在繁体地区
    public static int getChanLocaleIndex() {
        // Reads the device-wide locale from Resources.getSystem(), so the result follows the
        // device setting rather than Locale.getDefault(). On API 24 and above the first entry of
        // the locale list is used.
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        // 初始获取当前语种
        String systemlanguage = locale.getLanguage();
        String systemscountry = locale.getCountry();
        String systemslanguage = locale.toString();

        // These logs print the default, app and LocaleHelper locales, not the locale tested below.
        XLog.d("getCurLocaleIndex111==" + Locale.getDefault().toString() + "======" + Locale.getDefault().getLanguage() + "======" + Locale.getDefault().getCountry());
        XLog.d("getCurLocaleIndex222==" + MyApplication.getAppContext().getResources().getConfiguration().locale.toString() + "======" +
                MyApplication.getAppContext().getResources().getConfiguration().locale.getLanguage());

        XLog.d("getCurLocaleIndex333==" + LocaleHelper.getSystemLocale().toString() + "======" +
                LocaleHelper.getSystemLocale().getLanguage() + "======" + LocaleHelper.getSystemLocale().getCountry());


        int i18n = 3;
        // Applies the same mapping as getCurLocaleIndex in a single chain: exact locale strings
        // first, then the language code. The zh test after es still sends any other Chinese
        // locale, such as zh_SG, to 1.
        if (systemslanguage.equals(LANGUAGE_ZH_HK) ||
                systemslanguage.equals("zh_MO_#Hant") ||
                systemslanguage.equals(Utils.LANGUAGE_ZH_TW) ||
                systemslanguage.equals(LANGUAGE_ZH_MO) ||
                systemslanguage.equals("zh_CN_#Hant") ||
                systemslanguage.equals("zh_TW_#Hant") ||
                systemslanguage.equals("zh_HK_#Hant")) {
            i18n = 2;   //繁體中文
        } else if (systemslanguage.equals(LANGUAGE_ZH) || systemslanguage.equals("zh_CN_#Hans")) {
            i18n = 1;   //简体中文
        } else if (systemlanguage.equals("es")) {
            i18n = 4;   //西语
        } else if (systemlanguage.equals("zh")) {
            i18n = 1;
        } else if (systemlanguage.equals("pl")) {
            i18n = 5;   //波兰
        } else if (systemlanguage.equals("pt")) {
            i18n = 6;   //葡萄牙
        } else if (systemlanguage.equals("sv")) {
            i18n = 7;   //瑞典
        } else if (systemlanguage.equals("tr")) {
            i18n = 8;   //土耳其
        } else if (systemlanguage.equals("vi") || systemlanguage.equals("th")) {
            i18n = 9;   //越南、泰语
        } else {
            i18n = 3;   //英文
        }

        XLog.d("getCurLocaleIndex==i18n===" + i18n);
        return i18n;
    }
}
