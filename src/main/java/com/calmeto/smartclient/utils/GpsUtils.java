/*
 * Reads LocationManager's provider switches: either the GPS or the network provider being enabled
 * counts as on, and a missing location service counts as off.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the phone's location service (GPS or network) is on.
 */
public class GpsUtils {
    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
