/*
 * Stand-in for the map web services (outside servers): a small JDK HttpServer on 127.0.0.1.
 * Reverse geocoding (flight records): "lat,lon" to the nearest town of its own small table (within
 * 150 km), in the geocode JSON shape the app parses (results[].address_components[]).
 * Driving route (map): a route along a street grid of 100 m blocks, first along the meridian, then
 * along the parallel, in the route JSON shape (route.paths[].steps[].polyline "lon,lat;...").
 * start() points the app's settings host.maps.google.cn and host.restapi.amap.com here.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Each request is answered from the fixed town table or a grid route worked out on the spot;
 * calling start() again while it runs only points both host settings at the same port again.
 */
public final class MapServer {
    public static final String HOST_PROPERTY = "host.maps.google.cn";
    public static final String ROUTE_HOST_PROPERTY = "host.restapi.amap.com";
    private static final double BLOCK = 0.0009;

    /** town, province, country, latitude, longitude */
    private static final Object[][] PLACES = {
            {"Beijing", "Beijing", "China", 39.904, 116.407},
            {"Shanghai", "Shanghai", "China", 31.230, 121.474},
            {"Guangzhou", "Guangdong", "China", 23.129, 113.264},
            {"Shenzhen", "Guangdong", "China", 22.543, 114.058},
            {"Shantou", "Guangdong", "China", 23.354, 116.682},
            {"Chengdu", "Sichuan", "China", 30.573, 104.066},
            {"Hangzhou", "Zhejiang", "China", 30.274, 120.155},
            {"London", "England", "United Kingdom", 51.507, -0.128},
            {"Berlin", "Berlin", "Germany", 52.520, 13.405},
            {"New York", "New York", "United States", 40.713, -74.006},
            {"Los Angeles", "California", "United States", 34.052, -118.244},
            {"Sydney", "New South Wales", "Australia", -33.869, 151.209},
    };

    private static HttpServer server;

    private MapServer() {
    }

    /** Starts on a free port unless running and points the app's setting here; returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/maps/api/geocode/json", MapServer::geocode);
            server.createContext("/v3/direction/driving", MapServer::driving);
            server.start();
        }
        System.setProperty(HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.setProperty(ROUTE_HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void geocode(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            JSONArray results = new JSONArray();
            String[] latlon = query(exchange, "latlng").split(",");
            // Beyond 150 km of every listed town this gives ZERO_RESULTS, where the real reverse
            // geocoder still returns addresses for points on land.
            Object[] place = nearest(Double.parseDouble(latlon[0]), Double.parseDouble(latlon[1]));
            if (place != null) {
                JSONArray components = new JSONArray()
                        .put(component((String) place[0], "locality"))
                        .put(component((String) place[1], "administrative_area_level_1"))
                        .put(component((String) place[2], "country"));
                // Results hold only address_components and types, without the formatted_address,
                // geometry and place_id that Google's results carry.
                results.put(new JSONObject().put("address_components", components)
                        .put("types", new JSONArray().put("locality")));
            }
            reply.put("results", results).put("status", place != null ? "OK" : "ZERO_RESULTS");
        } catch (RuntimeException | JSONException e) {
            // Bad input gets HTTP 400 and no body, where Google's geocoder reports it as JSON with
            // status INVALID_REQUEST.
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void driving(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            // The key that AMap's web service requires is never read, so requests without one
            // succeed.
            String[] from = query(exchange, "origin").split(",");
            String[] to = query(exchange, "destination").split(",");
            double lon0 = Double.parseDouble(from[0]), lat0 = Double.parseDouble(from[1]);
            double lon1 = Double.parseDouble(to[0]), lat1 = Double.parseDouble(to[1]);
            JSONArray steps = new JSONArray()
                    .put(new JSONObject().put("polyline", leg(lat0, lon0, lat1, lon0)))
                    .put(new JSONObject().put("polyline", leg(lat1, lon0, lat1, lon1)));
            double metres = 1000 * (distanceKm(lat0, lon0, lat1, lon0) + distanceKm(lat1, lon0, lat1, lon1));
            // The reply lacks the info and infocode fields that AMap sends with its status.
            reply.put("status", "1").put("route", new JSONObject()
                    .put("origin", from[0] + "," + from[1]).put("destination", to[0] + "," + to[1])
                    .put("paths", new JSONArray().put(new JSONObject().put("distance", Math.round(metres)).put("steps", steps))));
        } catch (RuntimeException | JSONException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A straight street from one corner to another, a point at every block: "lon,lat;lon,lat;..." */
    private static String leg(double lat0, double lon0, double lat1, double lon1) {
        int blocks = (int) Math.max(1, Math.ceil(Math.max(Math.abs(lat1 - lat0), Math.abs(lon1 - lon0)) / BLOCK));
        StringBuilder polyline = new StringBuilder();
        for (int i = 0; i <= blocks; i++) {
            if (i > 0) polyline.append(';');
            polyline.append(lon0 + (lon1 - lon0) * i / blocks).append(',').append(lat0 + (lat1 - lat0) * i / blocks);
        }
        return polyline.toString();
    }

    private static JSONObject component(String name, String type) throws JSONException {
        return new JSONObject().put("long_name", name).put("short_name", name)
                .put("types", new JSONArray().put(type).put("political"));
    }

    private static Object[] nearest(double lat, double lon) {
        Object[] best = null;
        double bestKm = 150;
        for (Object[] place : PLACES) {
            double km = distanceKm(lat, lon, (Double) place[3], (Double) place[4]);
            if (km <= bestKm) {
                bestKm = km;
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no " + name);
    }
}
