/*
 * Keeps the SDK's skin and language settings in one lazily created singleton that holds a context.
 * The install methods register QMUI skins under one named manager and restore the skin index saved
 * in BleSdkQDSpManager. changeSkin and changeAppLanguage update the stored values, and changeSkin
 * also updates the live skin. getLanguage returns the stored "language_country" string, or builds
 * one from the system locale, and updateLanguage maps it to a Locale and returns a context
 * configured with it for the base activities to attach. changeSkin, changeAppLanguage and
 * getLanguage throw "not init mContext" until an install method or setContext has run.
 */
package com.calmeto.blesdk.base.shik;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.calmeto.blesdk.R;
import com.calmeto.blesdk.base.testLog.BleSdkXLog;
import com.qmuiteam.qmui.skin.QMUISkinManager;

import java.util.Locale;

/**
 * 多皮肤与语言设置管理器。
 */
public class BleSdkResourceManager {
    /**
     * Every QMUISkinManager.of lookup in this class uses this one name.
     */
    public final String SKIN_NAME = "eb_ble_sdk_shin";
    /**
     * Skin ids as registered with QMUI and as stored in preferences; changeSkin accepts the range
     * 1 to 4.
     */
    public static final int SKIN_DEFAULT_1 = 1;
    public static final int SKIN_2 = 2;
    public static final int SKIN_3 = 3;
    public static final int SKIN_4 = 4;
    /**
     * Strings in Locale.toString form that getLanguage compares against the system locale.
     */
    public static String LANGUAGE_ZH_MO = "zh_MO";
    public static String LANGUAGE_ZH_HK = "zh_HK";
    public static String LANGUAGE_ZH_TW =  "zh_TW";
    public static String LANGUAGE_ZH   =  "zh_CN";

    /**
     * Set by install or setContext and read by every method that touches preferences or QMUI.
     */
    private Context mContext;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }


    /**
     * The nested holder creates the instance lazily on the first getInstance call; class
     * initialization makes that creation thread-safe.
     */
    private static class BleSdkQDSkinManagerHolder {
        private static final BleSdkResourceManager INSTANCE = new BleSdkResourceManager();
    }

    public static BleSdkResourceManager getInstance() {
        return BleSdkQDSkinManagerHolder.INSTANCE;
    }

    public  void install(Context context) {
        // Registers all four skins, then applies the stored index. A stored value other than 2, 3
        // or 4 falls back to skin 1 but is not written back, unlike in the typed install.
        QMUISkinManager qmuiSkinManager = QMUISkinManager.of(SKIN_NAME, context);
        qmuiSkinManager.addSkin(SKIN_DEFAULT_1, R.style.ble_sdk_AppThemePrimary);
        qmuiSkinManager.addSkin(SKIN_2, R.style.ble_sdk_app_skin_green_night);//护眼模式
        qmuiSkinManager.addSkin(SKIN_3, R.style.ble_sdk_app_skin_blue_light);//浅蓝模板
        qmuiSkinManager.addSkin(SKIN_4, R.style.ble_sdk_app_skin_blue_night);//护眼模式

        mContext=context;
        int index = BleSdkQDSpManager.getInstance(mContext).getSkinIndex();
        if (index == SKIN_2) {
            qmuiSkinManager.changeSkin(SKIN_2);
        } else if (index ==  SKIN_3) {
            qmuiSkinManager.changeSkin(SKIN_3);
        } else if (index ==  SKIN_4) {
            qmuiSkinManager.changeSkin(SKIN_4);

        } else {
            qmuiSkinManager.changeSkin(SKIN_DEFAULT_1);
        }

    }


    /**
     * Selects a skin set by type: types 1 and 3 register all four skins, type 2 registers three,
     * and any other value registers none. The type is stored in every case, e.g. install(ctx, 2)
     * stores type 2 and can restore at most skin 3.
     */
    public  void install(Context context,int typeIndex) {
        mContext=context;
        if (typeIndex==1){
            initSmvalue();
        }else if (typeIndex==2){
            initEss();
        }
        if (typeIndex==3){
            initHg();
        }
        BleSdkQDSpManager.getInstance(mContext).setTypeIndex(typeIndex);


    }

    private void initHg() {
        // Same four skins as install(Context), but the resolved index is written back, so an
        // invalid stored value such as 9 becomes 1 in preferences.
        QMUISkinManager qmuiSkinManager = QMUISkinManager.of(SKIN_NAME, mContext);
        qmuiSkinManager.addSkin(SKIN_DEFAULT_1, R.style.ble_sdk_AppThemePrimary);
        qmuiSkinManager.addSkin(SKIN_2, R.style.ble_sdk_app_skin_green_night);//护眼模式
        qmuiSkinManager.addSkin(SKIN_3, R.style.ble_sdk_app_skin_blue_light);//浅蓝模板
        qmuiSkinManager.addSkin(SKIN_4, R.style.ble_sdk_app_skin_blue_night);//护眼模式


        int index = BleSdkQDSpManager.getInstance(mContext).getSkinIndex();

        if (index == SKIN_2) {
            qmuiSkinManager.changeSkin(SKIN_2);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_2);
        } else if (index ==  SKIN_3) {
            qmuiSkinManager.changeSkin(SKIN_3);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_3);
        } else if (index ==  SKIN_4) {
            qmuiSkinManager.changeSkin(SKIN_4);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_4);
        } else {
            qmuiSkinManager.changeSkin(SKIN_DEFAULT_1);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_DEFAULT_1);

        }

    }
    private void initEss() {
        // Only three skins exist in this set, and id 3 uses the blue night style. A stored 4
        // therefore falls through to the default and is overwritten with 1.
        QMUISkinManager qmuiSkinManager = QMUISkinManager.of(SKIN_NAME, mContext);
        qmuiSkinManager.addSkin(SKIN_DEFAULT_1, R.style.ble_sdk_AppThemePrimary);
        qmuiSkinManager.addSkin(SKIN_2, R.style.ble_sdk_app_skin_green_night);//护眼模式
        qmuiSkinManager.addSkin(SKIN_3, R.style.ble_sdk_app_skin_blue_night);//护眼模式

        int index = BleSdkQDSpManager.getInstance(mContext).getSkinIndex();

        if (index == SKIN_2) {
            qmuiSkinManager.changeSkin(SKIN_2);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_2);
        } else if (index ==  SKIN_3) {
            qmuiSkinManager.changeSkin(SKIN_3);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_3);
        } else {
            qmuiSkinManager.changeSkin(SKIN_DEFAULT_1);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_DEFAULT_1);

        }

    }

    private void initSmvalue() {
        // Same registration and write-back as initHg.
        QMUISkinManager qmuiSkinManager = QMUISkinManager.of(SKIN_NAME, mContext);
        qmuiSkinManager.addSkin(SKIN_DEFAULT_1, R.style.ble_sdk_AppThemePrimary);
        qmuiSkinManager.addSkin(SKIN_2, R.style.ble_sdk_app_skin_green_night);//护眼模式
        qmuiSkinManager.addSkin(SKIN_3, R.style.ble_sdk_app_skin_blue_light);//浅蓝模板
        qmuiSkinManager.addSkin(SKIN_4, R.style.ble_sdk_app_skin_blue_night);//护眼模式

        int index = BleSdkQDSpManager.getInstance(mContext).getSkinIndex();

        if (index == SKIN_2) {
            qmuiSkinManager.changeSkin(SKIN_2);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_2);
        } else if (index ==  SKIN_3) {
            qmuiSkinManager.changeSkin(SKIN_3);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_3);
        } else if (index ==  SKIN_4) {
            qmuiSkinManager.changeSkin(SKIN_4);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_4);
        } else {
            qmuiSkinManager.changeSkin(SKIN_DEFAULT_1);
            BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_DEFAULT_1);

        }
    }

    public void  changeSkin(int index) throws Exception {
        // Values outside 1 to 4, e.g. 0 or 5, switch to skin 1 and store 1.
        if(mContext!=null){

            if (index >= SKIN_DEFAULT_1&&index<=SKIN_4 ) {
                QMUISkinManager.of(SKIN_NAME, mContext).changeSkin(index);
                BleSdkQDSpManager.getInstance(mContext).setSkinIndex(index);
            } else {
                QMUISkinManager.of(SKIN_NAME, mContext).changeSkin(SKIN_DEFAULT_1);
                BleSdkQDSpManager.getInstance(mContext).setSkinIndex(SKIN_DEFAULT_1);

            }
        } else{
            throw  new Exception("not init mContext");
        }

    }

    public  QMUISkinManager getQMUISkinManager(){
        // Looks the manager up by name on each call instead of caching it.
        return QMUISkinManager.of(SKIN_NAME, mContext);

    }

    public  int getCurrentSkin(){
        return  QMUISkinManager.of(SKIN_NAME, mContext).getCurrentSkin();

    }
    //setting 设置不同的language和国家编码
    public void changeAppLanguage(String language,String country) throws Exception {
        // Stores "language_country" only when both parts are non-empty and not the word "null";
        // otherwise it stores an empty string so getLanguage falls back to the system locale. e.g.
        // ("en", "US") stores "en_US", while ("en", null) stores "".
        if(mContext!=null){
            BleSdkXLog.d("changeAppLanguage===="+language+"======"+country);
            if(language!=null&&!language.isEmpty()&&!language.equals("null")){
                if(country!=null&&!country.isEmpty()&&!country.equals("null")){
                    BleSdkQDSpManager.getInstance(mContext).setStrLanguage(language+ "_" + country);
                }else{
                    BleSdkQDSpManager.getInstance(mContext).setStrLanguage("");
                }
            }else{
                BleSdkQDSpManager.getInstance(mContext).setStrLanguage("");

            }

        } else{
            throw  new Exception("not init mContext");
        }

    }


    /**
     *  返回需要加载的语言和国家
     */
    public String getLanguage() throws Exception {
        if(mContext==null){
            throw  new Exception("not init mContext");
        }
        String strLanguage = BleSdkQDSpManager.getInstance(mContext).getStrLanguage();
        if (strLanguage == null || strLanguage.isEmpty() || strLanguage.equals("null")) {
            //strLanguage没有设置过，就采用系统语言
            Locale sysLocale = getSystemLocale();
            // Hong Kong, Taiwan, any Macau variant and the Hant script all map to "zh_TW", and
            // zh_CN with or without the Hans script maps to "zh_CN". e.g. a system locale printed
            // as zh_CN_#Hant yields "zh_TW".
            String language;
            String country;

            //不同手机系统有差异，如有其他中文均为繁体
            if (sysLocale.toString().equals(LANGUAGE_ZH_HK) || sysLocale.toString().equals(LANGUAGE_ZH_TW) ||
                    sysLocale.toString().startsWith(LANGUAGE_ZH_MO) || sysLocale.toString().equals("zh_CN_#Hant")) {
                language = "zh";
                country = "TW";
            } else if (sysLocale.toString().equals(LANGUAGE_ZH) || sysLocale.toString().equals("zh_CN_#Hans")) {
                language = "zh";
                country = "CN";
            } else {
                // Other locales pass through, e.g. en_US gives "en_US". A locale without a country
                // gives a trailing underscore, such as "en_".
                language = sysLocale.getLanguage();
                country = sysLocale.getCountry();
            }
            strLanguage = language + "_" + country;

        }

        return strLanguage;
    }


/**
 * 获取系统的locale
 */
public Locale getSystemLocale() {
    Locale locale;
    //android 7.0有多语言设置获取顶部的语言
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        locale = Resources.getSystem().getConfiguration().getLocales().get(0);
    } else {
        // Before Android 7.0 the configuration holds a single locale.
        locale = Resources.getSystem().getConfiguration().locale;
    }
    return locale;
}

    /**
     * 更新App配置信息中的语言
     */
    public Context updateLanguage(Context context,String strLanguage) {
        // The strLanguage argument is ignored. The locale is derived from getLanguage, and if that
        // throws, language stays empty and the system locale is used.
        String language = "";
        try {
            language = BleSdkResourceManager.getInstance().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // e.g. "zh_TW" splits into {"zh", "TW"}, and an empty string splits into one empty
        // element, which reaches the default branch below.
        String[] split = language.split("_");
        String appLanguage="";
        if(split.length>0){
         appLanguage = split[0];

        }
        if(split.length>1){
           String app = split[1];
        }


       // A TW or HK region replaces the language code, e.g. "zh_HK" becomes "tw" and then Locale
       // zh_TW, while "zh_CN" stays "zh" and gives zh_CN.
       if(split.length>1&&("TW".equals(split[1])||"HK".equals(split[1]))){
            appLanguage="tw";

        }
        //设置应用语言类型
        final Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = null;
        // Only the language code selects the locale, and each case fixes its own region, e.g.
        // "en_GB" gives plain English and any "th" gives th_TH. Codes not listed, such as "ar",
        // use the system locale.
        switch (appLanguage) {
            case "zh":
                //中文简体
                locale = new Locale("zh","CN");
                break;
            case "tw":
                //中文繁体
                locale = new Locale("zh", "TW");
                break;
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "fr":
            case "de":
            case "it":
                locale = new Locale(appLanguage);
                break;
            case "ja":
                locale = Locale.JAPANESE;
                break;
            case "ko":
                locale = Locale.KOREAN;
                break;
            case "th":
                locale = new Locale("th", "TH");
                break;
            case "my":
               locale = new Locale("my", "MM");
              break;
            case "ru":
                locale = new Locale("ru");
                break;
            case "nl":
               locale = new Locale("nl");
            break;
            case "pl":
               locale = new Locale("pl");
            break;

            case "vi":
               locale = new Locale("vi");
            break;
            case "pt":
               locale = new Locale("pt");
            break;
            case "in":
               locale = new Locale("in");
            break;
            case "sv":
               locale = new Locale("sv");
            break;
            case "hr":
               locale = new Locale("hr");
            break;
            case "tr":
               locale = new Locale("tr");
            break;
            case "uk":
               locale = new Locale("uk");
            break;
            case "es":
               locale = new Locale("es");
            break;
            case "ur":
               locale = new Locale("ur");
            break;
            case "cs":
               locale = new Locale("cs");
            break;
            case "hi":
               locale = new Locale("hi");
            break;
            case "sl":
               locale = new Locale("sl");
            break;

            default:
                locale = getSystemLocale();
        }
        config.setLocale(locale);
        // Font scale is pinned to 1, so the system font-size setting does not enlarge text in
        // screens that use this context.
        config.fontScale = 1;
        Context updatedContext=null;
        //更新应用语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             // From Android 7.0 a new context carrying the configuration is returned and the
             // passed context is not changed. Older versions update the passed context's resources
             // in place and return that same context.
             updatedContext = context.createConfigurationContext(config);

        } else {
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            updatedContext=context;
        }

    return updatedContext;
    }



}
