/* Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, whose engine draws and hit-tests with native code that cannot run here): a marker on the map; removing takes it off its map. */
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public final class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private final List<Marker> owner;
    private final View view;
    private boolean visible = true;

    public Marker(MarkerOptions options, List<Marker> owner, View view) {
        this.position = options.position;
        this.icon = options.icon;
        this.owner = owner;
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

    public void setVisible(boolean visible) {
        this.visible = visible;
        view.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        owner.remove(this);
        view.invalidate();
    }

    public boolean isRemoved() {
        return !owner.contains(this);
    }
}
