/*
 * Loads arrays from Android resources. setPopupWindowData builds Popbean items from parallel
 * string and drawable arrays into a caller-owned list. getDrawableByStringArray returns the
 * drawables of one typed array. Both recycle the TypedArray after reading it, and both catch
 * resource errors and only print them.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.calmeto.smartclient.bean.Popbean;

import java.util.List;

public class ResourceUtils {

    /**
     * @describe 设置Drawable集合
     */
    public static void setPopupWindowData(Context context, List<Popbean> datas, int name, int icon, int desc) {
        // Fills the list only when it is non-null and empty, so repeated calls do not add
        // duplicate items.
        if (context != null && datas != null && datas.size() <= 0) {
            try {
                String[] names = context.getResources().getStringArray(name);
                String[] descs = context.getResources().getStringArray(desc);
                TypedArray typedArray = context.getResources().obtainTypedArray(icon);
                Popbean bean;
                // Names, descriptions and icons are read at the same index, so the desc and icon
                // arrays need at least as many entries as names.
                for (int i = 0; i < names.length; i++) {
                    bean = new Popbean();
                    bean.setName(names[i]);
                    bean.setDesc(descs[i]);
                    bean.setDrawable(typedArray.getDrawable(i));
                    datas.add(bean);
                }
                typedArray.recycle();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @describe 根据id获取DrawableArr
     */
    public static Drawable[] getDrawableByStringArray(Context context, int id) {
        Drawable[] drawables = null;
        // Returns null for a null context, a non-positive id, or any failure while reading.
        if (context != null && id > 0) {
            try {
                TypedArray typedArray = context.getResources().obtainTypedArray(id);
                drawables = new Drawable[typedArray.length()];
                for (int i = 0; i < typedArray.length(); i++) {
                    drawables[i] = typedArray.getDrawable(i);
                }
                typedArray.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawables;
    }
}
