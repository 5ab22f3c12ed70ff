package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;

/**
 * Starts turn-by-turn navigation to a place in the AMap or Google Maps app, or says that the app
 * is not installed.
 */
public class NagivationUtils {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String GOOGLE_PACKAGE = "com.google.android.apps.maps";

    public static void startNavigationAmap(Context context, double lat, double lon) {
        Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dev=0&t=0");
        start(context, uri, AMAP_PACKAGE);
    }

    public static void startNavigateGoogle(Context context, String lat, String lon) {
        Uri uri = Uri.parse("google.navigation:q=" + lat + "," + lon);
        start(context, uri, GOOGLE_PACKAGE);
    }

    private static void start(Context context, Uri uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            CustomToast.shortToast(context, R.string.map_app_not_installed);
            return;
        }
        context.startActivity(intent);
    }
}
