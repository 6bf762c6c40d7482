/* Stand-in for the AMap search SDK (com.amap.api:search, which asks an outside server; its jar is off the class path): 
 * asks the driving-route web service (setting host.restapi.amap.com) on a worker thread,
 * v3/direction/driving?origin=lon,lat&destination=lon,lat, reads route.paths[].steps[].polyline
 * ("lon,lat;lon,lat") and reports on the main thread. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;

        /**
         * This stub drops the waypoints, the areas to avoid and the road to avoid. The SDK's query
         * sends them so that the route passes through or avoids them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    private OnRouteSearchListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DriveRouteResult result = null;
                int code;
                try {
                    result = search(query);
                    code = result.getPaths().isEmpty() ? AMapException.CODE_AMAP_ROUTE_FAIL : AMapException.CODE_AMAP_SUCCESS;
                } catch (IOException | JSONException e) {
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                }
                final DriveRouteResult answer = result;
                final int answerCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onDriveRouteSearched(answer, answerCode);
                    }
                });
            }
        }, "route-search").start();
    }

    private static DriveRouteResult search(DriveRouteQuery query) throws IOException, JSONException {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        URL url = new URL(System.getProperty("host.restapi.amap.com", "https://restapi.amap.com/")
                + "v3/direction/driving?origin=" + from.getLongitude() + "," + from.getLatitude()
                + "&destination=" + to.getLongitude() + "," + to.getLatitude() + "&strategy=" + query.mode);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        JSONObject reply = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        List<DrivePath> paths = new ArrayList<>();
        if ("1".equals(reply.optString("status"))) {
            JSONArray jsonPaths = reply.getJSONObject("route").getJSONArray("paths");
            for (int i = 0; i < jsonPaths.length(); i++) {
                JSONArray jsonSteps = jsonPaths.getJSONObject(i).getJSONArray("steps");
                List<DriveStep> steps = new ArrayList<>();
                for (int j = 0; j < jsonSteps.length(); j++) {
                    List<LatLonPoint> polyline = new ArrayList<>();
                    for (String pair : jsonSteps.getJSONObject(j).getString("polyline").split(";")) {
                        String[] lonLat = pair.split(",");
                        polyline.add(new LatLonPoint(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0])));
                    }
                    steps.add(new DriveStep(polyline));
                }
                // This stub keeps only each path's length and each step's points. The SDK's paths
                // and steps also carry more, such as duration, tolls and turn instructions.
                paths.add(new DrivePath((float) jsonPaths.getJSONObject(i).optDouble("distance", 0), steps));
            }
        }
        return new DriveRouteResult(from, to, paths);
    }
}
