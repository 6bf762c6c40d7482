/* Stand-in for the AMap search SDK (com.amap.api:search, which asks an outside server; its jar is off the class path): only the listener the flight log implements. */
package com.amap.api.services.geocoder;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
