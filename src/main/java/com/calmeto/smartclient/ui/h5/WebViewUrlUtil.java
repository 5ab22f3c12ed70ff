/*
 * Builds the JSON of common parameters handed to the H5 pages from stored preferences, through a
 * lazily created singleton. Two login flags, plus the stored role numbers, decide which role is
 * reported and which stored token and secret keys are read. The result also carries the theme name
 * from the skin color, the language, and the API domain chosen by a visitor counter. It adds the
 * process name, the client name and the app version. Token and secret are added only when they are
 * not empty.
 */
package com.calmeto.smartclient.ui.h5;

import android.content.Context;
import android.text.TextUtils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewUrlUtil {
    private WebViewUrlUtil() {}

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * then.
     */
    private static class SingletonHolder {
        private static final WebViewUrlUtil instance = new WebViewUrlUtil();
    }

    public static final WebViewUrlUtil getInstance() {
        return SingletonHolder.instance;
    }

    public JSONObject getCommonParameters(Context mContext){
        //切换账户为子账户登录的
        boolean venderChildLogin = SharedPreferencesUtils.getSplash(mContext, "isVenderChildLogin");
        boolean isChildLogin = Utils.isChildLogin;
        int sum = SharedPreferencesUtils.getsum(mContext, "ems_account_visitor");
        JSONObject lastParams = new JSONObject();
        String i18n = MyApplication.getI18n();
        String role;
        // Both operands are booleans, so & gives the same result as &&. A vendor child login
        // reports venderrol, and any other child login reports role. Otherwise role is used unless
        // it is -1: for example, role -1 and venderrol 2 give "2".
        if(isChildLogin==true&venderChildLogin==true){
            role = String.valueOf(SharedPreferencesUtils.getsum(mContext, "venderrol"));
        }else if(isChildLogin==true){
            role =  String.valueOf(SharedPreferencesUtils.getsum(mContext, "role"));
        }else{
            int role1 = SharedPreferencesUtils.getsum(mContext, "role");
            int venderrol = SharedPreferencesUtils.getsum(mContext, "venderrol");
            if (role1 == -1){
                role = String.valueOf(venderrol);
            }else{
                role = String.valueOf(role1);
            }
        }
        String secretKey = "secret";
        String tokenKey = "token";
        // Vendor child logins, and non-child logins with role 1, 2 or 15, read the vendor token
        // and secret. A child login without the vendor flag keeps the defaults.
        if (isChildLogin==true&venderChildLogin == true) {
            secretKey = "vensecret";
            tokenKey = "venderToken";
        }else if(isChildLogin == false){
            if (1 == Integer.valueOf(role) || 2 == Integer.valueOf(role) || 15 == Integer.valueOf(role)){
                secretKey = "vensecret";
                tokenKey = "venderToken";
            }else {
                secretKey = "secret";
                tokenKey = "token";
            }
        }
        String token = SharedPreferencesUtils.get(mContext, tokenKey);
        String secret = SharedPreferencesUtils.get(mContext, secretKey);
        String theme = getSkinColorText(mContext);
        String packageName = "";
        try {
            packageName = mContext.getApplicationInfo().processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String versionName = AppUtil.getVersionName(mContext);
        SharedPreferencesUtils.get(mContext, "User_id");
        String domain = "";
        // A stored count of exactly 1 sends the fixed vendor API domain; any other value uses the
        // shared monitor prefix.
        if (sum == 1){
            domain = "https://api.vendor.example/vss/api";
        }else{
            domain = WapConstant.URL_SHINEMONITOR_PREFIX;
        }
        try {
            lastParams.put("theme", theme);
            lastParams.put("i18n", i18n);
            lastParams.put("domain", domain);
            lastParams.put("_app_id_", packageName);
            lastParams.put("role", role);
            lastParams.put("_app_client_", "android");
            lastParams.put("_app_version_", versionName);

            // Token and secret keys are left out when their stored values are empty; every other
            // key is always present.
            if (!TextUtils.isEmpty(token)){
                lastParams.put("token", token);
            }
            if (!TextUtils.isEmpty(secret)){
                lastParams.put("secret", secret);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lastParams;
    }

    /**
     * Any skin color not matched below falls back to "blue"; "Cyan" is sent with a capital letter,
     * unlike the other names.
     */
    public String getSkinColorText(Context context){
        int skinColor = SkinResUtils.getSkinColor(context);
        String theme = "blue";
        if (skinColor == R.color.skin_title_lay_light_orangered){
            theme = "red";
        }else if (skinColor == R.color.skin_title_lay_light_green){
            theme = "green";
        }else if (skinColor == R.color.skin_title_lay_light_tibetanblue){
            theme = "Cyan";
        }
        return theme;
    }
}
