/*
 * Stores one on/off integer per H5 module in SpWebViewUtils storage, one preference per constant
 * key, and answers whether a numbered module should show. saveH5Data and getHtmlSwitchBean work
 * over the same sixteen keys in opposite directions, and getH5Data reads those same keys through
 * MODULE_KEYS together with an "isNewUI" flag. The theme methods move a "skinData" index between
 * SharedPreferencesUtils and SpWebViewUtils, broadcast "com.calmeto.skinChange" and apply a skin
 * through SkinManager. The value saveSwitchNewTheme stores in SpWebViewUtils is the one
 * switchOldTheme and saveSwitchOldTheme later read back.
 */
package com.calmeto.smartclient.ui.h5;

import android.content.Context;
import android.content.Intent;

import com.calmeto.commonlib.base.BaseApplication;
import com.calmeto.offline.webview.testlog.XLog;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SpWebViewUtils;
import com.zhy.changeskin.SkinManager;

import java.util.HashMap;
import java.util.Map;

public class H5SwitchUtil {
    /**
     * Each constant is both a preference key and the matching field name listed on HtmlSwitchBean,
     * so renaming one makes values saved under the old key read back as 0.
     */
    public static final String LOGIN_PAGE_FORGET_PASSWORD = "loginPageForgetPassword";
    public static final String ALARM = "alarm";
    public static final String ADD_DEVICE_MODULE = "addDeviceModule";
    public static final String ADD_ELECTRIC_METER_MODULE = "addElectricMeterModule";
    public static final String ACCOUNT_SECURITY = "accountSecurity";
    public static final String ELECTRONIC_INVOICING = "electronicInvoicing";
    public static final String DATA_RECHARGE = "dataRecharge";
    public static final String PLANT_OWNER_OVERVIEW = "plantOwnerOverview";
    public static final String PLANT_OWNE_PLANT_LIST = "plantOwnePlantList";
    public static final String PLANT_MY_MODULE = "plantMyModule";
    public static final String DIST_OVERVIEW = "distOverview";
    public static final String DIST_PLANT_LIST = "distPlantList";
    public static final String DIST_USR = "distUsr";
    public static final String DIST_DEVICE_LIST = "distDeviceList";
    public static final String DIST_ALARM = "distAlarm";
    public static final String LOGIN_PAGE_REGISTER = "loginPageRegister";
    /**
     * Maps the numeric label passed to getH5Data to its preference key; labels 1 and 6 both read
     * addDeviceModule, and labels outside 1 to 17 are rejected before any storage read.
     */
    private static final Map<Integer, String> MODULE_KEYS = new HashMap<>();

    static {
        MODULE_KEYS.put(1, ADD_DEVICE_MODULE);
        MODULE_KEYS.put(2, LOGIN_PAGE_REGISTER);
        MODULE_KEYS.put(3, LOGIN_PAGE_FORGET_PASSWORD);
        MODULE_KEYS.put(4, ALARM);
        MODULE_KEYS.put(5, DIST_ALARM);
        MODULE_KEYS.put(6, ADD_DEVICE_MODULE);
        MODULE_KEYS.put(7, ADD_ELECTRIC_METER_MODULE);
        MODULE_KEYS.put(8, ACCOUNT_SECURITY);
        MODULE_KEYS.put(9, ELECTRONIC_INVOICING);
        MODULE_KEYS.put(10, DATA_RECHARGE);
        MODULE_KEYS.put(11, PLANT_OWNER_OVERVIEW);
        MODULE_KEYS.put(12, PLANT_OWNE_PLANT_LIST);
        MODULE_KEYS.put(13, PLANT_MY_MODULE);
        MODULE_KEYS.put(14, DIST_OVERVIEW);
        MODULE_KEYS.put(15, DIST_PLANT_LIST);
        MODULE_KEYS.put(16, DIST_USR);
        MODULE_KEYS.put(17, DIST_DEVICE_LIST);

    }

    public static void saveH5Data(Context context, HtmlSwitchBean h5ViewBean) {
        // A null bean or context writes nothing, so the flags stored earlier stay in place.
        if (h5ViewBean == null || context == null) {
            return;
        }
        SpWebViewUtils.setInt(context, LOGIN_PAGE_FORGET_PASSWORD, h5ViewBean.getLoginPageForgetPassword());
        SpWebViewUtils.setInt(context, LOGIN_PAGE_REGISTER, h5ViewBean.getLoginPageRegister());
        SpWebViewUtils.setInt(context, ALARM, h5ViewBean.getAlarm());
        SpWebViewUtils.setInt(context, ADD_DEVICE_MODULE, h5ViewBean.getAddDeviceModule());
        SpWebViewUtils.setInt(context, ADD_ELECTRIC_METER_MODULE, h5ViewBean.getAddElectricMeterModule());
        SpWebViewUtils.setInt(context, ACCOUNT_SECURITY, h5ViewBean.getAccountSecurity());
        SpWebViewUtils.setInt(context, ELECTRONIC_INVOICING, h5ViewBean.getElectronicInvoicing());
        SpWebViewUtils.setInt(context, DATA_RECHARGE, h5ViewBean.getDataRecharge());
        SpWebViewUtils.setInt(context, PLANT_OWNER_OVERVIEW, h5ViewBean.getPlantOwnerOverview());
        SpWebViewUtils.setInt(context, PLANT_OWNE_PLANT_LIST, h5ViewBean.getPlantOwnePlantList());
        SpWebViewUtils.setInt(context, PLANT_MY_MODULE, h5ViewBean.getPlantMyModule());
        SpWebViewUtils.setInt(context, DIST_OVERVIEW, h5ViewBean.getDistOverview());
        SpWebViewUtils.setInt(context, DIST_PLANT_LIST, h5ViewBean.getDistPlantList());
        SpWebViewUtils.setInt(context, DIST_USR, h5ViewBean.getDistUsr());
        SpWebViewUtils.setInt(context, DIST_DEVICE_LIST, h5ViewBean.getDistDeviceList());
        SpWebViewUtils.setInt(context, DIST_ALARM, h5ViewBean.getDistAlarm());

    }

    /**
     * Returns true only when the module's stored flag is exactly 1 and, if "isNewUI" is false, the
     * label is one of 1, 4, 7, 8, 9 or 10. Example: label 2 with a stored 1 gives true under the
     * new UI and false under the old one; label 6 reads the same key as label 1 but never passes
     * under the old UI.
     */
    public static boolean getH5Data(int loginEntryLabel) {
        if (!MODULE_KEYS.containsKey(loginEntryLabel)) {
            return false;
        }
        boolean result = false;
        // Both reads use the application context, so no caller Context is needed; missing keys
        // give false and 0, which means old UI and hidden.
        boolean isNewUI = SpWebViewUtils.getBoolean(BaseApplication.getAppContext(), "isNewUI", false);
        String relatedKey = MODULE_KEYS.get(loginEntryLabel);
        int showStatus = SpWebViewUtils.getInt(BaseApplication.getAppContext(), relatedKey, 0);

        if (isNewUI) {
            result = showStatus == 1;

        } else {
            if (loginEntryLabel == 1 || loginEntryLabel == 7 || loginEntryLabel == 4 || loginEntryLabel == 8 || loginEntryLabel == 9 || loginEntryLabel == 10) {
                result = showStatus == 1;
            }
        }

        return result;
    }

    /**
     * Rebuilds a bean from the keys saveH5Data writes, each defaulting to 0 when absent; returns
     * null only for a null context.
     */
    public static HtmlSwitchBean getHtmlSwitchBean(Context context) {
        if (context == null) {
            return null;
        }
        HtmlSwitchBean h5ViewBean = new HtmlSwitchBean();
        h5ViewBean.setLoginPageForgetPassword(SpWebViewUtils.getInt(context, LOGIN_PAGE_FORGET_PASSWORD, 0));
        h5ViewBean.setLoginPageRegister(SpWebViewUtils.getInt(context, LOGIN_PAGE_REGISTER, 0));
        h5ViewBean.setAlarm(SpWebViewUtils.getInt(context, ALARM, 0));
        h5ViewBean.setAddDeviceModule(SpWebViewUtils.getInt(context, ADD_DEVICE_MODULE, 0));
        h5ViewBean.setAddElectricMeterModule(SpWebViewUtils.getInt(context, ADD_ELECTRIC_METER_MODULE, 0));
        h5ViewBean.setAccountSecurity(SpWebViewUtils.getInt(context, ACCOUNT_SECURITY, 0));
        h5ViewBean.setElectronicInvoicing(SpWebViewUtils.getInt(context, ELECTRONIC_INVOICING, 0));
        h5ViewBean.setDataRecharge(SpWebViewUtils.getInt(context, DATA_RECHARGE, 0));
        h5ViewBean.setPlantOwnerOverview(SpWebViewUtils.getInt(context, PLANT_OWNER_OVERVIEW, 0));
        h5ViewBean.setPlantOwnePlantList(SpWebViewUtils.getInt(context, PLANT_OWNE_PLANT_LIST, 0));
        h5ViewBean.setPlantMyModule(SpWebViewUtils.getInt(context, PLANT_MY_MODULE, 0));
        h5ViewBean.setDistOverview(SpWebViewUtils.getInt(context, DIST_OVERVIEW, 0));
        h5ViewBean.setDistPlantList(SpWebViewUtils.getInt(context, DIST_PLANT_LIST, 0));
        h5ViewBean.setDistUsr(SpWebViewUtils.getInt(context, DIST_USR, 0));
        h5ViewBean.setDistDeviceList(SpWebViewUtils.getInt(context, DIST_DEVICE_LIST, 0));
        h5ViewBean.setDistAlarm(SpWebViewUtils.getInt(context, DIST_ALARM, 0));
        return h5ViewBean;
    }

    /**
     * 切换换肤
     */
    public static void switchNewTheme(Context context) {
        // The stored index is read and clamped only for the log line; the broadcast always carries
        // "0#0" and the first entry of skins is applied.
        int theme = SpWebViewUtils.getInt(context, "skinData");
        theme = Math.max(theme, 0);
        String[] skins = {"default", "orangered", "green", "tibetanblue",};
        XLog.d("skin", "切换H5功能 保存本次换肤switchNewTheme:" + theme);
        Intent intent = new Intent("com.calmeto.skinChange");
        intent.putExtra("skinName", "0#" + 0);
        context.sendBroadcast(intent);// 发广播，通知所有的application切换皮肤

        SkinManager.getInstance().changeSkin(skins[0]);  //切换皮肤
    }

    /**
     * 切换回老架构皮肤
     */
    public static void switchOldTheme(Context context) {
        String[] skins = {"default", "orangered", "green", "tibetanblue",};
        // Reads the index saveSwitchNewTheme saved, then copies it into SharedPreferencesUtils
        // before broadcasting so both stores hold the same value.
        int theme = SpWebViewUtils.getInt(context, "skinData");

        // Only negatives are clamped here; the index must be 0 to 3 to select an entry in skins.
        theme = Math.max(theme, 0);
        XLog.d("skin", "切换H5功能 保存本次换肤switchOldTheme:" + theme);

        SharedPreferencesUtils.setsum(context, "skinData", theme);

        Intent intent = new Intent("com.calmeto.skinChange");
        // The extra has the form "<index>#0"; for example, a stored 2 sends "2#0" and applies
        // "green".
        intent.putExtra("skinName", theme + "#" + 0);
        context.sendBroadcast(intent);// 发广播，通知所有的application切换皮肤

        SkinManager.getInstance().changeSkin(skins[theme]);  //切换皮肤
    }

    /**
     * 保存切换新皮肤之前的老架构皮肤
     */
    public static void saveSwitchNewTheme(Context context) {
        // Reads the old-style skin before resetting it to 0, so the value then survives only in
        // SpWebViewUtils under the same "skinData" key.
        int theme = SharedPreferencesUtils.getsum(context, "skinData");
        SharedPreferencesUtils.setsum(context, "skinData", 0);
        theme = Math.max(theme, 0);
        SpWebViewUtils.setInt(context, "skinData", theme);
        XLog.d("skin", "切换H5功能 保存本次换肤 saveSwitchNewTheme" + theme);
    }

    /**
     * 恢复切换新皮肤之前保存的老架构皮肤
     */
    public static void saveSwitchOldTheme(Context context) {
        // Copies the saved index back into SharedPreferencesUtils, but unlike switchOldTheme it
        // sends no broadcast and applies no skin.
        int theme = SpWebViewUtils.getInt(context, "skinData");
        theme = Math.max(theme, 0);
        XLog.d("skin", "切换H5功能 保存本次换肤saveSwitchOldTheme" + theme);
        SharedPreferencesUtils.setsum(context, "skinData", theme);
    }
}
