/*
 * Helper that reports whether the GPS provider is on. A missing location service or network-only
 * location gives false.
 */
package com.calmeto.wificonfig.Link.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location state the Wi-Fi scan needs.
 */
public class GpsUtils {

    public static boolean isGPSOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
