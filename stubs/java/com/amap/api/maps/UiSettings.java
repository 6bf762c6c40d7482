/* Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, whose engine draws and hit-tests with native code that cannot run here): the gesture switches; MapView pans only with scroll gestures on. */
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomControls = true, scroll = true, tilt = true, rotate = true;
    int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }
}
