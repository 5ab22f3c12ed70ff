// Stand-in for Google Maps (play-services-maps), which no registry here serves: a map without tiles that holds
// its markers and camera in memory, with only the members this app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        // Needs no map setup here, unlike Google Maps, which throws until the maps library is
        // initialized.
        return new BitmapDescriptor(bitmap);
    }
}
