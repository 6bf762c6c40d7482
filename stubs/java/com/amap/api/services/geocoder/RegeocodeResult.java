/* Stand-in for the AMap search SDK (com.amap.api:search, which asks an outside server; its jar is off the class path): a reverse geocoding answer. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
