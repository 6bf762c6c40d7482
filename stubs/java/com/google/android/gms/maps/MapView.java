/* Stand-in for Google Maps (play-services-maps, which needs Google Play services and cannot run here):
 * the map view: the shared plain drawn map (stubs.map.DrawnMapView) over this map's circles, lines
 * and markers; a tap is a map click at the tapped place (or a marker click when it hits a marker). */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import stubs.map.DrawnMapView;

public class MapView extends DrawnMapView {
    private final GoogleMap map;

    public MapView(Context context, GoogleMapOptions options) {
        super(context, null, Color.rgb(232, 228, 216));
        CameraPosition camera = options != null && options.getCamera() != null ? options.getCamera()
                : new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        map = new GoogleMap(this, camera);
    }

    /**
     * These lifecycle calls do nothing in this stub. Google's MapView needs them forwarded from
     * its host so it can create, resume, pause and release the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** Screen point of a place. */
    public PointF toScreen(LatLng p) {
        return point(p.latitude, p.longitude);
    }

    /** Place at a screen point. */
    public LatLng fromScreen(float x, float y) {
        double[] p = place(x, y);
        return new LatLng(p[0], p[1]);
    }

    @Override
    protected double[] camera() {
        CameraPosition camera = map.getCameraPosition();
        return new double[]{camera.target.latitude, camera.target.longitude, camera.zoom};
    }

    @Override
    protected boolean scrollGesturesEnabled() {
        return map.getUiSettings().isScrollGesturesEnabled();
    }

    @Override
    protected void moveCamera(double latitude, double longitude) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), map.getCameraPosition().zoom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Circle circle : map.circles) {
            drawCircle(canvas, toScreen(circle.getCenter()), circle.getRadius(), circle.getFillColor(),
                    circle.getStrokeColor(), circle.getStrokeWidth());
        }
        for (Polyline line : map.polylines) {
            List<PointF> points = new ArrayList<>();
            for (LatLng p : line.getPoints()) {
                points.add(toScreen(p));
            }
            drawLine(canvas, points, line.getWidth(), line.getColor(), false);
        }
        for (Marker marker : map.markers) {
            drawMarker(canvas, toScreen(marker.getPosition()), bitmap(marker.getIcon()), Color.RED);
        }
    }

    private Bitmap bitmap(BitmapDescriptor descriptor) {
        if (descriptor == null) return null;
        if (descriptor.bitmap == null) {
            descriptor.bitmap = resource(descriptor.resId);
        }
        return descriptor.bitmap;
    }

    @Override
    protected void click(float x, float y, float hit) {
        for (int i = map.markers.size() - 1; i >= 0 && map.markerClickListener != null; i--) {
            PointF p = toScreen(map.markers.get(i).getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= hit && map.markerClickListener.onMarkerClick(map.markers.get(i))) {
                return;
            }
        }
        if (map.clickListener != null) map.clickListener.onMapClick(fromScreen(x, y));
    }
}
