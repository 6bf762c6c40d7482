/*
 * Keeps the markers and polylines it puts on an AMap in lists so they can be hidden or removed
 * together. It also holds the icon bitmaps, which are released when the overlay is cleared.
 */
package com.hy.syma.track;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers and polylines drawn on an AMap.
 */
public class TrackOverlay {
    protected AMap map;
    protected Marker startMarker;
    protected Marker endMarker;

    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();

    protected LatLng startPoint;
    protected LatLng endPoint;
    private Context context;
    private Bitmap startIcon;
    private Bitmap endIcon;
    private Bitmap carIcon;
    private Bitmap midIcon;
    private Bitmap hintIcon;

    public TrackOverlay(Context context) {
        this.context = context;
    }

    /**
     * Each icon is recycled once and nulled, so a second call skips it. A recycled bitmap can no
     * longer be drawn.
     */
    private void recycleBitmaps() {
        if (startIcon != null) {
            startIcon.recycle();
            startIcon = null;
        }
        if (endIcon != null) {
            endIcon.recycle();
            endIcon = null;
        }
        if (carIcon != null) {
            carIcon.recycle();
            carIcon = null;
        }
        if (midIcon != null) {
            midIcon.recycle();
            midIcon = null;
        }
        if (hintIcon != null) {
            hintIcon.recycle();
            hintIcon = null;
        }
    }

    /**
     * Ignores null options, and map must be set first. Each added line is kept in polylines so
     * clear can remove it.
     */
    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline line = map.addPolyline(options);
        if (line != null) {
            polylines.add(line);
        }
    }

    protected int getLineColor() {
        return Color.parseColor("#537edc");
    }

    /**
     * Removes the start and end markers and every tracked marker and line from the map, then
     * recycles the icons, so drawing after clear needs new bitmaps.
     */
    public void clear() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        recycleBitmaps();
    }

    /**
     * Affects only the markers list, not startMarker or endMarker. Any error is logged, and the
     * markers after the failing one keep their old visibility.
     */
    public void setMarkersVisible(boolean visible) {
        try {
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
