/* Stand-in for Google Maps (play-services-maps, which needs Google Play services and cannot run here): called with the map once the view has it. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
