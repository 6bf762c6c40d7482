/* Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, whose engine draws and hit-tests with native code that cannot run here): keeps the markers, lines, circles and camera that TextureMapView draws. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final TextureMapView view;
    private CameraPosition camera = new CameraPosition(new LatLng(39.924216, 116.3978653), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    OnMapClickListener clickListener;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, view);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, view);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
    }

    /** Moves at once (nothing to animate on a plain drawing) and reports the move finished. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }
}
