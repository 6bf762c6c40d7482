/*
 * Keeps the latest latitude, longitude and altitude for the process and passes each update to at
 * most one listener. A producer calls setLocation, which stores the three values and then calls
 * the listener synchronously on the producer's thread; readers may poll the getters instead. Until
 * the first setLocation the getters return 0.0.
 */
package com.hy.syma.config2;

import android.content.Context;
import android.util.Log;

public class LocationHelper {
    private static final String TAG = "LocationHelper";
    private static final boolean DEBUG = false;
    private static LocationHelper mInstance = null;
    private Context mContext;
    private double mLatitude;    // 纬度
    private double mLongitude;   // 经度
    private double mAltitude;    // 海拔
    private boolean mLocationEnabled = false;

    public interface LocationListener2 {
        void onLocationChanged(double latitude, double longitude, double altitude);
    }
    public LocationListener2 mLocationListener;

    public LocationHelper(Context context) {
        if (DEBUG) Log.d(TAG, "LocationHelper init");

        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized, so concurrent first calls build only one instance; the first caller's context
     * decides. The constructor is public as well, so separately built helpers keep their own
     * values.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LocationHelper(context);
        }
        return mInstance;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public void setLocation(double lat, double lon, double alt) {
        mLatitude = lat;
        mLongitude = lon;
        mAltitude = alt;
        // The fields are written before the callback, so a listener that reads the getters sees
        // the new position.
        if (mLocationListener != null) mLocationListener.onLocationChanged(lat, lon, alt);
    }

    public void setListener(LocationListener2 listener) {
        mLocationListener = listener;
    }
}
