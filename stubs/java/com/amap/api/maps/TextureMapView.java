/* Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, whose engine draws and hit-tests with native code that cannot run here):
 * the map view: the shared plain drawn map (stubs.map.DrawnMapView) over this map's circles, lines
 * and markers; a tap is a map click at the tapped place. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import stubs.map.DrawnMapView;

public class TextureMapView extends DrawnMapView {
    private final AMap map;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.rgb(240, 237, 229));
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub. The SDK's TextureMapView needs them forwarded
     * from its host so it can create, resume, pause and free its map.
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
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), map.getCameraPosition().zoom, 0, 0)));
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
            drawLine(canvas, points, line.getWidth(), line.getColor(), line.isDottedLine());
        }
        for (Marker marker : map.markers) {
            if (marker.isVisible()) {
                BitmapDescriptor icon = marker.getIcon();
                drawMarker(canvas, toScreen(marker.getPosition()), bitmap(icon),
                        Color.HSVToColor(new float[]{icon == null ? 0 : icon.hue, 1, 1}));
            }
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
        // In this stub a tap always becomes a map click and the hit radius is ignored. The SDK
        // first offers a tap on a marker to the map's marker-click listener.
        if (map.clickListener != null) map.clickListener.onMapClick(fromScreen(x, y));
    }
}
