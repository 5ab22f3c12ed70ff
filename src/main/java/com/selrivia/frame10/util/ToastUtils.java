/*
 * Toast shortcuts for text or a string resource in short or long form, and a one-button alert box
 * built from up to three message lines.
 */
package com.selrivia.frame10.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Every method must run on a thread with a looper, normally the main thread, because toasts and
 * dialogs need one.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToastSHORT(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLONG(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * A message box: a title, up to three lines (empty ones are left out) and one button that closes
     * it. The number says how many buttons; one is the only kind used.
     */
    public static void MyToast(String title, String line1, String line2, String line3, String button, int buttons,
                               Activity activity) {
        StringBuilder message = new StringBuilder();
        // Null and empty lines are skipped, and the rest are joined with newlines; for example
        // "A", "" and "C" give "A\nC".
        for (String line : new String[]{line1, line2, line3}) {
            if (!TextUtils.isEmpty(line)) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(line);
            }
        }
        // The activity has to be alive and not finishing, or showing the dialog fails.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
