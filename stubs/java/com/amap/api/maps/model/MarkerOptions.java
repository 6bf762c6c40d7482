/* Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, whose engine draws and hit-tests with native code that cannot run here): what a new marker looks like. */
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
