/*
 * Reads the app's stored language choice from shared preferences as a language id and an area
 * joined by an underscore. It returns an empty string whenever there is no context yet or no
 * complete choice has been saved.
 */
package com.selrivia.frame10.frame;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmeto.commonlib.base.BaseApplication;

/**
 * Application base of frame10: the context and the language chosen in the app (id_area, such as
 * "zh_CN"), empty while the app follows the system language.
 */
public class FrameApplication extends BaseApplication {

    public static String getI18n() {
        Context context = getAppContext();
        // Before the app context is available there are no preferences to read, so the method
        // falls back to the system language.
        if (context == null) return "";
        // MODE_MULTI_PROCESS is used so that every process reads the same choice.
        SharedPreferences sp = context.getSharedPreferences("com.diwuyuansu.main", Context.MODE_MULTI_PROCESS);
        String id = sp.getString("EB_CURRENT_LANGUAGE_ID", "");
        String area = sp.getString("EB_CURRENT_LANGUAGE_AREA", "");
        // Four cases mean the system language is followed: the flag is 0, either part is missing,
        // or the id holds the text "null". For example, flag 1, id "zh" and area "CN" gives
        // "zh_CN".
        if (sp.getInt("EB_CURRENT_LANGUAGE", 0) == 0 || id.isEmpty() || area.isEmpty() || "null".equals(id)) {
            return "";
        }
        return id + "_" + area;
    }
}
