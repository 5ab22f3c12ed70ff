/*
 * A collection of static helpers shared by the screens, plus shared mutable state. Every server
 * address comes from signedUrl. An action query can first get language and app parameters from
 * getBaseAction, and is then signed with a time salt and the stored session, with the owner and
 * vendor sessions falling back on each other. updateBaseUrl changes the host that all later
 * addresses use. Device kinds are read from a code's high byte, and the unit helpers rescale kW
 * and kWh values; the static fields are shared by every caller and keep their values until
 * replaced.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calmeto.commonlib.utils.AppUtils;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.BarChartDataBean;
import com.calmeto.smartclient.bean.DeviceBean;
import com.calmeto.smartclient.bean.Kv;
import com.calmeto.smartclient.constant.ConstantData;
import com.calmeto.smartclient.constant.DicConstants;
import com.calmeto.smartclient.eneity.Rsp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: the signed addresses of the cloud server, dialogs and toasts, dates,
 * units, languages and device kinds, and the device lists of the plant being viewed.
 */
public class Utils {
    /**
     * These are the values getLanguage returns, in language_COUNTRY form; it folds zh_MO and zh_TW
     * into zh_HK, so it never returns those two.
     */
    public static final String LANGUAGE_ZH = "zh_CN";
    public static final String LANGUAGE_ZH_HK = "zh_HK";
    public static final String LANGUAGE_ZH_MO = "zh_MO";
    public static final String LANGUAGE_ZH_TW = "zh_TW";
    public static final String LANGUAGE_ES = "es_ES";
    public static final String LANGUAGE_PL = "pl_PL";
    public static final String LANGUAGE_PT = "pt_BR";
    public static final String LANGUAGE_SV = "sv_SE";
    public static final String LANGUAGE_TH = "th_TH";
    public static final String LANGUAGE_VN = "vi_VN";
    public static final String LANGUAGE_tr = "tr_TR";
    /** The stored vendor roles ("venderrol"). */
    public static final String ROLE_USER_VENDOR = "1";
    /**
     * As text, these are the same two values that isVenderAccount accepts as int roles.
     */
    public static final String ROLE_USER_VENDOR_1 = "2";

    /** The account a vendor or manager is looking at, shown in titles. */
    public static String USER_NAME_TEMP = "";
    public static String USER_NAME_VENDER_TEMP = "";
    /** Set while a vendor or manager is signed in as one of its users. */
    public static boolean isChildLogin = false;
    /** The device being configured. */
    public static String vcode;
    /** The devices of the plant being viewed, all and by kind. */
    public static List alldevice = new ArrayList();
    /**
     * Raw lists: any element type can be added, so readers must cast what they take out.
     */
    public static List nibainqidata = new ArrayList();
    public static List caijiqi = new ArrayList();
    public static List jianceyi = new ArrayList();
    public static List<DeviceBean> dianbiao = new ArrayList<>();
    public static List huiliuxiang = new ArrayList();
    public static List fanggudao = new ArrayList();
    public static List plantdatas = new ArrayList();
    /** The home screen's carousel pictures. */
    public static List carousels = new ArrayList();

    /**
     * Sent as the source parameter of every base action.
     */
    private static final int SOURCE = 1;
    /**
     * The time of the last isFastClick call, shared by every caller in the process.
     */
    private static long lastClickTime;

    // ---------------------------------------------------------------- the cloud server's addresses

    /** The action with the language and this app's name and version added, as the server wants. */
    public static String getBaseAction(Context context, String action) {
        // The same language value fills both i18n and lang, and the action's own text comes first,
        // ahead of the added parameters.
        String i18n = getLanguage(context);
        String appId = context.getApplicationContext().getPackageName();
        return Misc.printf2Str("%s&i18n=%s&lang=%s&source=%s&_app_client_=android&_app_id_=%s&_app_version_=%s",
                action, i18n, i18n, SOURCE, appId, AppUtils.getVersionName(context));
    }

    /** sign = SHA-1 of salt, secret, token and the query that follows, in that order. */
    private static String signedUrl(Context context, String token, String secret, String action, boolean base) {
        // The current time in milliseconds is the salt, so every call yields a new salt and sign.
        String salt = System.currentTimeMillis() + "";
        // The same tail both goes into the hash and is appended to the address, so the two always
        // agree. It must start with "&", as "&action=queryAdStatus" does, to follow salt as a
        // separate parameter.
        String tail = base ? getBaseAction(context, action) : action;
        // Without a token, the secret is left out of the hash and no token parameter is sent.
        if (TextUtils.isEmpty(token)) {
            String sign = Misc.sha1StrLowerCase((salt + tail).getBytes());
            return Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s%s", sign, salt, tail);
        }
        String sign = Misc.sha1StrLowerCase((salt + secret + token + tail).getBytes());
        return Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s&token=%s%s", sign, salt, token, tail);
    }

    /** Signed with the owner's (or manager's) session, or the vendor's when there is none. */
    private static String ownerUrl(Context context, String action, boolean base) {
        // Session values are read with getData under the keys token and secret; the vendor's are
        // under venderToken and vensecret.
        String token = SharedPreferencesUtils.getData(context, "token");
        if (TextUtils.isEmpty(token)) {
            // The fallback goes one way only: venderUrl never calls back here, so the two can't
            // loop.
            return venderUrl(context, action, base);
        }
        return signedUrl(context, token, SharedPreferencesUtils.getData(context, "secret"), action, base);
    }

    /** Signed with the vendor's session, or the owner's when there is none. */
    private static String venderUrl(Context context, String action, boolean base) {
        String token = SharedPreferencesUtils.getData(context, "venderToken");
        if (TextUtils.isEmpty(token)) {
            // When neither token is set, the owner's empty token reaches signedUrl, which then
            // signs without a session.
            token = SharedPreferencesUtils.getData(context, "token");
            return signedUrl(context, token, SharedPreferencesUtils.getData(context, "secret"), action, base);
        }
        return signedUrl(context, token, SharedPreferencesUtils.getData(context, "vensecret"), action, base);
    }

    /**
     * The methods down to venderOwnerFormatUrl are aliases. Those starting with owner, fomaturl,
     * getOwnerUrl and urlFormatUrl use ownerUrl, and those starting with vender use venderUrl; all
     * add the base parameters unless base is passed as false.
     */
    public static String ownerVenderFormatUrl(Context context, String action) {
        return ownerUrl(context, action, true);
    }

    /** base false leaves out the language and app parameters. */
    public static String ownerVenderFormatUrl(Context context, String action, boolean base) {
        return ownerUrl(context, action, base);
    }

    public static String ownervenderfomaturl(Context context, String action) {
        return ownerUrl(context, action, true);
    }

    public static String fomaturl(Context context, String action) {
        return ownerUrl(context, action, true);
    }

    public static String fomaturlUniversal(Context context, String action) {
        return ownerUrl(context, action, true);
    }

    public static String getOwnerUrl(Context context, String action) {
        return ownerUrl(context, action, true);
    }

    public static String urlFormatUrl(Context context, String action) {
        return ownerUrl(context, action, true);
    }

    public static String venderFormatUrl(Context context, String action) {
        return venderUrl(context, action, true);
    }

    public static String venderFormatUrl(Context context, String action, boolean base) {
        return venderUrl(context, action, base);
    }

    public static String venderfomaturl(Context context, String action) {
        return venderUrl(context, action, true);
    }

    public static String venderOwnerFormatUrl(Context context, String action) {
        return venderUrl(context, action, true);
    }

    /** An upload address, signed with the owner's session. */
    public static String ownerVenderFormatUrlFileUpload(Context context, String action) {
        return ownerUrl(context, action, true);
    }

    /** An upload address, signed with the vendor's session. */
    public static String ownerVenderFileUpload(Context context, String action) {
        return venderUrl(context, action, true);
    }

    /** An address for a request that needs no session. */
    public static String getNotTokenUrl(Context context, String action) {
        // Both session arguments are null, so signedUrl takes its no-token path.
        return signedUrl(context, null, null, action, true);
    }

    public static String getNodeInfo(Context context, String action) {
        return signedUrl(context, null, null, action, true);
    }

    /** The request that tells whether the splash shows an advertisement. */
    public static String getAdStatusUrl(Context context) {
        return signedUrl(context, null, null, "&action=queryAdStatus", true);
    }

    /** The user agreement, or the privacy policy, as text (or in the given form, e.g. "html"). */
    public static String getPolicyUrl(Context context, boolean privacy) {
        return getPolicyUrl(context, privacy, "txt");
    }

    public static String getPolicyUrl(Context context, boolean privacy, String type) {
        // Built on the current base host, so updateBaseUrl moves it too: privacy with language
        // en_US and type txt names the file privacy_en_US.txt.
        return WapConstant.API_SHINEMONITOR_BASE_HOST + (privacy ? "privacy_" : "agreement_") + getLanguage(context) + "." + type;
    }

    /** Points the app at another server node, now and at the next start. */
    public static void updateBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        // A trailing slash is added when missing, so the node address always ends in "/public/".
        String host = url.endsWith("/") ? url : url + "/";
        // The static fields change at once for every later request; an address built earlier keeps
        // the old host.
        WapConstant.API_SHINEMONITOR_BASE_HOST = host;
        WapConstant.Network_Node = host + "public/";
        WapConstant.NodeURLPREFIX = WapConstant.Network_Node;
        Context context = com.calmeto.smartclient.thirdsdk.push.MyApplication.getAppContext();
        // The host is stored under BASE_URL only when the application context exists; the fields
        // change either way.
        if (context != null) SharedPreferencesUtils.setData(context, "BASE_URL", host);
    }

    public static String getValueUrlEncode(String value) {
        if (value == null) return "";
        try {
            // Form encoding, so a space becomes +. UTF-8 is always supported; the catch only
            // satisfies the checked exception.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The server's answer as a message: the text for its err code (constant/DicConstants' table for most). */
    public static String getErrMsg(Context context, int err, String desc) {
        int res;
        // Four codes map to fixed strings. Any other code with an empty desc gives action_failed;
        // otherwise DicConstants.getValue receives a JSON object holding err and desc.
        switch (err) {
            case 10:
                res = R.string.no_auth;
                break;
            case 11:
                res = R.string.account_no_permission;
                break;
            case 0x10:
                res = R.string.err_password_verif_fail;
                break;
            case 0x105:
                res = R.string.err_not_found_usr;
                break;
            default:
                if (TextUtils.isEmpty(desc)) {
                    return context.getString(R.string.action_failed);
                }
                try {
                    return DicConstants.getValue(context, new JSONObject().put("err", err).put("desc", desc));
                } catch (JSONException e) {
                    // With a non-null key and an int or string value, put doesn't fail here, so
                    // desc serves only as the fallback the checked exception requires.
                    return desc;
                }
        }
        return context.getString(res);
    }

    public static String getErrMsg(Context context, JSONObject json) {
        // A missing err becomes -1 and a missing desc the empty string, which together lead to
        // action_failed.
        return getErrMsg(context, json.optInt("err", -1), json.optString("desc"));
    }

    public static String getErrMsg(Context context, Rsp rsp) {
        return rsp == null ? context.getString(R.string.action_failed) : getErrMsg(context, rsp.err, rsp.desc);
    }

    public static int getIntOrDefault(JSONObject object, String key, int def) {
        // A null object gives def, as does a key that is missing or not numeric.
        return object == null ? def : object.optInt(key, def);
    }

    /**
     * Only a JSON object counts: "[1,2]" and "true" give false, as do null and an empty text.
     */
    public static boolean isJsonStr(String s) {
        if (TextUtils.isEmpty(s)) return false;
        try {
            new JSONObject(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- accounts

    /** False for a viewer's account (role 5), which may only look. */
    public static boolean checkAccountNoPermission(Context context) {
        return SharedPreferencesUtils.getsum(context, "role") != 5;
    }

    /** True for the vendor roles 1 and 2. */
    public static boolean isVenderAccount(int role) {
        return role == 1 || role == 2;
    }

    /** 6 to 20 characters with a letter and a digit. */
    public static boolean isValidPassword(String password) {
        // The lookaheads demand a letter and a digit anywhere, and . matches anything but a line
        // break: "abc123" passes, while "abcdef" or a 21-character text fails.
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*\\d).{6,20}$");
    }

    public static boolean checkEmailFormat(String email) {
        return email != null && Pattern.matches(WapConstant.Pattern_Email, email);
    }

    /** A datalogger's PN: 14 letters and digits. */
    public static boolean checkPnFormat(String pn) {
        // Exactly 14 ASCII letters or digits; lower case is allowed.
        return pn != null && pn.matches("^[A-Za-z0-9]{14}$");
    }

    // ---------------------------------------------------------------- dialogs, toasts, screens

    public static void showDialog(Dialog dialog) {
        // The isShowing checks make repeated show or dismiss calls do nothing; a null dialog is
        // ignored.
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Shows the dialog, ignoring a window that is already gone. */
    public static void showDialogSilently(Dialog dialog) {
        try {
            showDialog(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes the dialog, ignoring a window that is already gone. */
    public static void dismissDialogSilently(Dialog dialog) {
        try {
            dismissDialog(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dimissDialogSilently(Dialog dialog) {
        dismissDialogSilently(dialog);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        // A context that is not an activity must add NEW_TASK to start an activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** True when the last click was less than half a second ago. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The time is saved on every call, fast or not, so taps 400 ms apart keep counting as
        // fast: calls at 0, 400 and 800 ms make the second and third fast.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** Opens a WeChat mini program (path may be null for its start page). */
    public static void startWxProgram(Context context, String appId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The same appId is used both to create the API object and as the mini program's userName.
        req.userName = appId;
        if (path != null) req.path = path;
        // Always the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /** Makes the two parts of the text links that run the given actions. */
    public static void setupClickableText(TextView view, String text, String link1, Runnable action1,
                                          String link2, Runnable action2, int colorRes) {
        SpannableString s = new SpannableString(text);
        // The colour resource is resolved once and shared by both links.
        int color = ContextCompat.getColor(view.getContext(), colorRes);
        link(s, text, link1, action1, color);
        link(s, text, link2, action2, color);
        view.setText(s);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colour block a tapped link would otherwise show.
        view.setHighlightColor(Color.TRANSPARENT);
    }

    private static void link(SpannableString s, String text, String link, Runnable action, int color) {
        // Only the first occurrence of link becomes clickable; a null link, or one not in the
        // text, leaves that part plain, and action must be non-null whenever its link is found.
        int start = link == null ? -1 : text.indexOf(link);
        if (start < 0) return;
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp, Context context) {
        return dip2px(context, dp);
    }

    /** The tab border of the chosen skin. */
    public static int getSkinData(Context context) {
        int index = SharedPreferencesUtils.getsum(context, "skinData");
        // An index outside skinResource's bounds falls back to the default border.
        return index >= 0 && index < ConstantData.skinResource.length ? ConstantData.skinResource[index] : R.drawable.greenshapeborder_default;
    }

    // ---------------------------------------------------------------- device, network, language

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager, or no capabilities for the active network, the result is false.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean checkAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** True when the device has a camera. */
    public static boolean checkCameraPermission() {
        // Counts the cameras only; it doesn't check the camera permission.
        return android.hardware.Camera.getNumberOfCameras() > 0;
    }

    /** Huawei phones without Google services show no Google map. */
    public static boolean isHuaweiDevice() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** AMap in a Chinese setting, Google Maps elsewhere. */
    public static boolean isShowAmap(Context context) {
        // isCh is true only for zh_CN, so traditional Chinese settings, folded into zh_HK, get
        // Google Maps.
        return isCh(context);
    }

    /** The app's language as language_COUNTRY, the traditional Chinese ones as zh_HK. */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // A locale without a country yields a trailing underscore, as in "en_"; zh_TW becomes
        // zh_HK.
        String language = locale.getLanguage() + "_" + locale.getCountry();
        if (LANGUAGE_ZH_TW.equals(language) || LANGUAGE_ZH_MO.equals(language)) return LANGUAGE_ZH_HK;
        return language;
    }

    /** True in simplified Chinese. */
    public static boolean isCh(Context context) {
        return LANGUAGE_ZH.equals(getLanguage(context));
    }

    /** True in any Chinese. */
    public static boolean isZh(Context context) {
        // Reads the resources' configuration, unlike checkLanguage and checkHansLanguage, which
        // use the process default locale.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage().equals("zh");
    }

    /** True when the default language is Chinese. */
    public static boolean checkLanguage() {
        return Locale.getDefault().getLanguage().equals("zh");
    }

    /** True when the default language is simplified Chinese. */
    public static boolean checkHansLanguage() {
        Locale l = Locale.getDefault();
        // Country CN or the Hans script counts; zh_SG without a script does not.
        return l.getLanguage().equals("zh") && ("CN".equals(l.getCountry()) || "Hans".equals(l.getScript()));
    }

    /** Version a (e.g. {"2","5","1"}) is older than version b. */
    public static boolean needUpdate(String[] a, String[] b) {
        // Missing parts count as 0 and parts compare as numbers: {"2","5"} against {"2","5","1"}
        // gives true at the third part, and {"2","10"} is newer than {"2","9"}.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseInt(a[i]) : 0;
            int y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** Version b is older than version a, so the patch made for a applies. */
    public static boolean patchUpdate(String[] a, String[] b) {
        // The arguments are swapped: patchUpdate(a, b) is needUpdate(b, a), which is true when b
        // is the older version.
        return needUpdate(b, a);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // A non-numeric part, such as "1b", counts as 0.
            return 0;
        }
    }

    // ---------------------------------------------------------------- device kinds by devcode

    /** devcode's high byte gives the kind, as eneity/enumbean/DEVICE_TYPE lists them: 0x01 datalogger, 0x02 inverter, 0x03 environment monitor, 0x04 and 0x0C meter, 0x05 combiner box, 0x08 charger, 0x09 storage, 0x0A anti-islanding, 0x0B small inverter. */
    private static int kind(Integer devcode) {
        // An arithmetic shift: 0x0203 gives 0x02, an inverter, and a negative code gives a
        // negative kind that matches nothing; null gives -1.
        return devcode == null ? -1 : devcode >> 8;
    }

    public static boolean isInverter(Integer devcode) {
        return kind(devcode) == 0x02;
    }

    /** The small (micro) inverters. */
    public static boolean isSmallInverter(int devcode) {
        // The int predicates unbox any Integer argument, so a null code must not reach them; only
        // isInverter takes an Integer and accepts null.
        return kind(devcode) == 0x0B;
    }

    public static boolean isCollect(int devcode) {
        return kind(devcode) == 0x01;
    }

    public static boolean isSupplyMeter(int devcode) {
        return kind(devcode) == 0x04 || kind(devcode) == 0x0C;
    }

    public static boolean isCombinerBox(int devcode) {
        return kind(devcode) == 0x05;
    }

    public static boolean isEnvMonitor(int devcode) {
        return kind(devcode) == 0x03;
    }

    public static boolean isfanggudao(int devcode) {
        return kind(devcode) == 0x0A;
    }

    public static boolean isCharger(int devcode) {
        return kind(devcode) == 0x08;
    }

    public static boolean isEnergyStorage(int devcode) {
        return kind(devcode) == 0x09;
    }

    /** The datalogger's picture, by the first letter of its PN. */
    public static int pn2CollectorPic(String pn, boolean big) {
        // Only the first letter is read, case-insensitively; null, an empty PN or any other letter
        // gives caijiqi_abc.
        String first = TextUtils.isEmpty(pn) ? "" : pn.substring(0, 1).toUpperCase(Locale.ROOT);
        switch (first) {
            case "W":
            case "G":
                return R.drawable.caijiqi_gw;
            case "H":
            case "X":
                return R.drawable.caijiqi_hx;
            case "T":
                return R.drawable.caijqi_t;
            default:
                return R.drawable.caijiqi_abc;
        }
    }

    /** The datalogger's model, the first four characters of its PN. */
    public static String pn2name(String pn) {
        // A PN shorter than four characters is returned whole; null gives "".
        return pn == null ? "" : pn.substring(0, Math.min(4, pn.length()));
    }

    // ---------------------------------------------------------------- numbers and units

    public static boolean isNumeric(String s) {
        // Anything Double.parseDouble accepts counts, including exponent forms such as "1e3".
        if (TextUtils.isEmpty(s)) return false;
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Empty, or a number. */
    public static boolean isStrNotEmptyWithNumber(String s) {
        // Lets an optional field pass: "" and "3.5" are true, "abc" is false.
        return TextUtils.isEmpty(s) || isNumeric(s);
    }

    public static boolean compileDouble(double a, double b) {
        // An exact comparison: 0.1+0.2 differs from 0.3, NaN equals NaN, and 0.0 differs from
        // -0.0.
        return Double.compare(a, b) == 0;
    }

    /** The number with two decimals; anything else as it is. */
    public static String decimalDeal(String value) {
        return decimalDeal(value, 2);
    }

    public static String decimalDeal(String value, int places) {
        if (!isNumeric(value)) return value;
        // HALF_UP with a fixed number of places: "2.345" gives "2.35" and "7" gives "7.00";
        // toPlainString avoids exponent notation.
        return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }

    private static final String[][] UNITS = {{"kW", "MW", "GW"}, {"kWh", "MWh", "GWh"}};

    /**
     * A value in kW (type 0) or kWh (type 1) scaled to the unit that keeps it below 1000, with two
     * decimals: {value, unit}.
     */
    public static String[] unitConversion(String value, int type) {
        // Any type other than 0 uses the energy units.
        String[] units = UNITS[type == 0 ? 0 : 1];
        if (!isNumeric(value)) return new String[]{"--", units[0]};
        double v = Double.parseDouble(value);
        int i = 0;
        // Divides by 1000 until the value is below 1000 or the largest unit is reached: 1234567
        // kWh becomes 1234.567, then 1.234567, giving {"1.23", "GWh"}; larger values stay in the G
        // unit.
        while (Math.abs(v) >= 1000 && i < units.length - 1) {
            v /= 1000;
            i++;
        }
        return new String[]{decimalDeal(String.valueOf(v), 2), units[i]};
    }

    /**
     * Energy bars (kWh) in the unit of the largest: one chart with the scaled values and the unit,
     * or none when there is no value.
     */
    public static List<BarChartDataBean> unitConversionFromList(List<Kv> data) {
        List<BarChartDataBean> result = new ArrayList<>();
        double max = 0;
        for (Kv kv : data) {
            // Non-numeric values are left out of the maximum and passed on unchanged.
            if (isNumeric(kv.getVal())) max = Math.max(max, Math.abs(Double.parseDouble(kv.getVal())));
        }
        // An empty list gives no chart; a list of only non-numeric values still gives one, in kWh.
        if (data.isEmpty()) return result;
        // One unit for all bars, chosen by the largest magnitude: values 1500 and 800 give step 1,
        // so "1.50" and "0.80" in MWh.
        int step = max >= 1e6 ? 2 : max >= 1e3 ? 1 : 0;
        List<Kv> scaled = new ArrayList<>();
        for (Kv kv : data) {
            String val = isNumeric(kv.getVal())
                    ? decimalDeal(String.valueOf(Double.parseDouble(kv.getVal()) / Math.pow(1000, step)), 2) : kv.getVal();
            scaled.add(new Kv(kv.getKey(), val));
        }
        result.add(new BarChartDataBean(UNITS[1][step], scaled));
        return result;
    }

    /** unitConversion for a day's value. */
    public static String[] unitConversionDay(String value, int type) {
        // The day, today and rated-power variants all return unitConversion's result unchanged.
        return unitConversion(value, type);
    }

    /** unitConversion for today's value. */
    public static String[] unitConversionToday(String value, int type) {
        return unitConversion(value, type);
    }

    /** unitConversion as "value unit". */
    public static String unitConversionToStr(String value, int type) {
        String[] r = unitConversion(value, type);
        return r[0] + " " + r[1];
    }

    public static String unitConversionToStrDay(String value, int type) {
        return unitConversionToStr(value, type);
    }

    /** A rated power: {value, unit}. */
    public static String[] unitpower(String value, int type) {
        return unitConversion(value, type);
    }

    /** The value in kW (or kWh) from one given in the unit named. */
    public static String dealPowerUnit(String value, String unit) {
        if (!isNumeric(value)) return value;
        BigDecimal v = new BigDecimal(value);
        // Only the unit's first letter decides M or G, so "MW" and "MWh" both multiply by 1000.
        // "W" must match exactly, and any other unit, kW included, leaves the value as it is.
        if (unit != null && unit.startsWith("M")) v = v.multiply(BigDecimal.valueOf(1000));
        else if (unit != null && unit.startsWith("G")) v = v.multiply(BigDecimal.valueOf(1000000));
        else if ("W".equals(unit)) v = v.movePointLeft(3);
        // Trailing zeros are stripped before printing: "2.5" in MW gives "2500", and "1500" in W
        // gives "1.5".
        return v.stripTrailingZeros().toPlainString();
    }

    /** The largest value in kW allowed, given as max in the unit named. */
    public static int getPowerMax(int max, String unit) {
        // Example: max 5 in MW gives 5000; the cast drops any fraction, so 1500 W gives 1.
        return (int) Math.min(Integer.MAX_VALUE, Double.parseDouble(dealPowerUnit(String.valueOf(max), unit)));
    }

    /** The income label with the plant's currency symbol. */
    public static String getMoneySymbol(Context context, int resId) {
        // The symbol is read under plantCurrencyChangeFlag; without one, the label stays bare.
        String symbol = SharedPreferencesUtils.get(context, "plantCurrencyChangeFlag");
        return context.getString(resId) + (TextUtils.isEmpty(symbol) ? "" : "(" + symbol + ")");
    }

    /** The income picture for the currency. */
    public static int getMoneySymbolPic(String currency, int type) {
        // A currency naming ¥, CNY or RMB picks mainfar_dayshouyi; null or anything else picks the
        // _en picture.
        if (currency != null && (currency.contains("¥") || currency.contains("CNY") || currency.contains("RMB"))) {
            return R.drawable.mainfar_dayshouyi;
        }
        return R.drawable.mainfar_dayshouyi_en;
    }

    // ---------------------------------------------------------------- dates

    public static String DateFormat(String format, Date date) {
        // A new SimpleDateFormat on each call, so no formatter instance is shared between threads;
        // the default locale decides month and day names.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** The date written in format from, rewritten in format to. */
    public static String formatDate(String from, String to, String date) {
        // The argument order differs from getFormatDate's: here the date comes last.
        return getFormatDate(date, from, to);
    }

    public static String getFormatDate(String date, String from, String to) {
        try {
            return DateFormat(to, new SimpleDateFormat(from, Locale.getDefault()).parse(date));
        } catch (ParseException | NullPointerException e) {
            // A text that doesn't parse, or a null date or pattern, comes back unchanged.
            return date;
        }
    }

    public static String getFormatDate(Date date, String format) {
        return DateFormat(format, date);
    }

    /** The date (yyyy-MM-dd...) is today. */
    public static boolean isToday(String date) {
        return isToday(date, 0);
    }

    /** Type 0 is today, 1 this month, 2 this year. */
    public static boolean isToday(String date, int type) {
        if (TextUtils.isEmpty(date)) return false;
        String now = DateFormat("yyyy-MM-dd", new Date());
        // Compares the first 10, 7 or 4 characters with today's date in yyyy-MM-dd form, so the
        // text must use that layout; a shorter text gives false.
        int len = type == 2 ? 4 : type == 1 ? 7 : 10;
        return date.length() >= len && date.substring(0, len).equals(now.substring(0, len));
    }

    /** Type "day", "month" or "year". */
    public static boolean isToday(String date, String type) {
        // Any other text, null included, is treated as day.
        return isToday(date, "year".equals(type) ? 2 : "month".equals(type) ? 1 : 0);
    }

    private static String ymd(Calendar c) {
        return DateFormat("yyyy-MM-dd", c.getTime());
    }

    public static String firstDayOfWeek(Calendar cal) {
        // Each of these helpers works on a clone, so the caller's Calendar is never moved.
        Calendar c = (Calendar) cal.clone();
        // The week's first day follows the Calendar's locale, such as Sunday or Monday, so the
        // result differs between locales; the last day is six days after it.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        return ymd(c);
    }

    public static String lastDayOfWeek(Calendar cal) {
        Calendar c = (Calendar) cal.clone();
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        c.add(Calendar.DAY_OF_MONTH, 6);
        return ymd(c);
    }

    public static String firstDayOfMonth(Calendar cal) {
        return firstDayOfMonth(cal, 0);
    }

    /** The first day of the month months after cal's. */
    public static String firstDayOfMonth(Calendar cal, int months) {
        Calendar c = (Calendar) cal.clone();
        c.add(Calendar.MONTH, months);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return ymd(c);
    }

    public static String lastDayOfMonth(Calendar cal) {
        return lastDayOfMonth(cal, 0);
    }

    /** The last day of the month months after cal's. */
    public static String lastDayOfMonth(Calendar cal, int months) {
        Calendar c = (Calendar) cal.clone();
        // Moving the month first clamps a day the new month lacks, so the maximum is read from the
        // intended month.
        c.add(Calendar.MONTH, months);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return ymd(c);
    }

    public static String firstDayOfYear(Calendar cal) {
        Calendar c = (Calendar) cal.clone();
        // DAY_OF_YEAR runs from 1 to getActualMaximum, which is 366 in a leap year and 365
        // otherwise.
        c.set(Calendar.DAY_OF_YEAR, 1);
        return ymd(c);
    }

    public static String lastDayOfYear(Calendar cal) {
        Calendar c = (Calendar) cal.clone();
        c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
        return ymd(c);
    }
}
