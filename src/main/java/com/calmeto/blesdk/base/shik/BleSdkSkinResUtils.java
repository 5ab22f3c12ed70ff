/*
 * Maps a skin position stored in preferences to a background color resource. The three arrays are
 * parallel and indexed by the same skin position, but getSkinColor reads only colorSkinRes.
 */
package com.calmeto.blesdk.base.shik;

import android.content.Context;
import android.text.TextUtils;

import com.calmeto.blesdk.R;

public class BleSdkSkinResUtils {


    public static final String SKIN_INDEX = "ble_sdk_skinData";

    //换肤
    public static final String[] skinStrRes = {"lightgreen", "darkgreen", "lightblue", "darkblue"};
    public static final int[] colorSkinRes = {R.color.ble_sdk_color_FFFFFF, R.color.ble_sdk_color_161616,
            R.color.ble_sdk_color_FFFFFF, R.color.ble_sdk_color_161616};
    public static final int[] textSkinRes = {R.color.ble_sdk_color_4E9CFF,R.color.ble_sdk_color_4E9CFF,R.color.ble_sdk_color_5B8FF9,R.color.ble_sdk_color_5B8FF9};


    /**
     * Returns -1 without a context and colorSkinRes[0] when nothing is stored. Otherwise it
     * returns the entry at the stored index, where an index of 4 or more falls back to entry 2 and
     * a non-numeric value makes parseInt throw.
     */
    public static int getSkinColor(Context context) {
        if (context == null) return -1;
        String color1 = BleSdkShikSpUtils.get(context, SKIN_INDEX);
        //初始默认为白色
        int skinColor = colorSkinRes[0];
        if (!TextUtils.isEmpty(color1)) {
            int index = Integer.parseInt(color1);
            skinColor = colorSkinRes[index >= skinStrRes.length ? skinStrRes.length - 2 : index];
        }
        return skinColor;
    }
}
