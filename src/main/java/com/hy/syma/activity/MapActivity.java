/*
 * Shows the phone position, the drone position and a tapped-in waypoint route on a map that starts
 * small and enlarges when tapped. It uses an AMap view inside China and, once a fix lands outside
 * China, builds a Google MapView that draws the same markers. Location fixes arrive through
 * onLocationChanged from the LocationHelper that initAmap registers. Inside China they are
 * converted from GPS to GCJ-02 before being stored, and isPhoneMode decides which map every
 * marker, camera and gesture call touches. The view and layout fields are never assigned in this
 * class, so they must be set, and initAmap run, before the layout, marker or location methods are
 * used.
 */
package com.hy.syma.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.hy.f11_mini.R;
import com.hy.syma.callback.ActivityCallback;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.LocationHelper;
import com.hy.syma.model.WayPoint;
import com.hy.syma.track.DriveRouteTrack;
import com.hy.syma.util.DistanceUtil;
import com.hy.syma.util.FastClickUtil;
import com.hy.syma.util.GeoUtils;
import com.hy.syma.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.libsdl.app.SDLActivity;

/**
 * Acts as its own location listener, AMap route-search listener and Google map-ready callback, so
 * results from all three sources land in the fields below.
 */
public class MapActivity extends SDLActivity implements LocationHelper.LocationListener2, RouteSearch.OnRouteSearchListener, OnMapReadyCallback {

    private static final LatLng ORIGIN = new LatLng(39.983456, 116.315495);
    /**
     * Static, so the value outlives a single activity instance; onCreate resets it to true. While
     * true, taps only toggle the layout, gestures are off and the camera follows each phone fix.
     */
    public static boolean isMapLocked = true;
    // 路线规划监听器
    protected ActivityCallback routeListener;
    // 手机的经度和纬度
    private double phoneLatitude;
    private double phoneLongitude;
    /**
     * Unconverted GPS values from the most recent fix, returned by getRawLatitude and
     * getRawLongitude.
     */
    private double rawLatitude;
    private double rawLongitude;

    // 手机的标记点
    private Marker phoneMarker;
    /**
     * Google counterparts are kept apart from the AMap objects because each map owns its own
     * overlays.
     */
    private com.google.android.gms.maps.model.Marker phoneGoogleMarker;
    // 手机的半径圆圈
    private Circle phoneCircle;
    private com.google.android.gms.maps.model.Circle phoneGoogleCircle;
    // 飞机的经度和纬度
    protected double targetLatitude;
    protected double targetLongitude;
    /**
     * Stores the latitude and longitude as passed to updateTargetLocation, before any conversion;
     * targetLatitude holds the value used on the map.
     */
    protected double lastLatitude;
    protected double lastLongitude;
    private Marker droneMarker; // 飞机标记点
    private com.google.android.gms.maps.model.Marker droneGoogleMarker;
    protected TextView placeholderView;
    protected ImageView toggleIcon;
    protected UiSettings uiSettings;
    protected com.google.android.gms.maps.UiSettings uiSettings_google;
    protected ConstraintLayout largeContainer; // 地图框
    protected ConstraintLayout smallContainer; // 图标框
    protected ConstraintLayout controlPanel; // 控制按钮面板
    private LocationHelper locationHelper;
    private RefreshRadiusBroadCastReceiver mReceiver;
    protected ConstraintLayout overlayLayout;

    // 地图相关变量
    protected com.amap.api.maps.AMap aMap;
    protected FrameLayout mapFrame; // 地图容器
    // 动画相关的变量
    protected ConstraintLayout.LayoutParams collapsedLayoutParams;
    protected ConstraintLayout.LayoutParams expandedLayoutParams;
    /**
     * Final size both layout animations grow toward; assigned outside this class.
     */
    protected int fullWidth, fullHeight;
    /**
     * Captured at the start of each switchMapLayout call and read by the animator on every frame,
     * so a new switch overwrites the values an older animation is still using.
     */
    protected int startWidth, startHeight;
    protected int startRightMargin, startBottomMargin;
    protected TextureMapView amapView;
    protected MapView googleMapView;
    protected GoogleMap googleMap;
    private RouteSearch mRouteSearch;
    private DriveRouteTrack routeTrack;
    protected DrivePath mDrivePath;
    // 状态变量
    protected boolean isPhoneMode = true;//高德=true
    /**
     * isAddingPoints enables adding waypoints by tapping. isResettingRoute makes the next accepted
     * tap clear the route first; it lasts for one tap.
     */
    protected boolean isAddingPoints = false;
    protected boolean isResettingRoute = false;
    // 点位类型相关变量
    protected int pointType = 0;
    protected int pointWidth = 5;
    protected int pointTag = 0;
    // 用于规划路线的变量
    protected int maxRadius = 30, defaultRadius = 30; // 默认规划路线区域
    protected int maxDistance = 300;
    /**
     * Markers and dotted segments added on the AMap; one segment per marker, the first starting at
     * the drone.
     */
    private ArrayList<Marker> pointMarkers = new ArrayList<>();
    private List<Polyline> routeLines = new ArrayList<>();

    private ArrayList<com.google.android.gms.maps.model.Marker> googlePointMarkers = new ArrayList<>();
    private List<com.google.android.gms.maps.model.Polyline> googleRouteLines = new ArrayList<>();
    /**
     * The route shared by both maps. Taps on either map append to it, and the ten-point cap checks
     * its size.
     */
    protected List<WayPoint> points = new ArrayList<>();


    /**
     * MapsInitializer.initialize returns a status code, and only ConnectionResult.SUCCESS lets the
     * Google map be built.
     */
    private boolean isPlayServicesAvailable() {
        return MapsInitializer.initialize(this) == ConnectionResult.SUCCESS;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A fresh GoogleMap has none of the old overlays, so the stored Google marker and circle
        // references are dropped before initGoogleMap draws the phone marker again. After that the
        // AMap view is hidden.
        this.googleMap = googleMap;
        phoneGoogleMarker = null;
        phoneGoogleCircle = null;
        droneGoogleMarker = null;
        initGoogleMap();
        amapView.setVisibility(View.GONE);
    }

    /**
     * Animates for 500 ms and reports to the callback when animation is on; otherwise jumps at
     * once and never uses the callback.
     */
    protected void updateCamera(CameraUpdate cameraUpdate, AMap.CancelableCallback cancelableCallback, boolean aniation) {

        if (aniation) {
            aMap.animateCamera(cameraUpdate, 500, cancelableCallback);
        } else {
            aMap.moveCamera(cameraUpdate);
        }
    }

    // 切换地图布局
    protected void switchMapLayout(boolean isExpanded) {
        // Gestures follow the opposite of the flag, so a locked map cannot be dragged, tilted or
        // rotated.
        setMapGesturesEnabled(!isExpanded);
        if (isExpanded) {
            toggleIcon.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);

            // 设置开始和目标位置
            startWidth = collapsedLayoutParams.width;
            startHeight = collapsedLayoutParams.height;
            startRightMargin = collapsedLayoutParams.rightMargin;
            startBottomMargin = collapsedLayoutParams.bottomMargin;

            expandedLayoutParams.width = startWidth;
            expandedLayoutParams.height = startHeight;
            expandedLayoutParams.rightMargin = startRightMargin;
            expandedLayoutParams.bottomMargin = startBottomMargin;

            largeContainer.setLayoutParams(expandedLayoutParams);

            // 使用 ValueAnimator 实现动画
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(200); // 动画持续时间 200ms

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    // Integer maths with the multiply before the divide: startWidth 300, fullWidth
                    // 1080 and value 50 give 300 + 780*50/100 = 690. Margins shrink to zero: a
                    // margin of 40 at value 50 becomes 40 - 20 = 20.
                    collapsedLayoutParams.width = startWidth + (fullWidth - startWidth) * value / 100;
                    collapsedLayoutParams.height = startHeight + (fullHeight - startHeight) * value / 100;
                    collapsedLayoutParams.rightMargin = startRightMargin - (startRightMargin * value / 100);
                    collapsedLayoutParams.bottomMargin = startBottomMargin - (startBottomMargin * value / 100);
                    smallContainer.setLayoutParams(collapsedLayoutParams);
                    // Each frame gives mapFrame new params holding only width and height, so the
                    // frame keeps the same size as the animated container.
                    mapFrame.setLayoutParams(new ConstraintLayout.LayoutParams(collapsedLayoutParams.width, collapsedLayoutParams.height));
                }
            });

            // 结束后的回调
            animator.addListener(new android.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(android.animation.Animator animation) {}
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {}
                @Override
                public void onAnimationCancel(android.animation.Animator animation) {}
                @Override
                public void onAnimationRepeat(android.animation.Animator animation) {}
            });

            animator.start();
            // Switching this way turns off both point-entry modes, so taps after the next unlock
            // add nothing until a mode is set again.
            isAddingPoints = false;
            isResettingRoute = false;
        } else {
            toggleIcon.setVisibility(View.INVISIBLE);
            placeholderView.setVisibility(View.VISIBLE);

            // The reverse path: the expanded size is copied into the collapsed params and applied
            // to the small container and map frame at once. Then only the large container animates
            // toward full size.
            startWidth = expandedLayoutParams.width;
            startHeight = expandedLayoutParams.height;
            startRightMargin = expandedLayoutParams.rightMargin;
            startBottomMargin = expandedLayoutParams.bottomMargin;

            collapsedLayoutParams.width = startWidth;
            collapsedLayoutParams.height = startHeight;
            collapsedLayoutParams.rightMargin = startRightMargin;
            collapsedLayoutParams.bottomMargin = startBottomMargin;

            smallContainer.setLayoutParams(collapsedLayoutParams);
            mapFrame.setLayoutParams(new ConstraintLayout.LayoutParams(collapsedLayoutParams.width, collapsedLayoutParams.height));

            // 使用 ValueAnimator 实现动画
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(200); // 动画持续时间 200ms

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    expandedLayoutParams.width = startWidth + (fullWidth - startWidth) * value / 100;
                    expandedLayoutParams.height = startHeight + (fullHeight - startHeight) * value / 100;
                    expandedLayoutParams.rightMargin = startRightMargin - (startRightMargin * value / 100);
                    expandedLayoutParams.bottomMargin = startBottomMargin - (startBottomMargin * value / 100);
                    largeContainer.setLayoutParams(expandedLayoutParams);
                }
            });

            // 结束后的回调
            animator.addListener(new android.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(android.animation.Animator animation) {}
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {}
                @Override
                public void onAnimationCancel(android.animation.Animator animation) {}
                @Override
                public void onAnimationRepeat(android.animation.Animator animation) {}
            });

            animator.start();
        }
        // Runs right after the animator starts, so the layer order and control panel visibility
        // change at the first frame, not at the end.
        bringLayersToFront(isMapLocked);
    }

    /**
     * The AMap view is resumed and shown at once, while the Google view fades out over 500 ms.
     * Only then is it removed from the container and destroyed.
     */
    protected void switchToAmap() {
        amapView.setVisibility(View.VISIBLE);
        amapView.onResume();
        bringLayersToFront(isMapLocked);
        // 渐变动画，控制googleMapView的可见性
        googleMapView.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (googleMapView != null) {
                            googleMapView.setVisibility(View.GONE);
                            largeContainer.removeView(googleMapView);
                            googleMapView.onDestroy(); // 释放谷歌地图
                        }
                    }
                });
        // Set before the fade ends, so marker and camera calls go to AMap as soon as this returns.
        isPhoneMode = true;
    }

    /**
     * Returns without changes when Play services are not ready, leaving isPhoneMode true;
     * onLocationChanged checks for that case. Otherwise the new view opens at the phone position
     * using the current AMap zoom.
     */
    protected void switchToGoogleMap() {
        if (!isPlayServicesAvailable()) {// 判断是否有效
            return;
        }
        float zoomLevel = amapView.getMap().getCameraPosition().zoom;
        double latitude = phoneLatitude;
        double longitude = phoneLongitude;
        amapView.onPause();
        isPhoneMode = false;
        GoogleMapOptions options = new GoogleMapOptions();
        com.google.android.gms.maps.model.LatLng initialPosition = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
        options.camera(new com.google.android.gms.maps.model.CameraPosition(initialPosition, zoomLevel, 0, 0));
        googleMapView = new MapView(this, options);
        googleMapView.setVisibility(View.VISIBLE);
        // A MapView created in code must have its lifecycle forwarded, so onCreate and onResume
        // are called before the view is attached.
        googleMapView.onCreate(null);
        googleMapView.onResume();
        largeContainer.addView(googleMapView);
        bringLayersToFront(isMapLocked);
        // The map arrives later through onMapReady. Until then googleMap keeps its previous value,
        // which is null on the first switch, and the Google branches elsewhere check it for null.
        googleMapView.getMapAsync(this);
    }

    /**
     * Empties the shared route and removes every overlay on the AMap, and on the Google map when
     * one exists. It then redraws the phone marker, circle and drone marker from the stored
     * coordinates.
     */
    protected void clearRoute() {
        points.clear();
        // clear() also removes the phone and drone markers and the circle, so their references are
        // reset or checked with isRemoved before reuse.
        aMap.clear();
        phoneMarker = null; // 清除手机标记点
        pointMarkers.clear(); // 确保标记点列表清空
        // 清除所有绘图线
        routeLines.clear(); // 确保线条列表清空
        // 清除所有路线点和路线
        googlePointMarkers.clear();
        googleRouteLines.clear();
        if (googleMap != null) {
            googleMap.clear();//清理
            phoneGoogleMarker = null;
            droneGoogleMarker = null;
        }
        // Dropping the references matters because refreshPhoneMarker tests the circles only for
        // null; a stale reference would be moved instead of recreated.
        if (phoneCircle != null) {
            phoneCircle = null;
        }
        if (phoneGoogleCircle != null) {
            phoneGoogleCircle = null;
        }

        // 重置地图视图
        refreshPhoneMarker();
        // Passes force = true because targetLatitude is already in map coordinates and must not be
        // converted a second time. This call also writes those converted values into lastLatitude
        // and lastLongitude.
        updateTargetLocation(targetLatitude, targetLongitude, false, true);
    }

    /**
     * A two-point dotted segment 20 px wide in translucent blue (alpha 200); callers store the
     * result in routeLines.
     */
    protected Polyline drawDottedLine(LatLng start, LatLng end) {
        PolylineOptions polylineOptions = new PolylineOptions()
                .add(start)
                .add(end)
                .width(20) // 线的宽度
                .color(Color.argb(200, 21, 168, 252)) // 线的颜色
                .setDottedLine(true);

        return aMap.addPolyline(polylineOptions);
    }

    /**
     * Same colour and width as the AMap segment, but drawn as a solid line because no dash pattern
     * is set.
     */
    protected com.google.android.gms.maps.model.Polyline drawGooglePolyline(com.google.android.gms.maps.model.LatLng start, com.google.android.gms.maps.model.LatLng end) {
        com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions()
                .add(start)
                .add(end)
                .width(20)
                .color(Color.argb(200, 21, 168, 252));
        return googleMap.addPolyline(polylineOptions);
    }

    protected void moveGoogleCamera(com.google.android.gms.maps.model.LatLng latLng) {
        if (googleMap != null) {
            // Zoom 19 matches moveAmapCamera, so switching maps keeps a similar scale. Without a
            // map it does nothing.
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 19));
        }
    }

    /**
     * The map type, UI settings and click listener are set only on the first call, while aMap is
     * null. Each call reapplies gestures, replays the cached fix and registers this activity for
     * location updates.
     */
    protected void initAmap() {
        if (aMap == null) {
            aMap = amapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);

            // 获取并设置各种 UI 设置
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            // A negative bottom margin moves the AMap logo down by 100.
            uiSettings.setLogoBottomMargin(-100);

            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Unless FastClickUtil reports a fast repeat tap, a tap on the locked map
                    // flips the lock and switches the layout instead of adding a point.
                    if (isMapLocked) {
                        if (!FastClickUtil.isFastClick()) {
                            isMapLocked = !isMapLocked;
                            switchMapLayout(isMapLocked); // 切换地图状态
                        }
                    } else if (isAddingPoints || isResettingRoute) {
                        // Caps the route at ten points. Reset mode skips the cap because
                        // clearRoute empties the list first. Reaching the cap also ends adding
                        // mode and tells routeListener.
                        if (points.size() == 10 && !isResettingRoute) {
                            ToastUtil.show(MapActivity.this, R.string.max_point_not_add);
                            isAddingPoints = false;
                            if (routeListener != null) {
                                routeListener.onMaxPointsReached();
                            }
                            return;
                        }
                        if (isResettingRoute) {
                            clearRoute();
                        }
                        // 判断位置是否在圆中心区域之内
                        final float distance = DistanceUtil.calculateDistance(
                                phoneLatitude,
                                phoneLongitude,
                                latLng.latitude,
                                latLng.longitude);
                        if (distance <= Math.min(maxRadius, maxDistance))
                        {
                            // The icon index is the marker count before this one is added: the
                            // first marker gets index 0, which is dianbg_01.
                            pointMarkers.add(aMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), getPointIconRes(pointMarkers.size()))))));
                            // Segments chain the route: with three markers they run drone to 1, 1
                            // to 2 and 2 to 3.
                            if (pointMarkers.size() > 1) {
                                // 如果有多个点位，则绘制从上一个点位到当前点位的虚线
                                Marker prevMarker = pointMarkers.get(pointMarkers.size() - 2);
                                Polyline polyline = drawDottedLine(prevMarker.getPosition(), latLng);
                                routeLines.add(polyline);
                            } else {
                                // 如果是第一个点位，从飞机位置绘制到该点
                                LatLng targetLocation = new LatLng(targetLatitude, targetLongitude);
                                Polyline polyline = drawDottedLine(targetLocation, latLng);
                                routeLines.add(polyline);
                            }
                            // Stores the tapped map coordinates, which are GCJ-02 on the AMap,
                            // together with the current type, width and tag.
                            points.add(new WayPoint(latLng.latitude, latLng.longitude, pointType, pointWidth, pointTag));
                        } else {
                            ToastUtil.show(MapActivity.this, R.string.route_exceeds_max_distance);
                        }
                        // Reset mode ends after one tap even when the tap is rejected. clearRoute
                        // has already run by then, so the route is left empty.
                        isResettingRoute = false;
                    }
                }
            });
        }
        setMapGesturesEnabled(!isMapLocked);
        // A zero latitude or longitude counts as no fix yet, so the cached position is replayed
        // only when both are non-zero.
        if (locationHelper.getLongitude() != 0 && locationHelper.getLatitude() != 0) {
            onLocationChanged(locationHelper.getLatitude(), locationHelper.getLongitude(), locationHelper.getAltitude());
        }
        // Registered after the replay, so later fixes arrive through onLocationChanged.
        locationHelper.setListener(this);
    }


    /**
     * Called from onMapReady once isPhoneMode is false, so refreshPhoneMarker draws on the Google
     * map. The click listener repeats the AMap rules, with markers and segments kept in the Google
     * lists.
     */
    protected void initGoogleMap() {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        refreshPhoneMarker();
        uiSettings_google = googleMap.getUiSettings();
        uiSettings_google.setZoomControlsEnabled(false);

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
                if (isMapLocked) {
                    if (!FastClickUtil.isFastClick()) {
                        isMapLocked = !isMapLocked; // 切换地图状态
                        switchMapLayout(isMapLocked);
                    }
                } else if (isAddingPoints || isResettingRoute) {
                    // Checks the same shared points list as the AMap listener, so points added on
                    // either map count toward the cap of ten.
                    if (points.size() == 10 && !isResettingRoute) {
                        ToastUtil.show(MapActivity.this, R.string.max_point_not_add);
                        isAddingPoints = false;
                        if (routeListener != null) {
                            routeListener.onMaxPointsReached();
                        }
                        return;
                    }
                    if (isResettingRoute) {
                        clearRoute();
                    }
                    // 判断位置是否在圆中心区域之内
                    final float distance = DistanceUtil.calculateDistance(
                            phoneLatitude,
                            phoneLongitude,
                            latLng.latitude,
                            latLng.longitude);
                    if (distance <= Math.min(maxRadius, maxDistance))
                    {
                        googlePointMarkers.add(googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                                .position(latLng)
                                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), getPointIconRes(googlePointMarkers.size()))))));
                        if (googlePointMarkers.size() > 1) {
                            // 如果有多个点位，则绘制从上一个点位到当前点位的虚线
                            com.google.android.gms.maps.model.Marker prevMarker = googlePointMarkers.get(googlePointMarkers.size() - 2);
                            com.google.android.gms.maps.model.Polyline polyline = drawGooglePolyline(prevMarker.getPosition(), latLng);
                            googleRouteLines.add(polyline);
                        } else {
                            // 如果是第一个点位，从飞机位置绘制到该点
                            com.google.android.gms.maps.model.LatLng targetLocation = new com.google.android.gms.maps.model.LatLng(targetLatitude, targetLongitude);
                            com.google.android.gms.maps.model.Polyline polyline = drawGooglePolyline(targetLocation, latLng);
                            googleRouteLines.add(polyline);
                        }
                        points.add(new WayPoint(latLng.latitude, latLng.longitude, pointType, pointWidth, pointTag));
                    } else {
                        ToastUtil.show(MapActivity.this, R.string.route_exceeds_max_distance);
                    }
                    isResettingRoute = false;
                }

            }
        });

        // Returning true marks the click as handled, so the Google map skips its default camera
        // move and info window.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                // 拦截标记点点击
                return true;
            }
        });
    }

    /**
     * Ignores positions where both the latitude and the longitude are within 0.1 of zero: (0.05,
     * 0.02) is dropped, (0.05, 10) is kept. With force true, or outside China, the values are used
     * as they are; otherwise they are converted from GPS to GCJ-02.
     */
    protected void updateTargetLocation(double latitude, double longitude, boolean moveCamera, boolean force) {
        if (Math.abs(latitude) > 0.1 || Math.abs(longitude) > 0.1) {
            lastLatitude = latitude;
            lastLongitude = longitude;
            // 使用 CoordinateConverter 将 WGS-84 坐标转换为 GCJ-02（地图使用的坐标系统）
            if (!force && GeoUtils.isInChina(latitude, longitude)) {
                CoordinateConverter converter = new CoordinateConverter(this);
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(new LatLng(latitude, longitude));
                LatLng convertedLocation = converter.convert();
                targetLatitude = convertedLocation.latitude;
                targetLongitude = convertedLocation.longitude;
            } else {
                targetLatitude = latitude;
                targetLongitude = longitude;

            }
            if (isPhoneMode) {
                // isRemoved() catches a marker removed by aMap.clear(), so clearRoute need not
                // reset droneMarker.
                if (droneMarker == null || droneMarker.isRemoved()) {
                    droneMarker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(targetLatitude, targetLongitude))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_drone)));
                } else {
                    droneMarker.setPosition(new LatLng(targetLatitude, targetLongitude));
                }
                if (moveCamera)
                    moveAmapCamera(new LatLng(targetLatitude, targetLongitude));
            } else {
                // Before the Google map is ready only the target fields change; the marker appears
                // on a later call.
                if (googleMap != null) {
                    // Only a null check here, so clearRoute and onMapReady must drop this
                    // reference whenever the Google overlays are wiped.
                    if (droneGoogleMarker == null) {
                        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                        markerOptions.position(new com.google.android.gms.maps.model.LatLng(targetLatitude, targetLongitude));
                        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_drone));
                        droneGoogleMarker = googleMap.addMarker(markerOptions);
                    } else {
                        droneGoogleMarker.setPosition(new com.google.android.gms.maps.model.LatLng(targetLatitude, targetLongitude));
                    }
                    if (moveCamera)
                        moveGoogleCamera(new com.google.android.gms.maps.model.LatLng(targetLatitude, targetLongitude));
                }
            }
        }

    }

    /**
     * Logs the radius inputs, then creates or moves the phone marker and its circle on whichever
     * map isPhoneMode selects.
     */
    protected void refreshPhoneMarker() {
        Log.d("refreshPhoneLatLng", "refreshPhoneLatLng: " + maxRadius + " " + maxDistance + " " + AppPreferences.getInstance(this).getDefRadius());
        if (isPhoneMode) { // 高德模式
            LatLng phoneLatLng = new LatLng(phoneLatitude, phoneLongitude);

            // 更新或创建手机标记点
            if (phoneMarker == null || phoneMarker.isRemoved()) {
                phoneMarker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(phoneLatitude, phoneLongitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dianbg)))); // 使用自定义手机图标

            } else {
                phoneMarker.setPosition(phoneLatLng);
            }

            // 更新或创建圆圈
            if (phoneCircle == null) {
                phoneCircle = aMap.addCircle(new CircleOptions()
                        .center(phoneLatLng)
                        .radius(Math.min(maxRadius, maxDistance)) // 设置圆圈半径
                        .fillColor(Color.argb(50, 236, 236, 236)) // 设置填充颜色 (ARGB)
                        .strokeColor(Color.argb(50, 40, 40, 40)) // 设置边框颜色 (ARGB)
                        .strokeWidth(15));   // 设置边框宽度
            } else {
                // 如果圆圈已存在，更新其位置
                phoneCircle.setCenter(phoneLatLng);
                phoneCircle.setRadius(Math.min(maxRadius, maxDistance));
            }
        } else {// Google地图模式
            // Nothing is drawn before onMapReady supplies the Google map.
            if (googleMap != null) {
                com.google.android.gms.maps.model.LatLng phoneLatLng = new com.google.android.gms.maps.model.LatLng(phoneLatitude, phoneLongitude);
                // 更新或创建Google Maps的手机标记点
                if (phoneGoogleMarker == null) {
                    com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                    markerOptions.position(phoneLatLng);
                    markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dianbg)));
                    phoneGoogleMarker = googleMap.addMarker(markerOptions);
                } else {
                    phoneGoogleMarker.setPosition(phoneLatLng);
                }

                // 更新或创建Google Maps的圆圈
                if (phoneGoogleCircle == null) {
                    com.google.android.gms.maps.model.CircleOptions circleOptions = new com.google.android.gms.maps.model.CircleOptions();
                    circleOptions.center(phoneLatLng);
                    circleOptions.radius(Math.min(maxRadius, maxDistance)); // 设置圆圈半径
                    circleOptions.fillColor(Color.argb(50, 236, 236, 236));
                    circleOptions.strokeColor(Color.argb(50, 40, 40, 40));
                    circleOptions.strokeWidth(15);
                    phoneGoogleCircle = googleMap.addCircle(circleOptions);
                } else {
                    // 更新圆圈位置和半径
                    phoneGoogleCircle.setCenter(phoneLatLng);
                    phoneGoogleCircle.setRadius(Math.min(maxRadius, maxDistance));
                }
            }
        }
    }

    /**
     * The overlay is raised first and the container after it, so the container ends up on top. In
     * the locked state the control panel is visible; otherwise it is hidden.
     */
    protected void bringLayersToFront(boolean isMapLocked) {
        if (isMapLocked) {
            overlayLayout.bringToFront();
            largeContainer.bringToFront();
            controlPanel.setVisibility(View.VISIBLE);
        } else {
            overlayLayout.bringToFront();
            smallContainer.bringToFront();
            controlPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Plans a driving route from the phone to the drone, on the AMap only; nothing happens in
     * Google mode.
     */
    protected void planRoute() {
        if (isPhoneMode) {
            // A latitude within 0.1 of zero counts as no fix, so a value of 0.05 skips planning.
            if ((phoneLatitude > 0.1 || phoneLatitude < -0.1) && (targetLatitude > 0.1 || targetLatitude < -0.1)) {
                Log.i("MAP", "setFindPath");
                // A new RouteSearch is made on each call, and the result arrives asynchronously in
                // onDriveRouteSearched.
                mRouteSearch = new RouteSearch(this);
                mRouteSearch.setRouteSearchListener(this);

                // 设置起点和终点位置信息
                LatLonPoint startPoint = new LatLonPoint(phoneLatitude, phoneLongitude);
                LatLonPoint endPoint = new LatLonPoint(targetLatitude, targetLongitude);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
                // 创建路线查询对象
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
                // 异步查询路线
                mRouteSearch.calculateDriveRouteAsyn(query);
            } else {
                Log.i("MAP", "经纬度为0,取消路径规划");
            }
        }
    }

    /**
     * Zoom 19 with no tilt or bearing, animated over 500 ms without a callback.
     */
    protected void moveAmapCamera(LatLng latLng) {
        updateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng
                , 19, 0, 0)), null, true);
    }

    /**
     * Changes only the active map's settings; zoom gestures keep whatever state they had.
     */
    protected void setMapGesturesEnabled(boolean enabled) {
        if (isPhoneMode) {
            uiSettings.setScrollGesturesEnabled(enabled); // 拖动手势
            uiSettings.setTiltGesturesEnabled(enabled); // 倾斜手势
            uiSettings.setRotateGesturesEnabled(enabled); // 旋转手势
        } else {
            uiSettings_google.setScrollGesturesEnabled(enabled);
            uiSettings_google.setTiltGesturesEnabled(enabled);
            uiSettings_google.setRotateGesturesEnabled(enabled);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化 LocationHelper 单例
        locationHelper = LocationHelper.getInstance(this);
        // Resets the static lock, because an earlier instance may have left it false.
        isMapLocked = true;
        // 注册广播接收器
        mReceiver = new RefreshRadiusBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hy.syma.RefreshRadiusBroadCastReceiver");
        // Pairs with unregisterReceiver in onDestroy; the receiver listens for this one custom
        // action only.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        amapView.onDestroy();
        if (googleMapView != null) {
            try {
                // Failures from the Google view's lifecycle calls are printed and swallowed, so
                // the remaining cleanup still runs.
                googleMapView.onDestroy();
            } catch (Exception s) {
                s.printStackTrace();
            }
        }
        unregisterReceiver(mReceiver);//取消注册广播接收器
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        Log.i("MAP", "onDriveRouteSearched code:" + i);
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            // Takes the first returned path. Any earlier track is cleared first, so only one
            // animated route is on the map.
            mDrivePath = driveRouteResult.getPaths().get(0);
            // the new route takes the last one's place
            if (routeTrack != null) routeTrack.clear();
            routeTrack = new DriveRouteTrack(this, aMap, mDrivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
            routeTrack.setNodeIconVisible(false); //是否用节点图标
            // Node icons and the normal line are switched off before addToMap, so the track is
            // drawn with only the remaining elements and its animation.
            routeTrack.setLineVisible(false);//hide normal line
            routeTrack.addToMap(); // 该方法用于向地图中加载轨迹数据
            routeTrack.startAnimation();// 该方法开始轨迹动画
        }
    }

    /**
     * Only driving queries are issued here, so the bus, ride and walk callbacks are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        amapView.onResume();
        if (googleMapView != null) {
            try {
                googleMapView.onResume();
            } catch (Exception s) {
                s.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        amapView.onPause();
        if (googleMapView != null) {
            try {
                googleMapView.onPause();
            } catch (Exception s) {
                s.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        amapView.onSaveInstanceState(outState);
        if (googleMapView != null) {
            try {
                googleMapView.onSaveInstanceState(outState);
            } catch (Exception s) {
                s.printStackTrace();
            }
        }
    }

    /**
     * Outside China the raw fix is used directly, and an active AMap triggers a switch to Google.
     * Inside China the fix is converted to GCJ-02, and no switch back to AMap happens here.
     */
    @Override
    public void onLocationChanged(double latitude, double longitude, double altitude) {
        rawLatitude = latitude;
        rawLongitude = longitude;

        if (!GeoUtils.isInChina(latitude, longitude)) {// 如果目前在海外,切换谷歌地图
            phoneLatitude = latitude;
            phoneLongitude = longitude;
            if (isPhoneMode) {
                switchToGoogleMap();
                // If Play services were not ready the switch left isPhoneMode true, so the method
                // returns without moving the camera or redrawing the marker.
                if (!isPhoneMode) return;
            }
        } else {
            CoordinateConverter converter = new CoordinateConverter(this);
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(latitude, longitude));
            LatLng convertedLocation = converter.convert();
            phoneLatitude = convertedLocation.latitude;
            phoneLongitude = convertedLocation.longitude;
        }
        // Only the locked map follows the phone; an unlocked map keeps the position the user
        // dragged to.
        if (isMapLocked) {
            // 处理位置更新
            if (isPhoneMode) {
                moveAmapCamera(new LatLng(phoneLatitude, phoneLongitude));
            } else {
                moveGoogleCamera(new com.google.android.gms.maps.model.LatLng(phoneLatitude, phoneLongitude));
            }
        }
        // The phone marker and circle stay put while points are being added, a reset is pending or
        // a route exists. They move with the fix only when there is no route.
        if (!isAddingPoints && !isResettingRoute && points.size() == 0) {
            refreshPhoneMarker();
        }
    }

    /**
     * These return raw GPS values, while the phone getters return map coordinates (GCJ-02 inside
     * China).
     */
    public double getRawLatitude() {
        return rawLatitude;
    }

    public double getRawLongitude() {
        return rawLongitude;
    }

    public double getPhoneLatitude() {
        return phoneLatitude;
    }

    public double getPhoneLongitude() {
        return phoneLongitude;
    }

    /**
     * Returns the list itself, not a copy, so callers see later taps and anything they change
     * alters the route.
     */
    public List<WayPoint> getPoints() {
        return points;
    }

    /**
     * Updates maxRadius from the broadcast, keeping the current value when the extra is missing,
     * then redraws the circle. The drawn radius is still capped: 500 with maxDistance 300 gives
     * 300.
     */
    public class RefreshRadiusBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.hy.syma.RefreshRadiusBroadCastReceiver".equals(action)) {
                maxRadius = intent.getIntExtra("def_maxRadius", maxRadius);
                refreshPhoneMarker();
            }
        }
    }

    /**
     * Maps a marker index to its numbered icon: 0 gives dianbg_01 and 9 gives dianbg_10, up to 49
     * for dianbg_50.
     */
    private int getPointIconRes(int index) {
        int resId;
        switch (index) {
            case 0:
                resId = R.drawable.dianbg_01;
                break;
            case 1:
                resId = R.drawable.dianbg_02;
                break;
            case 2:
                resId = R.drawable.dianbg_03;
                break;
            case 3:
                resId = R.drawable.dianbg_04;
                break;
            case 4:
                resId = R.drawable.dianbg_05;
                break;
            case 5:
                resId = R.drawable.dianbg_06;
                break;
            case 6:
                resId = R.drawable.dianbg_07;
                break;
            case 7:
                resId = R.drawable.dianbg_08;
                break;
            case 8:
                resId = R.drawable.dianbg_09;
                break;
            case 9:
                resId = R.drawable.dianbg_10;
                break;
            case 10:
                resId = R.drawable.dianbg_11;
                break;
            case 11:
                resId = R.drawable.dianbg_12;
                break;
            case 12:
                resId = R.drawable.dianbg_13;
                break;
            case 13:
                resId = R.drawable.dianbg_14;
                break;
            case 14:
                resId = R.drawable.dianbg_15;
                break;
            case 15:
                resId = R.drawable.dianbg_16;
                break;
            case 16:
                resId = R.drawable.dianbg_17;
                break;
            case 17:
                resId = R.drawable.dianbg_18;
                break;
            case 18:
                resId = R.drawable.dianbg_19;
                break;
            case 19:
                resId = R.drawable.dianbg_20;
                break;
            case 20:
                resId = R.drawable.dianbg_21;
                break;
            case 21:
                resId = R.drawable.dianbg_22;
                break;
            case 22:
                resId = R.drawable.dianbg_23;
                break;
            case 23:
                resId = R.drawable.dianbg_24;
                break;
            case 24:
                resId = R.drawable.dianbg_25;
                break;
            case 25:
                resId = R.drawable.dianbg_26;
                break;
            case 26:
                resId = R.drawable.dianbg_27;
                break;
            case 27:
                resId = R.drawable.dianbg_28;
                break;
            case 28:
                resId = R.drawable.dianbg_29;
                break;
            case 29:
                resId = R.drawable.dianbg_30;
                break;
            case 30:
                resId = R.drawable.dianbg_31;
                break;
            case 31:
                resId = R.drawable.dianbg_32;
                break;
            case 32:
                resId = R.drawable.dianbg_33;
                break;
            case 33:
                resId = R.drawable.dianbg_34;
                break;
            case 34:
                resId = R.drawable.dianbg_35;
                break;
            case 35:
                resId = R.drawable.dianbg_36;
                break;
            case 36:
                resId = R.drawable.dianbg_37;
                break;
            case 37:
                resId = R.drawable.dianbg_38;
                break;
            case 38:
                resId = R.drawable.dianbg_39;
                break;
            case 39:
                resId = R.drawable.dianbg_40;
                break;
            case 40:
                resId = R.drawable.dianbg_41;
                break;
            case 41:
                resId = R.drawable.dianbg_42;
                break;
            case 42:
                resId = R.drawable.dianbg_43;
                break;
            case 43:
                resId = R.drawable.dianbg_44;
                break;
            case 44:
                resId = R.drawable.dianbg_45;
                break;
            case 45:
                resId = R.drawable.dianbg_46;
                break;
            case 46:
                resId = R.drawable.dianbg_47;
                break;
            case 47:
                resId = R.drawable.dianbg_48;
                break;
            case 48:
                resId = R.drawable.dianbg_49;
                break;
            case 49:
                resId = R.drawable.dianbg_50;
                break;
            default:
                resId = -1; // -1 for invalid index
                break;
        }
        return resId;
    }
}
