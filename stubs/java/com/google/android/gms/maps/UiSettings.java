/* Stand-in for Google Maps (play-services-maps, which needs Google Play services and cannot run here): the gesture switches; MapView pans only with scroll gestures on. */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean zoomControls = true, scroll = true, tilt = true, rotate = true;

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

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }
}
