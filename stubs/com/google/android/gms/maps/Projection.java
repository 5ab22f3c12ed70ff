// Stand-in for Google Maps (play-services-maps), which no registry here serves: a map without tiles that holds
// its markers and camera in memory, with only the members this app calls.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/** Turns coordinates into screen pixels and back, around the camera centre (256 px per world at zoom 0). */
public final class Projection {
    private final LatLng centre;
    private final double pixelsPerDegree;
    private final int width;
    private final int height;

    Projection(LatLng centre, float zoom, int width, int height) {
        this.centre = centre;
        this.pixelsPerDegree = 256 * Math.pow(2, zoom) / 360.0;
        this.width = width;
        this.height = height;
    }

    /**
     * Maps latitude linearly here; Google Maps uses Web Mercator, so points far from the equator
     * land elsewhere.
     */
    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(width / 2.0 + (location.longitude - centre.longitude) * pixelsPerDegree),
                (int) Math.round(height / 2.0 - (location.latitude - centre.latitude) * pixelsPerDegree));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(centre.latitude - (point.y - height / 2.0) / pixelsPerDegree,
                centre.longitude + (point.x - width / 2.0) / pixelsPerDegree);
    }
}
