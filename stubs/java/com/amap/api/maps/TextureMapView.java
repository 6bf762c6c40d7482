/* Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, whose engine draws and hit-tests with native code that cannot run here): 
 * a plain view that draws the map's circles, lines and markers on a blank ground around the camera
 * (Web Mercator), pans with a drag while scroll gestures are on, and reports a tap as a map click
 * at the tapped place. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class TextureMapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(240, 237, 229));
    }

    public AMap getMap() {
        return map;
    }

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

    private double scale() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom) * getResources().getDisplayMetrics().density;
    }

    private static double mercX(double lon) {
        return (lon + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** Screen point of a place. */
    public PointF toScreen(LatLng p) {
        LatLng c = map.getCameraPosition().target;
        double k = scale();
        return new PointF((float) (getWidth() / 2.0 + (mercX(p.longitude) - mercX(c.longitude)) * k),
                (float) (getHeight() / 2.0 + (mercY(p.latitude) - mercY(c.latitude)) * k));
    }

    /** Place at a screen point. */
    public LatLng fromScreen(float x, float y) {
        LatLng c = map.getCameraPosition().target;
        double k = scale();
        double mx = mercX(c.longitude) + (x - getWidth() / 2.0) / k;
        double my = mercY(c.latitude) + (y - getHeight() / 2.0) / k;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double metresPerPx = 40075016.686 * Math.cos(Math.toRadians(map.getCameraPosition().target.latitude)) / scale();
        for (Circle circle : map.circles) {
            PointF c = toScreen(circle.getCenter());
            float r = (float) (circle.getRadius() / metresPerPx);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(c.x, c.y, r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            List<LatLng> points = line.getPoints();
            paint.setPathEffect(line.isDottedLine() ? new DashPathEffect(new float[]{line.getWidth(), line.getWidth()}, 0) : null);
            paint.setStrokeWidth(line.getWidth());
            paint.setColor(line.getColor());
            for (int i = 1; i < points.size(); i++) {
                PointF a = toScreen(points.get(i - 1));
                PointF b = toScreen(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            PointF p = toScreen(marker.getPosition());
            Bitmap icon = bitmap(marker.getIcon());
            if (icon != null && marker.isVisible()) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            } else if (marker.isVisible()) {
                paint.setColor(Color.HSVToColor(new float[]{marker.getIcon() == null ? 0 : marker.getIcon().hue, 1, 1}));
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    private Bitmap bitmap(BitmapDescriptor descriptor) {
        if (descriptor == null) return null;
        if (descriptor.bitmap == null && descriptor.resId != 0) {
            descriptor.bitmap = BitmapFactory.decodeResource(getResources(), descriptor.resId);
        }
        return descriptor.bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float slop = 10 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop) dragged = true;
                if (dragged && map.getUiSettings().isScrollGesturesEnabled()) {
                    LatLng target = fromScreen(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, map.getCameraPosition().zoom, 0, 0)));
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) click(event.getX(), event.getY(), slop * 2);
                return true;
            default:
                return true;
        }
    }

    private void click(float x, float y, float hit) {
        if (map.clickListener != null) map.clickListener.onMapClick(fromScreen(x, y));
    }
}
