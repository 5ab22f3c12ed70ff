package com.calmeto.smartclient.custom;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the app, by text or by string resource.
 */
public class CustomToast {

    public static void longToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void longToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
