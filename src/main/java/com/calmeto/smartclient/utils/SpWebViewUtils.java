/*
 * Static helpers over one private SharedPreferences file store and read strings, booleans, ints,
 * longs, whole maps, batches of keys and Gson-serialised lists. They also keep a saved-account
 * list that holds one entry per account name. Every method first calls setContext, which reloads
 * the shared static preferences field from the given Context, or from
 * MyApplication.getAppContext() when that is null. Single-key methods other than getBoolean reject
 * an empty key before touching storage, and every write ends with a synchronous commit. The
 * account helpers read the stored JSON array through getListData, edit it in memory and write it
 * back whole through the generic setListData.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.calmeto.smartclient.bean.SavedAccountBean;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("ALL")
public class SpWebViewUtils {

    private static String TAG = "SharedPreferencesUtils";
    private static final String PREFS_NAME = "com.ebwebview.main";
    /**
     * Shared by every method and replaced on each call by setContext, so it always points at the
     * file loaded for the most recent caller.
     */
    private static SharedPreferences preferences;
    private static int MODE = Context.MODE_PRIVATE;

    /**
     * Keeps nothing: all state and every method are static, so an instance carries no data.
     */
    public SpWebViewUtils(Context context) {
    }

    /**
     * 存指定Key对应的字符串值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setStr(Context context, String key, String value) {
        // A null or empty key ends the call here, so nothing is written and preferences is not
        // reloaded.
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "get =>  context is null or key is empty");
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit() blocks until the write is done, so a read right after this call sees the new
        // value.
        editor.commit();
    }

    /**
     * 取指定Key对应的字符串值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getStr(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "get =>  context is null or key is empty");
            // Returns null for an empty key but "" for a key that was never stored, so callers can
            // tell the two cases apart.
            return null;
        }
        setContext(context);
        return preferences.getString(key, "");
    }



    /**
     * 取指定Key对应的boolean值
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // No empty-key check here; an absent key yields defValue.
        setContext(context);
        boolean value = false;
        // A value stored under another type throws ClassCastException into the catch, and the
        // method then returns false, not defValue.
        try {
            value = preferences.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 存指定Key对应的boolean值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setBoolean(Context context, String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "setSplash =>  context is null or key is empty");
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 存指定Key对应的字符串值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setStrData(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "setData =>  context is null or key is empty");
            return;
        }
        // Same file and keys as setStr, so a value written by one is read by getStr or getStrData
        // alike.
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 取指定Key对应的字符串值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getStrData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "getData =>  context is null or key is empty");
            return null;
        }
        setContext(context);
        return preferences.getString(key, "");
    }



    /**
     * 存Map中的全部键值
     *
     * @param context
     * @param dataMap
     */
    public static void setMapData(Context context, Map<String, Object> dataMap) {
        // A null or empty map writes nothing.
        if (dataMap != null && dataMap.size() > 0) {
            setContext(context);
            // One editor gathers every entry, so the whole map lands in a single commit.
            SharedPreferences.Editor editor = preferences.edit();

            Set<Map.Entry<String, Object>> entrySet = dataMap.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
            Map.Entry<String, Object> entry = null;
            while (iterator.hasNext()) {
                entry = iterator.next();
                Object val = entry.getValue();
                String key = entry.getKey();

                // Only String, Boolean, Integer, Long and Float values are stored; any other type,
                // or a null value, falls through every branch and is skipped. Example:
                // {"a":"x","b":2.0} stores only "a", because 2.0 boxes to Double.
                if (val instanceof String) {
                    editor.putString(key, (String) val);
                } else if (val instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) val);
                } else if (val instanceof Integer) {
                    editor.putInt(key, (Integer) val);
                } else if (val instanceof Long) {
                    editor.putLong(key, (Long) val);
                } else if (val instanceof Float) {
                    editor.putFloat(key, (Float) val);
                }
            }

            editor.commit();
        } else {
            L.e(TAG, "setData =>  context is null or key is empty");
        }
    }

    /**
     * @brief 取指定Key对应的字符串值
     */
    public static List<String> getListStrData(Context context, List<String> keys) {
        // The result has one entry per key in the same order, with "" for an empty key or an
        // absent value, so [k1, "", k2] yields three strings. A null or empty key list returns
        // null rather than an empty list.
        if (keys != null && keys.size() > 0) {
            List<String> list = new ArrayList<String>();
            setContext(context);
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    list.add(preferences.getString(key, ""));
                } else {
                    list.add("");
                }
            }
            return list;
        } else {
            L.e(TAG, "getData =>  context is null or key is empty");
        }
        return null;
    }


    /**
     * @param <T>
     * @brief 存储进list
     */
    public static <T> void setListData(Context context, String key, List<T> list) {
        // A null or empty list never reaches storage, so it cannot overwrite an existing value;
        // removeData is the way to drop a key.
        if (!TextUtils.isEmpty(key) && list != null && list.size() > 0) {
            setContext(context);
            SharedPreferences.Editor editor = preferences.edit();
            // The list becomes one JSON array string; getListData later rebuilds the elements
            // using an explicit class.
            Gson gson = new Gson();
            String strJson = null;
            try {
                strJson = gson.toJson(list);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "setListData: save List failed");
                // On a serialisation failure the method returns before editing, so the old value
                // stays.
                return;
            }
            editor.putString(key, strJson);
            editor.commit();
        }
    }

    /**
     * 存指定Key对应的int值。
     *
     * @param context
     * @param key
     * @param values
     */
    public static void setInt(Context context, String key, int values) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "get =>  context is null or key is empty");
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, values);
        editor.commit();
    }

    /**
     * 取指定Key对应的int值。
     *
     * @param context
     * @param key
     */
    public static int getInt(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "getsum =>  context is null or key is empty");
            // -1 is both the empty-key result and the default for an absent key, so it cannot be
            // told apart from a stored -1.
            return -1;
        }
        setContext(context);
        int sum = -1;
        try {
            // getInt throws ClassCastException when the key holds another type; the fallback then
            // reads it as a string. So "42" saved with setStr yields 42, while "" or a non-numeric
            // string leaves -1.
            sum = preferences.getInt(key, -1);
        } catch (Exception e) {
            e.printStackTrace();
            // 值可能以字符串形式保存
            try {
                sum = Integer.parseInt(preferences.getString(key, ""));
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
        return sum;
    }

    /**
     * An empty key still returns -1 here, not defValue, and there is no string fallback as in
     * getInt above.
     */
    public static int getInt(Context context, String key, int defValue) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "key is empty");
            return -1;
        }
        setContext(context);
        return preferences.getInt(key, defValue);
    }

    /**
     * 存指定Key对应的long值。
     *
     * @param context
     * @param key
     * @param sum
     */
    public static void setLongData(Context context, String key, long sum) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "get =>  context is null or key is empty");
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, sum);
        editor.commit();
    }

    /**
     * 取指定Key对应的long值。
     *
     * @param context
     * @param key
     */
    public static long getLongData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "getsum => context is null or key is empty");
            return -1;
        }
        setContext(context);
        // -1 is returned both for an absent key and for a value of another type.
        long sum = -1;
        try {
            sum = preferences.getLong(key, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }


    /**
     * 移除全部保存的信息
     *
     * @param context
     */
    public static void ClearData(Context context) {
        // clear() removes every key in this file, including the stored account lists.
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 移除指定Key对应的值
     *
     * @param context
     * @param key
     */
    public static void removeData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "removeData =>  context is null or key is empty");
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Returns "" when the key is absent. The key is removed either way through removeData, which
     * reloads preferences and commits on its own.
     */
    public static String getWithClear(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            L.e(TAG, "getWithClear =>  context is null or key is empty");
            return null;
        }
        setContext(context);
        String value = preferences.getString(key, "");
        removeData(context, key);
        return value;
    }

    /**
     * 移除全部指定Key对应的值
     *
     * @param context
     * @param keyList
     */
    public static void removeListData(Context context, List<String> keyList) {
        if (keyList != null && keyList.size() > 0) {
            setContext(context);
            // All removals share one editor and one commit; keys that are not present are simply
            // ignored.
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : keyList) {
                editor.remove(key);
            }
            editor.commit();
        } else {
            L.e(TAG, "removeData =>  context is null or key is empty");
        }
    }

    /**
     * @param context
     * @param key
     * @param savedAccountBeanm
     */
    public static void setListData(Context context, String key, SavedAccountBean savedAccountBeanm) {
        // Name and password must both be non-empty, or nothing is stored.
        if (TextUtils.isEmpty(key) || savedAccountBeanm == null
                || TextUtils.isEmpty(savedAccountBeanm.getAccountName()) || TextUtils.isEmpty(savedAccountBeanm.getAccountPwd())) {
            return;
        }

        // getListData returns null only when nothing is stored under the key; a new one-item list
        // is then written.
        List<SavedAccountBean> list = getListData(context, key, SavedAccountBean.class);
        if (list == null) {
            List<SavedAccountBean> inStorageList = new ArrayList<SavedAccountBean>();
            inStorageList.add(savedAccountBeanm);
            setListData(context, key, inStorageList);
            return;
        }

        boolean isSame = false;
        // Entries match by account name alone. The same name and password leaves storage
        // unchanged, while the same name with a new password drops the old entry so the new one
        // can be appended. The break right after remove leaves the for-each before its iterator
        // can throw ConcurrentModificationException. Example: stored [a/1, b/2], saving a/3 gives
        // [b/2, a/3].
        for (SavedAccountBean oneSavedAccountBean : list) {
            if (savedAccountBeanm.getAccountName().equals(oneSavedAccountBean.getAccountName())) {
                if (savedAccountBeanm.getAccountPwd().equals(oneSavedAccountBean.getAccountPwd())) {
                    isSame = true;
                } else {//有相同账号、不同密码
                    list.remove(oneSavedAccountBean);
                }
                break;
            }
        }
        if (isSame) {//有相同账号、且密码相同
            return;
        }

        // A new or updated account goes to the end, and the whole list is rewritten.
        list.add(savedAccountBeanm);
        setListData(context, key, list);
    }

    /**
     * @brief 取出list
     */
    public static <T> List<T> getListData(Context context, String key, Class<T> cls) {
        // Three outcomes: an empty key gives a new empty list, an absent or empty stored string
        // gives null, and otherwise the parsed elements are returned.
        List<T> list = new ArrayList<T>();
        if (TextUtils.isEmpty(key)) {
            return list;
        }

        setContext(context);
        String strJson = preferences.getString(key, null);
        if (null != strJson && strJson.length() > 0) {
            Gson gson = new Gson();
            try {
                // Each array element is converted with the given class, because List<T> carries no
                // element type at runtime; parsing the whole string as one list would give Gson's
                // generic maps instead of T.
                JsonArray jsonArray = new JsonParser().parse(strJson).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    list.add(gson.fromJson(jsonElement, cls));
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return list;
        } else {
            return null;
        }
    }

    public static void removeListItem(Context context, String key, String accountName) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(accountName)) {
            return;
        }
        List<SavedAccountBean> list = getListData(context, key, SavedAccountBean.class);
        if (list != null) {
            // Only the first entry with that name is removed, and the break leaves the for-each
            // right after remove. If no entry matches, the unchanged list is written back.
            for (SavedAccountBean oneSavedAccountBean : list) {
                if (accountName.equals(oneSavedAccountBean.getAccountName())) {
                    list.remove(oneSavedAccountBean);
                    break;
                }
            }
            // setListData 不保存空列表，最后一项被移除时直接删除该Key
            if (list.isEmpty()) {
                removeData(context, key);
            } else {
                setListData(context, key, list);
            }
        }
    }

    /**
     * A given Context wins over the application context; if both are null, the field keeps
     * whatever file was loaded before.
     */
    private static void setContext(Context context) {
        if (context != null) {
            preferences = context.getSharedPreferences(PREFS_NAME, MODE);
        } else if (MyApplication.getAppContext() != null) {
            preferences = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME, MODE);
        }
    }

}
