/*
 * Tracks the device position as an Android service and forwards it to the flight link. If fine or
 * coarse location permission is granted, onCreate picks an enabled provider in the order GPS,
 * network, passive. It seeds LocationHelper from the last known fix and asks for updates every 200
 * ms. Each update stores the position in LocationHelper and packs latitude and longitude as
 * degrees times 1e7 into a FlySendGPSInfo sent through FlightLinkManager. Only the first time per
 * service instance is the magnetic declination computed and saved in AppPreferences.
 */
package com.hy.syma.location;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.LocationHelper;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.util.ToastUtil;

import java.util.List;

import org.libsdl.app.FlySendGPSInfo;

public class MyLocationService extends Service {

    /**
     * Set after the first declination computation, so later fixes never recompute it while this
     * instance lives.
     */
    private boolean declinationUpdated = false;//是否已经更新过磁偏角
    private FlightLinkManager flightLinkManager;
    private double latitude;
    private double longitude;
    private double altitude;
    private FlySendGPSInfo gpsInfo;
    private AppPreferences prefs;  // 偏好设置实例
    private LocationHelper locationHelper;
    public MyLocationService() {
    }

    /**
     * Registered from onCreate without a Looper, so callbacks arrive on the main thread's looper.
     */
    private LocationListener locationListener=new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.d("MyLocationService", "onLocationChanged: "+location.getLatitude()+","+location.getLongitude());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            altitude=location.getAltitude();
            // Degrees times 1e7, truncated toward zero to int, so 22.5431234 becomes 225431234;
            // 180 degrees gives 1.8e9, within int range.
            gpsInfo.setFollowGpsLat(new Double(latitude * 1E7).intValue());
            gpsInfo.setFollowGpsLon(new Double(longitude * 1E7).intValue());
            sendGpsInfo();
            locationHelper.setLocation(latitude,longitude,altitude);
            // 更新磁偏角
            updateDeclination();
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    /**
     * Rounds the declination for the current fields to whole degrees, so -3.6 becomes -4. It is
     * stored, with a toast, only when it differs from the saved value. The flag is set either way,
     * so the first fix, possibly the last known one, decides the value.
     */
    public void updateDeclination(){
        if(!declinationUpdated){
            // GeomagneticField takes altitude in metres and time in epoch milliseconds; the double
            // fields are narrowed to float.
            GeomagneticField gmf = new GeomagneticField((float) latitude, (float) longitude, (float) altitude, System.currentTimeMillis());
            float d = gmf.getDeclination();
            int seenDec = Math.round(d);
            // The +360 only affects the log text; the stored value is the signed rounded degree.
            Log.e("MyLocationService", "declination="+d+";  magneticDeclination:" + (seenDec + 360));
            // 比较当前GPS磁偏角和偏好设置中的 磁偏角  如果不一样，就需要刷新UI
            if(prefs.getDeclination()!=seenDec){
                prefs.setDeclination(seenDec);
                // 刷新UI 目前实现方案
                ToastUtil.show(MyLocationService.this, getResources().getString(R.string.declination_update) + ": " + seenDec);
            }
            declinationUpdated = true;
        }
    }

    private static final long MIN_TIME_MS = 200L; // 最小更新时间间隔（毫秒）
    /**
     * Zero distance means updates are limited only by the 200 ms interval.
     */
    private static final float MIN_DISTANCE_METERS = 0f; // 最小更新距离（米）
    /**
     * Needs onCreate to have passed the permission check, since flightLinkManager and gpsInfo are
     * only set there.
     */
    public void sendGpsInfo() {
        // 发送GPS
        flightLinkManager.sendGps(gpsInfo);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("MyLocationService", "onCreate");
        // 初始化偏好设置
        prefs = AppPreferences.getInstance(this);

        // 检查所需权限
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Reached only when both fine and coarse permissions are missing; no listener is
            // registered and the helper fields stay null.
            return;
        }
        // 初始化组件
        flightLinkManager = FlightLinkManager.getInstance();
        locationHelper = LocationHelper.getInstance(this);
        gpsInfo = new FlySendGPSInfo();

        // 获取位置管理器
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // 2. 获取可用位置提供者列表
        List<String> providers = locationManager.getProviders(true);

        // 选择位置提供者（优先级：GPS > 网络 > 被动）
        String locationProvider =
                providers.contains(LocationManager.GPS_PROVIDER)
                        ? LocationManager.GPS_PROVIDER
                        : providers.contains(LocationManager.NETWORK_PROVIDER)
                        ? LocationManager.NETWORK_PROVIDER
                        : LocationManager.PASSIVE_PROVIDER;

        Log.d("MyLocationService", "locationProvider: "+locationProvider);
        Location lastKnownLocation = null;
        // 3. 获取最后已知位置

            lastKnownLocation = providers.contains(LocationManager.GPS_PROVIDER) ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            // Last known fixes are checked in the same order and only among enabled providers;
            // each may be null.
            if (lastKnownLocation == null) {
                lastKnownLocation = providers.contains(LocationManager.NETWORK_PROVIDER) ? locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
                if (lastKnownLocation == null) {
                    lastKnownLocation = providers.contains(LocationManager.PASSIVE_PROVIDER) ? locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) : null;
                }
            }

        // 设置初始位置和磁偏角
        if (lastKnownLocation != null) {
            latitude = lastKnownLocation.getLatitude();
            longitude = lastKnownLocation.getLongitude();
            altitude=lastKnownLocation.getAltitude();
            locationHelper.setLocation(latitude,longitude,altitude);
            updateDeclination();
            Log.d("MyLocationService", "last location:"+lastKnownLocation.getLatitude()+" , "+lastKnownLocation.getLongitude()+" , "+lastKnownLocation.getAltitude());
        }

        // 请求位置更新
        locationManager.requestLocationUpdates(
                locationProvider, // 提供者
                MIN_TIME_MS, // 最小更新时间
                MIN_DISTANCE_METERS, // 最小更新距离
                locationListener // 监听器
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    /**
     * Returning null refuses binding.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
