/*
 * Persists SDK settings in the private preferences file eb_ble_sdk_config. The file is opened from
 * the first Context passed in and cached in ble_sp for all later calls. Besides single strings,
 * the class keeps lists of Wi-Fi account beans, stored as one Gson JSON array per key.
 * SaveListData and removeListItem read a list through getListData, change it in memory and write
 * the whole list back with setListData. Entries are matched by name, and the newest entry is kept
 * first.
 */
package com.calmeto.bleh5.base.utils;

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
	
	public static void saveBleString(Context context, String key, String values) {
		if (null == ble_sp)
			ble_sp = context.getSharedPreferences("eb_ble_sdk_config", Context.MODE_PRIVATE);
		// commit writes synchronously, unlike apply, so the value is on disk when this returns.
		ble_sp.edit().putString(key, values).commit();

	}
	
	public static String getBleString(Context context, String key) {
		if (null == ble_sp)
			ble_sp = context.getSharedPreferences("eb_ble_sdk_config", Context.MODE_PRIVATE);
		return ble_sp.getString(key, "");
	}
	
	public static void clearBle(Context context, String key) {
		if (null == ble_sp)
			ble_sp = context.getSharedPreferences("eb_ble_sdk_config", Context.MODE_PRIVATE);
		ble_sp.edit().remove(key).commit();
	}

    public static void SaveListData(Context context,String key,BleSdkWifiAccountBean bean)
    {
        // Beans without a name are skipped because the name is what identifies an entry in the
        // list.
        if(TextUtils.isEmpty(key) || null==bean)
            return;

        if(TextUtils.isEmpty(bean.getName()))
            return;

        List<BleSdkWifiAccountBean> list=getListData(context, key, BleSdkWifiAccountBean.class);
        // getListData returns null only when nothing is stored under the key. A stored list that
        // fails to parse comes back empty and takes the else branch.
        if(null==list)
        {
            list=new ArrayList<BleSdkWifiAccountBean>();
            list.add(bean);
            setListData(context, key, list);
            return;
        }
        else
        {
            for(BleSdkWifiAccountBean obj:list)
            {
                // The removal inside the for-each is followed at once by break, so the iterator is
                // never advanced after the change and no ConcurrentModificationException occurs.
                // Example: [A, B, C] saved with a new B becomes [A, C] here, then [B, A, C].
                if(bean.getName().equals(obj.getName()))
                {
                    list.remove(obj);
                    break;
                }
            }
            addDataAndShift(list, bean);
            setListData(context, key, list);
        }
    }

    // Puts the newest entry first and keeps at most ten entries
    public static void addDataAndShift(List<BleSdkWifiAccountBean> list, BleSdkWifiAccountBean newData)
    {
        list.add(0,newData);
        // Testing for exactly 11 works because the list held at most ten entries before this
        // insert: ten plus the new one make 11, and the oldest entry, now last, is removed.
        if(list.size()==11)
        {
            list.remove(list.size()-1);
        }
    }

    public static <T> void setListData(Context context, String key, List<T> dataList) {

        if (TextUtils.isEmpty(key) || dataList == null || dataList.size() < 0) {
            return;
        }

        if (null == ble_sp)
            ble_sp = context.getSharedPreferences("eb_ble_sdk_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor epf = ble_sp.edit();
        Gson gson = new Gson();
        String strJson = null;
        try {
            // If Gson fails, the error is printed and the stored value is left unchanged.
            strJson = gson.toJson(dataList);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        epf.putString(key, strJson);
        epf.commit();

    }

    public static <T> List<T> getListData(Context context, String key, Class<T> cls)
    {

        List<T> datalist = new ArrayList<T>();

        if (TextUtils.isEmpty(key))
            return datalist;

        if (null == ble_sp)
            ble_sp = context.getSharedPreferences("eb_ble_sdk_config", Context.MODE_PRIVATE);

        String strJson = ble_sp.getString(key, null);

        if (null == strJson || strJson.length() == 0) {
            // Absent or empty stored text yields null, while an empty key above yields an empty
            // list; the callers here take null to mean nothing has been saved yet.
            return null;
        }

        if (strJson.length() > 0)
        {
            Gson gson = new Gson();
            try
            {
                JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
                for (final JsonElement elem : array)
                {
                    // Each element is converted with cls on its own, since the erased List<T> type
                    // gives Gson nothing to build T from. If a syntax error stops the loop, the
                    // elements parsed so far are returned.
                    datalist.add(gson.fromJson(elem, cls));
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return datalist;
    }

    public static void removeListItem(Context context,String key,String name){

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(name))
            return;

        List<BleSdkWifiAccountBean> list=getListData(context, key, BleSdkWifiAccountBean.class);
        if(null==list)
            return;

        for(BleSdkWifiAccountBean obj:list)
        {
            if(name.equals(obj.getName()))
            {
                list.remove(obj);
                break;
            }
        }

        // The list is written back even when no entry matched, which rewrites the same content.
        setListData(context,key,list);
    }
}
