package com.hy.syma.track;

import android.animation.ValueAnimator;
import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on the map: start and end markers, a marker at each step, the path line, and a
 * line that grows along the path when animated.
 */
public class DriveRouteTrack extends TrackOverlay {
    private final List<LatLng> pathPoints = new ArrayList<>();
    private final List<LatLng> nodePoints = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean lineVisible = true;

    public DriveRouteTrack(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context);
        map = aMap;
        startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        endPoint = new LatLng(end.getLatitude(), end.getLongitude());
        pathPoints.add(startPoint);
        for (DriveStep step : path.getSteps()) {
            List<LatLonPoint> stepPoints = step.getPolyline();
            for (int i = 0; i < stepPoints.size(); i++) {
                LatLng point = new LatLng(stepPoints.get(i).getLatitude(), stepPoints.get(i).getLongitude());
                if (i == 0) {
                    nodePoints.add(point);
                }
                pathPoints.add(point);
            }
        }
        pathPoints.add(endPoint);
    }

    public void setNodeIconVisible(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
    }

    public void addToMap() {
        startMarker = map.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        endMarker = map.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        for (LatLng node : nodePoints) {
            markers.add(map.addMarker(new MarkerOptions().position(node)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
        }
        setMarkersVisible(nodeIconVisible);
        if (lineVisible) {
            addPolyline(new PolylineOptions().addAll(pathPoints).width(12).color(getLineColor()));
        }
    }

    /**
     * Grows a line from the start to the end of the path over two seconds.
     */
    public void startAnimation() {
        final Polyline line = map.addPolyline(new PolylineOptions().add(startPoint).width(12).color(getLineColor()));
        polylines.add(line);
        ValueAnimator animator = ValueAnimator.ofInt(1, pathPoints.size());
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int count = (Integer) animation.getAnimatedValue();
                line.setPoints(new ArrayList<>(pathPoints.subList(0, count)));
            }
        });
        animator.start();
    }
}
