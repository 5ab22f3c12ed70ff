/*
 * Holds app-wide SDK settings in a lazily created singleton. install or setContext must store a
 * Context first, because the skin and language methods read and write preferences through
 * BleSdkQDSpManager with it, and most of them throw when it is null. The chosen language is kept
 * as a language_country string. getLanguage returns that string, or, when it is blank, builds one
 * from the system locale through changeLanguageIndex. updateLanguage turns the code into a Locale
 * and returns a Context whose resources use it. The install overloads and setService also push the
 * base URL, business name and target activity into ConfigManager.
 */
package com.calmeto.bleh5.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.calmeto.bleh5.base.testLog.BleSdkXLog;

import java.util.Locale;

public class BleSdkResourceManager {
    public static final int SKIN_DEFAULT_1 = 1;/*默认皮肤*/
    public static final int SKIN_2 = 2;/*皮肤2*/

    private static String LANGUAGE_EN = "en_US";//英语
    public static String LANGUAGE_ZH = "zh_CN";//中文
    public static String LANGUAGE_TH = "th_TH";//泰语
    public static String LANGUAGE_tr = "tr_TR";//土耳其文
    public static String LANGUAGE_ES = "es_ES";//西班牙语
    public static String LANGUAGE_PL = "pl_PL";//波兰
    public static String LANGUAGE_PT = "pt_PT";//葡萄牙
    public static String LANGUAGE_SV = "sv_SV";//瑞典
    public static String LANGUAGE_VN = "vi_VN";//Vietnam 越南
    public static String LANGUAGE_ZH_HK = "zh_HK";//香港
    public static String LANGUAGE_ZH_MO = "zh_MO";//澳门
    public static String LANGUAGE_ZH_TW = "zh_TW";//台湾


    private Context mContext;
    public final String SKIN_NAME = "eb_ble_sdk_shin";//saas 皮肤

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    //创建单例
    public static BleSdkResourceManager getInstance() {
        return BleSdkQDSkinManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created only when getInstance first loads this class, and class
     * initialisation guarantees that happens once.
     */
    private static class BleSdkQDSkinManagerHolder {
        private static final BleSdkResourceManager INSTANCE = new BleSdkResourceManager();
    }

    public BleSdkResourceManager() {
    }

    public void initOfflineWeb() {
    }

    public void install(Context mContext, boolean isOpenOfflineWeb) {
        this.mContext = mContext;
        if (isOpenOfflineWeb) {
            //开启离线页面
            initOfflineWeb();
        }
    }

    /**
     * Works like the two-argument install, but also stores defaultSkinIndex as the type index
     * before the optional offline setup.
     */
    public void install(Context mContext, int defaultSkinIndex, boolean isOpenOfflineWeb) {
        this.mContext = mContext;
        BleSdkQDSpManager.getInstance(mContext).setTypeIndex(defaultSkinIndex);
        if (isOpenOfflineWeb) {
            //开启离线页面
            initOfflineWeb();
        }
    }

    /**
     * Stores the context and skin type index, then hands baseUrl and bisName to ConfigManager.
     * Passing null for either makes ConfigManager's getters fall back to their built-in defaults.
     */
    public void install(Context mContext,int defaultSkinIndex, String baseUrl, String bisName) {
        this.mContext = mContext;
        BleSdkQDSpManager.getInstance(mContext).setTypeIndex(defaultSkinIndex);
        ConfigManager.getInstance().setBisName(bisName);
        ConfigManager.getInstance().setBaseUrl(baseUrl);
    }

    public void setService(Class<? extends Activity> mService) {
        ConfigManager.getInstance().setTargetActivity(mService);
    }

    /**
     * 改变APP 皮肤
     *
     * @param index   皮肤index 从 1开始  -4
     */
    public void changeSkin(int index) throws Exception {
        if (mContext == null) {
            throw new Exception("not init mContext");
        }
        // Out-of-range indexes fall back to skin 1: both 0 and 5 store 1, while 3 is stored as is.
        if (index < 1 || index > 4) {
            //默认切换成皮肤一
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(1);
        } else {
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(index);
        }
    }

    public int getSkinIndex() {
        return BleSdkQDSpManager.getInstance(mContext).getSkinIndex();
    }

    public void changeAppLanguage(String language, String country) throws Exception {
        if (mContext == null) {
            throw new Exception("not init mContext");
        }
        BleSdkXLog.d("changeAppLanguage====" + language + "======" + country);
        // Null, empty or the literal text "null" in either part clears the stored value to "",
        // which makes getLanguage fall back to the system locale. For example, ("es", "ES") is
        // stored as "es_ES".
        if (language == null || language.isEmpty() || language.equals("null") || country == null || country.isEmpty() || country.equals("null")) {
            BleSdkQDSpManager.getInstance(mContext).setStrLanguage("");
        } else {
            BleSdkQDSpManager.getInstance(mContext).setStrLanguage(language + "_" + country);
        }
    }

    public String getLanguage() throws Exception {
        if (mContext == null) {
            throw new Exception("not init mContext");
        }
        //判断是否为空
        String strLanguage = BleSdkQDSpManager.getInstance(mContext).getStrLanguage();
        // Nothing has been chosen by the user, so the code is built from the system locale
        // instead.
        if (strLanguage == null || strLanguage.isEmpty() || strLanguage.equals("null")) {
            Locale locale = getSystemLocale();
            String language = "en", country = "US";
            // Traditional-Chinese locales (the HK, TW or MO regions, or the Hant script) all map
            // to zh_TW, and plain or Hans zh_CN maps to zh_CN. For a script-tagged locale,
            // toString carries the _#Hant or _#Hans suffix.
            if (locale.toString().startsWith(LANGUAGE_ZH_HK) || locale.toString().startsWith(LANGUAGE_ZH_TW)
                    || locale.toString().startsWith(LANGUAGE_ZH_MO) || locale.toString().equals("zh_CN_#Hant")) {
                language = "zh";
                country = "TW";
            } else if (locale.toString().equals(LANGUAGE_ZH) || locale.toString().equals("zh_CN_#Hans")) {
                language = "zh";
                country = "CN";
            } else {
                // Other locales keep only their language code, and the country is replaced by the
                // pair from changeLanguageIndex. For example, es_MX yields es_ES, zh_SG yields
                // zh_CN, and an unlisted language such as fr yields en_US.
                language = locale.getLanguage();
                country = locale.getCountry();
                String convert = changeLanguageIndex(language);
                String[] temp = convert.split("_");
                language = temp[0];
                country = temp[1];
            }
            return language + "_" + country;
        } else {
            return strLanguage;
        }
    }

    /**
     * 切换APP语言索引
     *
     * @param index index
     *              en_US
     *              zh_CN
     *              zh_Tw
     */
    public String changeLanguageIndex(String index) {
        // Accepts either a full code or a bare language code and returns one of the supported
        // language_country constants. Order matters because the contains("zh") test catches any
        // Chinese code not first matched as Traditional. A null argument throws
        // NullPointerException.
        if (index.equals(LANGUAGE_ZH_HK) || index.equals(LANGUAGE_ZH_TW) || index.equals(LANGUAGE_ZH_MO) || index.equals("zh_CN_#Hant")) {
            index = LANGUAGE_ZH_TW;
        } else if (index.equals(LANGUAGE_ZH) || index.equals("zh_CN_#Hans") || index.contains("zh")) {
            index = LANGUAGE_ZH;
        } else if (index.equals("es")) {
            index = LANGUAGE_ES;
        } else if (index.equals("pl")) {
            index = LANGUAGE_PL;
        } else if (index.equals("pt")) {
            index = LANGUAGE_PT;
        } else if (index.equals("sv")) {
            //SV
            index = LANGUAGE_SV;
        } else if (index.equals("tr")) {
            index = LANGUAGE_tr;
        } else if (index.equals("vi")) {
            index = LANGUAGE_VN;
        } else if (index.equals("th")) {
            index = LANGUAGE_TH;
        } else {
            //默认为英语
            index = LANGUAGE_EN;
        }
        return index;
    }

    public Context updateLanguage(Context context, String selectLanguage) {
        // If getLanguage throws because there is no context, language stays "" and splitting it
        // yields one empty element. f is then "", so the switch falls through to the system
        // locale.
        String language = "";
        try {
            language = getInstance().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //拆分
        String[] split = language.split("_");
        String f = "", s = "";
        if (split.length > 0) {
            f = split[0];
        }
        if (split.length > 1) {
            s = split[1];
        }
        // A TW or HK region selects Traditional Chinese whatever the language part, so a stored
        // "zh_TW" becomes zh_TW here rather than zh_CN.
        if ("TW".equals(s) || "HK".equals(s)) {
            //修改为繁体解析
            f = "tw";
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = null;
        // Only the language part picks the locale. The country is dropped except in the explicit
        // tw, zh, my and th cases, and unknown codes use the system locale.
        switch (f) {
            case "tw":
                locale = new Locale("zh", "TW");
                break;
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "zh":
                locale = new Locale("zh", "CN");
                break;
            case "hi":
                locale = new Locale("hi");
                break;
            case "es":
                locale = new Locale("es");
                break;
            case "fr":
                locale = new Locale("fr");
                break;
            case "ru":
                locale = new Locale("ru");
                break;
            case "pt":
                locale = new Locale("pt");
                break;
            case "in":
                locale = new Locale("in");
                break;
            case "de":
                locale = new Locale("de");
                break;
            case "ja":
                locale = Locale.JAPANESE;
                break;
            case "ur":
                locale = new Locale("ur");
                break;
            case "ko":
                locale = Locale.KOREAN;
                break;
            case "vi":
                locale = new Locale("vi");
                break;
            case "tr":
                locale = new Locale("tr");
                break;
            case "uk":
                locale = new Locale("uk");
                break;
            case "it":
                locale = new Locale("it");
                break;
            case "my":
                locale = new Locale("my", "MM");
                break;
            case "cs":
                locale = new Locale("cs");
                break;
            case "pl":
                locale = new Locale("pl");
                break;
            case "sv":
                locale = new Locale("sv");
                break;
            case "nl":
                locale = new Locale("nl");
                break;
            case "th":
                locale = new Locale("th", "TH");
                break;
            case "hr":
                locale = new Locale("hr");
                break;
            case "sl":
                locale = new Locale("sl");
                break;
            default:
                locale = getSystemLocale();
                break;
        }
        configuration.setLocale(locale);
        // Font scale is forced to 1, so the resulting resources ignore the system font-size
        // setting.
        configuration.fontScale = 1;
        // From API 24 a new configured Context is returned, and only that returned context carries
        // the locale. Older versions update the passed context's resources in place and return the
        // same context.
        if (Build.VERSION.SDK_INT >= 24) {
            return context.createConfigurationContext(configuration);
        } else {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return context;
        }
    }

    /**
     * Reads the system resources rather than the app's, so earlier updateLanguage calls do not
     * change the result. From API 24 this is the first preferred locale; earlier versions expose
     * the single locale field.
     */
    public Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= 24) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Resources.getSystem().getConfiguration().locale;
        }
    }
}
