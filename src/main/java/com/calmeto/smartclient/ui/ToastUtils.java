/*
 * Shows an alert dialog whose message is the non-empty reason lines joined by line breaks. For
 * example, lines "a", null and "b" give "a" over "b" with no blank line between them. The single
 * button only closes the dialog.
 */
package com.calmeto.smartclient.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * A notice with a title, up to three lines of reasons and one button.
 */
public class ToastUtils {

    public static void MyToast(String title, String line1, String line2, String line3, String btn, int type, Activity activity) {
        StringBuilder message = new StringBuilder();
        for (String line : new String[]{line1, line2, line3}) {
            if (!TextUtils.isEmpty(line)) {
                message.append(message.length() > 0 ? "\n" : "").append(line);
            }
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(btn, null).show();
    }
}
