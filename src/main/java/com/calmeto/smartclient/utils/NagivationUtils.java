/*
 * Each method builds an intent pinned to one map app's package, plus a web address as a fallback.
 * open starts the app and, when the app isn't installed, hands the address to
 * NetUtils.openBrowser.
 */
package com.calmeto.smartclient.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Route guidance to a plant in the map apps: AMap, or Google Maps (the browser when it is not
 * installed).
 */
public class NagivationUtils {

    public static void startNavigationAmap(Context context, double latitude, double longitude) {
        Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0");
        // The web fallback puts longitude before latitude, while the app scheme names them
        // separately as dlat and dlon.
        open(context, new Intent(Intent.ACTION_VIEW, uri).setPackage("com.autonavi.minimap"),
                "https://uri.amap.com/navigation?to=" + longitude + "," + latitude);
    }

    public static void startNavigateGoogle(Context context, String latitude, String longitude) {
        Uri uri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
        open(context, new Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps"),
                "https://www.google.com/maps/dir/?api=1&destination=" + latitude + "," + longitude);
    }

    private static void open(Context context, Intent app, String web) {
        // NEW_TASK lets a non-activity context start the app. Because of setPackage, a missing app
        // throws ActivityNotFoundException instead of another handler opening.
        app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(app);
        } catch (ActivityNotFoundException e) {
            NetUtils.openBrowser(context, web);
        }
    }
}
