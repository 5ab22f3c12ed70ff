/*
 * Static helpers for a second private SharedPreferences file, separate from BleSdkQDSpManager's,
 * storing strings and mixed-type maps. Every public method first calls setContext. setContext
 * rebinds the shared static handle whenever a context is passed and otherwise uses the resource
 * manager's context, so a null context works only once that manager holds one. Writes use commit,
 * so each one returns after the data has been written.
 */
package com.calmeto.blesdk.base.shik;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.Map;

public class BleSdkShikSpUtils {
    private static final String PREFS_NAME = "ble_sdk_shik_com.diwuyuansu.main";
    /**
     * Zero is the value of Context.MODE_PRIVATE.
     */
    private static int MODE = 0;
    public static final String TAG = "SharedPreferencesUtils";
    /**
     * Bound on first use; when no context is given, the resource manager's context is used.
     */
    private static SharedPreferences preferences;

    /**
     * Has no effect; every member is static.
     */
    public BleSdkShikSpUtils(Context context) {
    }

    /**
     * 获取保存的参数
     *
     * @param context
     * @param key
     */
    public static String get(Context context, String key) {
        // An empty or null key returns null, while a missing key returns "".
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return null;
        }
        setContext(context);
        return preferences.getString(key, "");
    }

    /**
     * 保存
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setData(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit blocks until the data is written; its boolean result is discarded here.
        editor.commit();
    }

    /**
     * 移除指定的存储参数
     *
     * @param context
     * @param keyList
     * @return
     */
    public static boolean clear(Context context, List<String> keyList) {
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        // keyList must not be null, since iterating over null throws. All removals go into one
        // commit, and its success is returned.
        for (String key : keyList) {
            editor.remove(key);
        }
        return editor.commit();
    }

    /**
     * 删除参数
     *
     * @param context
     * @param key
     */
    public static void removeData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 移除参数之前获取
     * @param context
     * @param key
     * @return
     */
    public static String getWithClear(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return null;
        }
        setContext(context);
        // Reads first, then removes. removeData rebinds with the same context, so both steps use
        // the same file.
        String str = preferences.getString(key, "");
        removeData(context,key);
        return str;
    }
    /**
     * 设置上下文
     *
     * @param context
     */
    private static void setContext(Context context) {
        // A non-null context always rebinds, so the handle follows the most recent caller's
        // context.
        if (context != null) {
            preferences = context.getSharedPreferences(PREFS_NAME, MODE);
        } else if (preferences == null) {
            preferences = BleSdkResourceManager.getInstance().getContext().getSharedPreferences(PREFS_NAME, MODE);
        }
    }

    /**
     * 保存Map集合
     *
     * @param context
     * @param dataMap
     */
    public static void setData(Context context, Map<String, Object> dataMap) {
        // A null or empty map logs and writes nothing.
        if (dataMap == null || dataMap.size() <= 0) {
            Log.e(TAG, "setData =>  context is null or key is empty");
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Object> stringObjectEntry : dataMap.entrySet()) {
            Object value = stringObjectEntry.getValue();
            String key = stringObjectEntry.getKey();
            // Values of any other type, e.g. Double or a nested Map, are skipped, and so are null
            // values, since instanceof is false for null.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
        }
        editor.commit();
    }
}
