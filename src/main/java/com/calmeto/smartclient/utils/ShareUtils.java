package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Sharing a text, such as the app's download address, through the system's share sheet.
 */
public class ShareUtils {

    public static String getAppDownloadUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void startShare(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
