/*
 * Sets the status bar colour from a colour resource and switches its icons between dark and light
 * by changing one system UI flag on the window's decor view.
 */
package com.selrivia.frame10.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/** Colours of the status bar and of its icons. */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // colorRes is a resource id that is resolved here; passing an already resolved colour
        // value would look it up as an id.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Dark icons, for a light status bar. */
    public static void StatusBarLightMode(Activity activity) {
        changStatusIconCollor(activity, true);
    }

    /** Dark icons when dark is set, else light ones. */
    public static void changStatusIconCollor(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; every other flag already on the decor
        // view is kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
