/*
 * Reads and writes strings in a private shared-preferences file named by PREFS_NAME. Both static
 * methods fetch that file again into the static preferences field on every call, and the
 * constructor does nothing.
 */
package com.calmeto.changelanguagelib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public class LanguagePreferencesUtils {
    private static final String PREFS_NAME = "com.calmeto.language";
    private static int MODE = Context.MODE_PRIVATE;
    private static SharedPreferences preferences;
    private static String TAG ="ADPreferencesUtils";
    public LanguagePreferencesUtils(Context context) {

    }


    /**
     * Returns an empty string when the context is null, when the key is absent, or when the read
     * throws, for example because the stored value is not a string.
     */
    public static String getString(Context context, String key) {

        if(context==null){
            Log.e(TAG,"getSplash =>  context is null or key is empty");
            return "";
        }
        preferences = context.getSharedPreferences(PREFS_NAME, MODE);
        try {
            return preferences.getString(key,"");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static void setString(Context context, String key,String value) {

        // A null context or an empty key is rejected, but a null value is still passed to
        // putString.
        if(context==null||TextUtils.isEmpty(key)){
            Log.e(TAG,"setSplash =>  context is null or key is empty");
            return;
        }
        preferences = context.getSharedPreferences(PREFS_NAME, MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        // commit writes synchronously, blocking the calling thread until the write finishes.
        editor.commit();

    }
}
