/*
 * Wraps one named SharedPreferences file, opened in multi-process mode, with static read and write
 * helpers. Each method first calls setContext, which fetches the preferences again from the given
 * context when it is not null and otherwise keeps the instance opened from FrameApplication's
 * context. Writes use commit, so they finish before returning. Lists are stored as Gson JSON
 * arrays, and a saved-account list built on top of them holds at most ten entries, newest first,
 * matched by account name.
 */
package com.selrivia.frame10.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.calmeto.smartclient.bean.SavedAccountBean;
import com.selrivia.frame10.frame.FrameApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtils {
    public static final String TAG = "SharedPreferencesUtils";

    private static final String PREFS_NAME = "com.diwuyuansu.main";
    private static int MODE = Context.MODE_MULTI_PROCESS;//多进程的共享
    /**
     * Set during class initialisation, so the first use of this class needs FrameApplication's
     * context to already be available.
     */
    private static SharedPreferences preferences = FrameApplication.getAppContext().getSharedPreferences(PREFS_NAME, MODE);

    /**
     * The context is ignored; every member is static.
     */
    public SharedPreferencesUtils(Context context) {
    }

    /**
     * save a string value in the SharedPreference
     *
     * @param context activity Context
     * @param key     String key
     * @param value   String value
     */
    public static boolean save(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return false;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and reports success, while the void methods below discard
        // that result.
        return editor.commit();
    }


    /**
     * save string values in the SharedPreference
     *
     * @param context activity Context
     * @param datas   String key & value
     */
    public static boolean save(Context context, Map<String, String> datas) {
        // Unlike the single-key save, keys are not checked for emptiness; a null value makes the
        // editor remove that key.
        setContext(context);
        Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        return editor.commit();
    }


    public static String get(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return null;
        }
        setContext(context);
        // A missing key gives "", while an empty key gives null, so callers can tell the two
        // apart.
        return preferences.getString(key, "");
    }

    public static boolean getSplash(Context context, String key) {
        setContext(context);
        return preferences.getBoolean(key, false);
    }

    public static void setSplash(Context context, String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setData(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获得基本给对象
     */
    public static String getData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return null;
        }
        setContext(context);
        return preferences.getString(key, "");
    }



    public static void setsum(Context context, String key, int value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getsum(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return -1;
        }
        setContext(context);
        // -1 is returned both for an empty key and for a missing entry, so a stored -1 looks the
        // same as no value.
        return preferences.getInt(key, -1);
    }


    public static void clearData(Context context) {
        setContext(context);
        Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    // 批量保存字符串键值对
    public static boolean commit(Context context, Map<String, String> datas) {
        setContext(context);
        Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        return editor.commit();
    }

    // 清除指定的键
    public static boolean clear(Context context, List<String> datas) {
        setContext(context);
        Editor editor = preferences.edit();
        for (String key : datas) {
            editor.remove(key);
        }
        return editor.commit();

    }


    public static void removeData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 获得并移除对应的value
     */
    public static String getWithClear(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "key is empty");
            return null;
        }
        setContext(context);
        // The value is read first, and then removeData runs its own commit, so reading and
        // removing are two separate steps.
        String ret = preferences.getString(key, "");
        removeData(context, key);
        return ret;
    }

    /********************* 存储集合 *****************************/

    /**
     * 获得基本集合对象，没有保存的数据时返回 null
     */

    @SuppressWarnings("unchecked")
    public static <T> List<T> getListData(Context context, String key,
                                          Class<T> cls) {
        // Returns an empty list for an empty key and null when nothing, or an empty string, is
        // stored. Each array element is converted separately with cls so the element type survives
        // erasure; on a JsonSyntaxException the list stays as built so far.
        List<T> datas = new ArrayList<T>();
        if (TextUtils.isEmpty(key)) {
            return datas;
        }
        setContext(context);
        String json = preferences.getString(key, null);
        if (json != null && json.length() > 0) {
            Gson gson = new Gson();
            try {
                JsonArray array = new JsonParser().parse(json).getAsJsonArray();
                for (final JsonElement elem : array) {
                    datas.add(gson.fromJson(elem, cls));
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            datas = null;
        }
        return datas;
    }

    /**
     * A null context leaves the current preferences instance in use.
     */
    private static void setContext(Context context) {
        if (context != null) {
            preferences = context.getSharedPreferences(PREFS_NAME, MODE);
        }
    }


    /**
     * 保存 list 集合
     */
//  存储实体类
    public static <T> void setListData(Context context, String key, List<T> list) {
        // A null or empty list is not written at all, so it never clears an old value; removeData
        // handles clearing.
        if (TextUtils.isEmpty(key) || list == null || list.size() <= 0) {
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();

        Gson gson = new Gson();
        String json = "";
        try {
            json = gson.toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setListData: save List failed");
            return;
        }

        editor.putString(key, json);
        editor.commit();
    }

//  批量移除
    public static void removeData(Context context, List<String> keys) {
        if (keys == null || keys.size() <= 0) {
            Log.e(TAG, "removeData =>  context is null or key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

//  按值的类型批量保存
    public static void setData(Context context, Map<String, Object> datas) {
        if (datas == null || datas.size() <= 0) {
            Log.e(TAG, "setData =>  context is null or key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        for (Map.Entry<String, Object> entry : datas.entrySet()) {
            Object data = entry.getValue();
            String key = entry.getKey();
            if (data instanceof String) {
                editor.putString(key, (String) data);
            } else if (data instanceof Boolean) {
                editor.putBoolean(key, (Boolean) data);
            } else if (data instanceof Integer) {
                editor.putInt(key, (Integer) data);
            } else if (data instanceof Long) {
                editor.putLong(key, (Long) data);
            } else if (data instanceof Float) {
                editor.putFloat(key, (Float) data);
            }
        }
        editor.commit();
    }

//  按账号名移除已保存的账号
    public static void removeListItem(Context context, String key, String accId) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(accId)) {
            return;
        }
        // Only the first entry with a matching account name is removed; if the list becomes empty,
        // the key is deleted, so getListData will then return null.
        List<SavedAccountBean> list = SharedPreferencesUtils.getListData(context, key, SavedAccountBean.class);
        if (list == null) {
            return;
        }
        for (SavedAccountBean item : list) {
            if (accId.equals(item.getAccountName())) {
                // Stopping right after the removal means the loop never advances over the list it
                // just changed.
                list.remove(item);
                break;
            }
        }
        if (list.isEmpty()) {
            removeData(context, key);
        } else {
            setListData(context, key, list);
        }
    }

//  保存账号，同名账号密码不同时替换
    public static void setListData(Context context, String key, SavedAccountBean accountBean) {
        // Same name and password leaves the list unchanged; same name with a different password
        // replaces the old entry; a new name is added at the front.
        if (TextUtils.isEmpty(key) || accountBean == null || TextUtils.isEmpty(accountBean.getAccountName()) || TextUtils.isEmpty(accountBean.getAccountPwd())) {
            return;
        }
        List<SavedAccountBean> list = SharedPreferencesUtils.getListData(context, key, SavedAccountBean.class);
        if (list == null) {
            list = new ArrayList<>();
            list.add(accountBean);
            setListData(context, key, list);
            return;
        }
        boolean hasCombine = false;
        // Example: with [A/p1, B/p2], saving A/p3 removes A/p1 and breaks, hasCombine stays false,
        // and the list becomes [A/p3, B/p2]. Saving B/p2 instead sets hasCombine, and nothing is
        // written.
        for (SavedAccountBean item : list) {
            if (!accountBean.getAccountName().equals(item.getAccountName())) {
                continue;
            }
            if (!accountBean.getAccountPwd().equals(item.getAccountPwd())) {
                list.remove(item);
                break;
            }
            hasCombine = true;
        }
        if (!hasCombine) {
            addDataAndShift(list, accountBean);
            setListData(context, key, list);
        }
    }

//  超过十个挤掉一个
    public static void addDataAndShift(List<SavedAccountBean> listData, SavedAccountBean accountBean) {
        // The newest entry goes to index 0. With ten entries already stored, adding one makes
        // eleven, and the last, oldest one is dropped, keeping ten.
        listData.add(0, accountBean);
        int shift_size = 11;
        if (listData.size() == shift_size) {
            listData.remove(listData.size() - 1);
        }
    }
}
