package com.calmeto.calendar.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen sizes for the date picker's dialog and pop-up window.
 */
public class DatePickerUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The height left below the anchor view, down to the bottom of the screen. */
    public static int getPopHeight(Context context, View view) {
        if (context == null || view == null) return 0;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return getScreenHeight(context) - view.getHeight() - location[1];
    }
}
