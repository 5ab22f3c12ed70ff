/*
 * Builds a plain-text send intent and lets the user pick the receiving app from the system
 * chooser; the store link uses the market: scheme.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Sharing a link through the apps the phone offers for text.
 */
public class ShareUtils {

    /** Where the app can be installed from: its page in the phone's app store. */
    public static String getAppDownloadUrl(Context context) {
        return "market://details?id=" + context.getPackageName();
    }

    public static void startShare(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        // The flag goes on the chooser, which is the intent actually started, so a non-activity
        // context can start it.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
