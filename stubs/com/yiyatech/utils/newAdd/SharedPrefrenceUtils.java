/*
 * Replacement for the yiyatech utility library (com.yiyatech.utils, not served): values kept in the app's shared preferences.
 */
package com.yiyatech.utils.newAdd;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefrenceUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("yiyatech_utils", Context.MODE_PRIVATE);
    }

    public static boolean containsKey(Context context, String key) {
        return sp(context).contains(key);
    }

    public static int getInteger(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void saveInteger(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
