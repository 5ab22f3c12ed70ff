/*
 * Stores strings and a recent Wi-Fi account list in the private preferences file
 * eb_ble_sdk_config. Each method lazily opens that file into the shared static ble_sp field from
 * the first context it receives, and writes use commit, which blocks until the write is done. The
 * account list is kept as a Gson JSON array. SaveListData and removeListItem read it with
 * getListData, change it in memory and write it back whole with setListData.
 */
package com.calmeto.blesdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calmeto.bleh5.bean.BleSdkWifiAccountBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class BleSdkSpUtils {
    private static SharedPreferences sp;

    private static SharedPreferences ble_sp;

    /**
     * 保存
     *
     * @param key
     * @param value
     */
    public static void saveBleString(Context context, String key, String value) {
        if (ble_sp == null) {
            ble_sp = context.getSharedPreferences("eb_ble_sdk_config", context.MODE_PRIVATE);
        }
        // commit writes synchronously on the calling thread, and its success flag is not checked.
        ble_sp.edit().putString(key, value).commit();
    }

    /**
     * 获取
     *
     * @param key
     * @return 默认值为空字符串
     */
    public static String getBleString(Context context, String key) {
        if (ble_sp == null) {
            ble_sp = context.getSharedPreferences("eb_ble_sdk_config", context.MODE_PRIVATE);
        }
        // A missing key reads as an empty string, not null.
        return ble_sp.getString(key, "");
    }

    /**
     * 移除Key值
     *
     * @param key
     */
    public static void clearBle(Context context, String key) {
        if (ble_sp == null) {
            ble_sp = context.getSharedPreferences("eb_ble_sdk_config", context.MODE_PRIVATE);
        }
        ble_sp.edit().remove(key).commit();
    }

    /**
     * Keeps at most ten accounts, newest first, with one entry per name: an existing entry with
     * the same name is dropped before the new bean goes to the front. An empty key, a null bean or
     * a bean without a name stores nothing.
     */
    public static void SaveListData(Context context, String saveKey, BleSdkWifiAccountBean bean) {

        if (TextUtils.isEmpty(saveKey) || bean == null)
            return;
        //列表名称为空的不存储
        if (TextUtils.isEmpty(bean.getName()))
            return;

        List<BleSdkWifiAccountBean> tList = getListData(context, saveKey, BleSdkWifiAccountBean.class);

        // getListData returns null only when nothing is stored under the key yet, so this branch
        // starts a new one-element list.
        if (tList == null) {
            List<BleSdkWifiAccountBean> tempList = new ArrayList<>();

            tempList.add(bean);

            setListData(context, saveKey, tempList);
        } else {
            //删除名称相等的
            for (BleSdkWifiAccountBean b : tList) {
                // Breaking right after remove ends the for-each loop before its iterator can throw
                // ConcurrentModificationException. Only the first entry with that name is removed.
                if (bean.getName().equals(b.getName())) {
                    tList.remove(b);
                    break;
                }
            }

            addDataAndShift(tList, bean);

            setListData(context, saveKey, tList);
        }
    }

    public static void addDataAndShift(List<BleSdkWifiAccountBean> list, BleSdkWifiAccountBean bean) {
        // 将数据插入列表首位
        list.add(0, bean);

        // 如果列表满员，则删除最后一位数据
        if (list.size() == 11) {
            // For example, a full list of ten grows to eleven on insert, then loses its last and
            // oldest item and returns to ten.
            list.remove(list.size() - 1);
        }
    }

    public static <T> void setListData(Context context, String saveKey, List<T> saveList) {
        if (TextUtils.isEmpty(saveKey))
            return;
        if (saveList == null || saveList.size() < 0) {
            return;
        }

        if (ble_sp == null) {
            ble_sp = context.getSharedPreferences("eb_ble_sdk_config", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = ble_sp.edit();
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson;
        try {
            // The whole list becomes one JSON array string under saveKey, replacing any earlier
            // value there.
            strJson = gson.toJson(saveList);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        editor.putString(saveKey, strJson);
        editor.commit();
    }

    /**
     * 获取 保存过的 对象的 列表结构数据
     *
     * @param saveKey
     * @param saveBeanT 存储的实体
     * @param <T>
     * @return
     */
    public static <T> List<T> getListData(Context context, String saveKey, Class<T> saveBeanT) {
        // Returns an empty list for an empty key, null when the key holds nothing, and otherwise
        // one object per array element. A JsonSyntaxException is printed and yields whatever
        // elements were parsed before it.
        List<T> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(saveKey)) {
            return dataList;
        }
        if (ble_sp == null) {
            ble_sp = context.getSharedPreferences("eb_ble_sdk_config", Context.MODE_PRIVATE);
        }
        // 获取之前保存的数据（json字符串--String strJson）
        String strJson = ble_sp.getString(saveKey, null);
        if (null == strJson || strJson.length() <= 0) {
            return null;
        }

        Gson gson = new Gson();
        JsonArray array;
        try {
            array = new JsonParser().parse(strJson).getAsJsonArray();
            for (JsonElement elem : array) {
                dataList.add(gson.fromJson(elem, saveBeanT));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * 移除保存过的 列表中的数据
     *
     * @param saveKey    保存 列表的key
     * @param removeName 要移除的名称
     */
    public static void removeListItem(Context context, String saveKey, String removeName) {
        // Removes only the first entry whose name equals removeName, then rewrites the list.
        // Nothing is written when no list is stored.
        if (TextUtils.isEmpty(saveKey) || TextUtils.isEmpty(removeName))
            return;

        List<BleSdkWifiAccountBean> tList = getListData(context, saveKey, BleSdkWifiAccountBean.class);
        if (tList != null) {
            for (BleSdkWifiAccountBean b : tList) {
                if (removeName.equals(b.getName())) {
                    tList.remove(b);
                    break;
                }
            }
            setListData(context, saveKey, tList);
        }
    }

}
