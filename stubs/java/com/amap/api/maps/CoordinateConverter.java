/* Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, whose engine draws and hit-tests with native code that cannot run here): 
 * turns GPS (WGS-84) coordinates into the GCJ-02 the maps of China use, by the published
 * offset formula (Krasovsky 1940 ellipsoid); places outside China are left as they are. */
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        BAIDU, MAPBAR, MAPABC, SOSOMAP, ALIYUN, GOOGLE, GPS
    }

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private CoordType from;
    private LatLng coord;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        coord = latLng;
        return this;
    }

    public LatLng convert() {
        if (coord == null || from != CoordType.GPS || outOfChina(coord.latitude, coord.longitude)) {
            return coord;
        }
        double x = coord.longitude - 105.0, y = coord.latitude - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = Math.toRadians(coord.latitude);
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(coord.latitude + dLat, coord.longitude + dLon);
    }

    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
