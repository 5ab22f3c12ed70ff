/*
 * Builds signed request URLs. getBaseAction appends the shared query parameters (language, source,
 * client type, app id and version) to an action. getHttpUrl then puts a salt, a token and a SHA-1
 * signature over them in front of it.
 */
package com.calmeto.commonlib.utils;

import android.content.Context;

import com.calmeto.commonlib.net.Misc;

public class HttpUtils {
    private static String appID;
    private static String appVersion;
    private static final String CLIENT_TYPE="android";

    public static String getBaseAction(Context context, String action, int source) {
        if (context == null) {
            return null;
        }
        String i18n = LanguageUtils.getLanguage(context);
        //繁体统一为 zh_HK
        if (i18n.contains(LanguageUtils.LANGUAGE_ZH_HK) || i18n.contains(LanguageUtils.LANGUAGE_ZH_MO) || i18n.contains(LanguageUtils.LANGUAGE_ZH_TW)) {
            i18n = LanguageUtils.LANGUAGE_ZH_HK;
        }
        // appID comes from the application's process name. Both static caches are filled on the
        // first call and then reused by every later caller.
        if (appID ==null) {
            appID = context.getApplicationContext().getApplicationInfo().processName;
        }
        if (appVersion==null) {
            appVersion = AppUtils.getVersionName(context);
        }
        String lang=i18n;
        // i18n and lang always carry the same value. action is written first with no separator
        // added, so it must supply its own leading text.
        return Misc.printf2Str("%s&i18n=%s&lang=%s&source=%s&_app_client_=%s&_app_id_=%s&_app_version_=%s",action,i18n,lang,source,CLIENT_TYPE,appID,appVersion);
    }

    public static String getHttpUrl(Context context, String action, String token, String secret, int source) {
        String nowTime = System.currentTimeMillis() + "";
        String baseAction=getBaseAction(context,action,source);
        // The signature is the lower-case hex SHA-1 of salt + secret + token + base action in that
        // order, with the current milliseconds as the salt. The secret goes into the hash but not
        // into the URL.
        String sign=Misc.sha1StrLowerCase((nowTime +secret+token+baseAction).getBytes());
        return Misc.printf2Str("https://app.vendor.example/public/?sign=%s&salt=%s&token=%s%s",sign,nowTime,token,baseAction);
    }
}
