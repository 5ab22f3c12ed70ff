/*
 * Typed getters and setters over one private SharedPreferences file. It holds the skin index, the
 * skin type, the language string and arbitrary boolean or int keys. getInstance hands out one
 * cached instance, while the preferences handle itself is static and is replaced whenever the
 * constructor runs. Every setter uses apply, so the in-memory value changes at once and the disk
 * write happens asynchronously.
 */
package com.calmeto.blesdk.base.shik;

import android.content.Context;
import android.content.SharedPreferences;

public class BleSdkQDSpManager {

    private static final String PREFS_NAME = "ble_sdk_shik_com.index.main";
    private static final String APP_SKIN_INDEX = "ble_sdk_app_skin_index";
    private static final String APP_SKIN_TYPE = "ble_sdk_skin_type_index";
    public static final String IS_SKIN_COLOR_INDEX = "isSkinColor";
    public static final String IS_Light_Dark_SKIN_INDEX = "isLightDark";
    private static final String APP_LANGUAGE_MARK = "BLE_SDK_APP_LANGUAGE_MARK";
    /**
     * Static, so every instance shares it; constructing a new BleSdkQDSpManager rebinds it to the
     * given context.
     */
    private static SharedPreferences sPreferences;
    private static BleSdkQDSpManager sQDPreferenceManager;


    public BleSdkQDSpManager(Context context) {
        sPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The context matters only on the first call; later calls return the cached instance and
     * ignore the argument.
     */
    public static final BleSdkQDSpManager getInstance(Context context) {
        if (sQDPreferenceManager == null) {
            sQDPreferenceManager = new BleSdkQDSpManager(context);
        }
        return sQDPreferenceManager;
    }

    public void setTypeIndex(int value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt(APP_SKIN_TYPE, value);
        editor.apply();
    }

    public int getTypeIndex() {
        // Reads 1 when no type has been stored.
        return sPreferences.getInt(APP_SKIN_TYPE, 1);
    }
    public void setSkinIndex(int value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt(APP_SKIN_INDEX, value);
        editor.apply();
    }

    public int getSkinIndex() {
        // An unset index reads as 1, which BleSdkResourceManager treats as the default skin.
        return sPreferences.getInt(APP_SKIN_INDEX, 1);
    }

    public void setStrLanguage(String value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(APP_LANGUAGE_MARK,  value);
        editor.apply();
    }
    public String getStrLanguage() {
        // Empty when unset; BleSdkResourceManager.getLanguage then falls back to the system
        // locale.
        return sPreferences.getString(APP_LANGUAGE_MARK, "");
    }
    public void setSkinIndexBoolean(String key ,boolean value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getSkinIndexBoolean(String key) {
        return sPreferences.getBoolean(key, false);
    }
    /**
     * Same as getSkinIndexBoolean, except that an absent key reads as true.
     */
    public boolean getSkinIndexBooleanDefaultTrue(String key) {
        return sPreferences.getBoolean(key, true);
    }

    public void setSkinIndexInt(String key ,int value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getSkinIndexInt(String key) {
        // Absent keys read as 1.
        return sPreferences.getInt(key, 1);
    }


}
