/*
 * Stores skin, theme and language settings in one private SharedPreferences file behind a lazily
 * created instance. The constructor stores the preferences in a static field, so every getter and
 * setter reads and writes the same file. Every setter commits with apply.
 */
package com.calmeto.bleh5.util;

import android.content.Context;
import android.content.SharedPreferences;

// SharedPreferences 管理类
public class BleSdkQDSpManager {
    /**
     * Fixed file and key names; renaming any of them leaves previously saved values unreachable.
     */
    private static final String PREFS_NAME = "ble_sdk_shik_com.index.main";
    private static final String APP_SKIN_TYPE = "ble_sdk_skin_type_index";
    private static final String APP_SKIN_INDEX = "ble_sdk_app_skin_index";
    private static final String APP_LANGUAGE_MARK = "BLE_SDK_APP_LANGUAGE_MARK";
    public static final String IS_SKIN_COLOR_INDEX = "isSkinColor";
    public static final String IS_Light_Dark_SKIN_INDEX = "isLightDark";
    private static BleSdkQDSpManager sQDPreferenceManager;
    private static SharedPreferences sPreferences;

    /**
     * Each construction reassigns the static sPreferences, which all instances share.
     */
    public BleSdkQDSpManager(Context context) {
        sPreferences = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The context from the first call is the one used; contexts passed on later calls are ignored
     * while the instance exists.
     */
    public static final BleSdkQDSpManager getInstance(Context context) {
        if (sQDPreferenceManager == null) {
            sQDPreferenceManager = new BleSdkQDSpManager(context);
        }
        return sQDPreferenceManager;
    }

    public void setTypeIndex(int typeIndex) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt(APP_SKIN_TYPE, typeIndex);
        // apply updates memory at once and writes to disk in the background, so a getter called
        // right after already sees the new value.
        editor.apply();
    }



    public int getTypeIndex() {
        // Returns 1 when nothing has been saved; getSkinIndex and getSkinIndexInt use the same
        // default.
        return sPreferences.getInt(APP_SKIN_TYPE, 1);
    }

    public void setSkinIndex(int skinIndex) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt(APP_SKIN_INDEX, skinIndex);
        editor.apply();
    }

    public int getSkinIndex() {
        return sPreferences.getInt(APP_SKIN_INDEX, 1);
    }

    public void setStrLanguage(String language) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(APP_LANGUAGE_MARK, language);
        editor.apply();
    }

    public String getStrLanguage() {
        // Returns an empty string when no language has been saved.
        return sPreferences.getString(APP_LANGUAGE_MARK, "");
    }

    public void setSkinIndexBoolean(String key, boolean skinIndex) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(key, skinIndex);
        editor.apply();
    }

    public boolean getSkinIndexBoolean(String key) {
        return sPreferences.getBoolean(key, false);
    }

    /**
     * Reads the same keys as getSkinIndexBoolean but returns true when the key is absent, so each
     * caller chooses the default that fits its setting.
     */
    public boolean getSkinIndexBooleanDefaultTrue(String key) {
        return sPreferences.getBoolean(key, true);
    }


    public void setSkinIndexInt(String key, int skinIndex) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt(key, skinIndex);
        editor.apply();
    }

    public int getSkinIndexInt(String key) {
        return sPreferences.getInt(key, 1);
    }
}
