/* Stand-in for Google Maps (play-services-maps, which needs Google Play services and cannot run here): a marker on the map. */
package com.google.android.gms.maps.model;

import android.view.View;

public final class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private final View view;

    public Marker(MarkerOptions options, View view) {
        this.position = options.position;
        this.icon = options.icon;
        this.view = view;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
