// Stand-in for Google Maps (play-services-maps), which no registry here serves: a map without tiles that holds
// its markers and camera in memory, with only the members this app calls.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on the map. Throws IllegalArgumentException when made without a position. */
public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private final String title;
    private boolean draggable;
    private boolean infoWindowShown;

    public Marker(List<Marker> owner, MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("no position");
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void showInfoWindow() {
        // Only sets a flag and nothing is drawn, whereas Google Maps opens the marker's info
        // window.
        infoWindowShown = true;
    }

    public void remove() {
        owner.remove(this);
    }
}
