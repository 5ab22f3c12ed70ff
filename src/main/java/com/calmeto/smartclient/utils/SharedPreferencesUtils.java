/*
 * Inherits frame10's preference store and adds aliases: ClearData forwards to clearData, while
 * getsum and getSplash read an int or a boolean straight from one named preference file.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;

/**
 * The app's preferences: frame10's store, under the name the screens import.
 */
public class SharedPreferencesUtils extends com.selrivia.frame10.util.SharedPreferencesUtils {

    public SharedPreferencesUtils(Context context) {
        super(context);
    }

    public static void ClearData(Context context) {
        clearData(context);
    }

    public static int getsum(Context context, String key, int defValue) {
        // MODE_MULTI_PROCESS makes the file be reread when another process has changed it.
        return context.getSharedPreferences("com.diwuyuansu.main", Context.MODE_MULTI_PROCESS).getInt(key, defValue);
    }

    /** A flag of the store, or defValue when it was never set. */
    public static boolean getSplash(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("com.diwuyuansu.main", Context.MODE_MULTI_PROCESS).getBoolean(key, defValue);
    }
}
