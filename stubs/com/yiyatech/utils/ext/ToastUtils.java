/*
 * Replacement for the yiyatech utility library (com.yiyatech.utils, not served): a short toast.
 */
package com.yiyatech.utils.ext;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }
}
