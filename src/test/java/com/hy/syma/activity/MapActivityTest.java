/*
 * Drives MainActivity's map under Robolectric with three inputs: phone fixes fed through the
 * shadowed LocationManager, frames from the Drone of stubs.drone arriving over TcpManager, and
 * taps dispatched at screen points taken from the map's own projection. One test uses the AMap
 * view at a fix inside China, with its coordinate shift and waypoint circle. Another uses the
 * Google map for a fix in Sydney. The third draws a driving route served by MapServer. setUp
 * builds the drone link, the services and the activity, and tearDown releases them in reverse
 * order, also clearing the singletons that outlive the activity.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.MapView;
import com.hy.f11_mini.R;
import com.hy.syma.config2.LocationHelper;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.location.MyLocationService;
import com.hy.syma.tcp.TcpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.drone.Drone;
import stubs.server.MapServer;

/** The map of the flight screen, fed by the phone's fix and the stand-in drone's GPS frames. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class MapActivityTest {
    /**
     * Per-test fixtures, created in setUp and released in tearDown.
     */
    private Drone drone;
    private ServiceController<TcpManager> tcp;
    private ServiceController<MyLocationService> location;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every source the shadow player opens reports a 500 ms duration with no preparation
        // delay, so media the activity plays can be prepared without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        drone = Drone.start();
        tcp = Robolectric.buildService(TcpManager.class).create();
        // The drone's command stream must be seen before the activity is built, so the test starts
        // with a working link.
        assertTrue("the command stream starts", drone.awaitFrames(SDLActivity.TYPE_COMMAND, 0, 3000));
        // Granted before the location service and the activity are created, so both see the
        // permission from their first callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location = Robolectric.buildService(MyLocationService.class).create();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work posted during activity setup before any test step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The LocationHelper and FlightLinkManager singletons outlive the activity, so their
        // listener and link are cleared here by hand. Otherwise the next test would still point at
        // this destroyed activity.
        location.destroy();
        controller.pause().stop().destroy();
        LocationHelper.getInstance(activity).setListener(null);
        tcp.destroy();
        FlightLinkManager.getInstance().release();
        Drone.stop();
    }

    /**
     * Polls up to 150 times. Each round advances the main looper by 20 ms and also sleeps 20 ms of
     * real time, so the network threads of the drone and the map server can run. That gives about
     * 3 s on both clocks before the message fails the assertion.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Sends one GPS fix at altitude 12 m, stamped with the current time, through the shadowed
     * LocationManager, then runs the callbacks it queued.
     */
    private void phoneAt(double lat, double lon) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // updates come at most every 200 ms
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAltitude(12);
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneAndDroneShownAndTappedWaypointsReachTheUpload() throws Exception {
        // The same coordinates are used by drivingRouteFromPhoneToDroneIsDrawn.
        phoneAt(22.5431, 114.0579);
        // inside China the fix is shifted to the map's GCJ-02 by the SDK's converter
        assertEquals(22.5431, activity.getRawLatitude(), 1e-9);
        // 1e-4 degrees of latitude is about 11 m, so the map position must move at least that far
        // from the raw fix.
        assertTrue(Math.abs(activity.getPhoneLatitude() - 22.5431) > 1e-4);
        // the drone's GPS frames put the drone marker on the map
        await("drone marker", () -> activity.lastLatitude > 0.1 && activity.targetLatitude > 0.1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
        TextureMapView view = activity.amapView;
        // a tap unlocks and enlarges the map and hides the control panel and the sticks over it
        touch(view, view.toScreen(new LatLng(activity.getPhoneLatitude(), activity.getPhoneLongitude())));
        assertFalse(MapActivity.isMapLocked);
        assertEquals(View.GONE, activity.findViewById(R.id.control_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rocker_layout).getVisibility());

        // Entering waypoint mode shows a tip dialog tagged "point", which is closed so that the
        // next taps reach the map.
        activity.findViewById(R.id.point_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("point"))
                .getView().findViewById(R.id.tips_closs_btn).performClick();
        double lat = activity.getPhoneLatitude(), lon = activity.getPhoneLongitude();
        touch(view, view.toScreen(new LatLng(lat + 0.0001, lon))); // 11 m: inside the 30 m circle
        touch(view, view.toScreen(new LatLng(lat + 0.0004, lon))); // 44 m: outside
        // Only the 11 m tap was taken; the 44 m tap was dropped.
        assertEquals(1, activity.getPoints().size());
        // the radius setting widens the circle
        activity.sendBroadcast(new Intent("com.hy.syma.RefreshRadiusBroadCastReceiver").putExtra("def_maxRadius", 60));
        shadowOf(Looper.getMainLooper()).idle();
        touch(view, view.toScreen(new LatLng(lat + 0.0004, lon)));
        assertEquals(2, activity.getPoints().size());
        // The new point is appended, so it sits at index 1 with the +0.0004 latitude.
        assertEquals(lat + 0.0004, activity.getPoints().get(1).getLatitude(), 1e-6);
        // numbered markers and dotted lines on the drawn map
        assertEquals(2, activity.aMap.getPolylines().size());
        assertTrue(activity.aMap.getPolylines().get(0).isDottedLine());

        activity.findViewById(R.id.point_fly_btn).performClick();
        // each point is resent until the drone's count of held points takes it, then the flight starts
        await("both waypoints, then point flight", () -> drone.waypoint() != null && drone.waypoint()[0] == 1
                && (drone.flags() & 0x80) != 0);
    }

    /**
     * Sends DOWN and then UP at the same time and place, which the map reads as a single tap. Each
     * event is recycled after dispatch, and the looper then runs whatever the tap posted.
     */
    private void touch(View view, PointF at) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at.x, at.y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void abroadTheGoogleMapShowsPhoneAndDroneAndTakesTappedWaypoints() throws Exception {
        // Sydney: south of the equator and east of Greenwich
        phoneAt(-33.8688, 151.2093);
        // The first fix outside China switches the activity to the Google map, which becomes ready
        // asynchronously. The fix is sent again once it is ready, so the map itself receives it.
        await("Google map ready", () -> activity.googleMap != null);
        assertEquals(View.GONE, activity.amapView.getVisibility());
        phoneAt(-33.8688, 151.2093);
        // outside China the fix is used as it is
        assertEquals(-33.8688, activity.getPhoneLatitude(), 1e-9);
        // The camera is centred exactly on the unshifted fix.
        assertEquals(-33.8688, activity.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(1, activity.googleMap.getCircles().size());
        // Two markers, one for the phone and one for the drone.
        await("phone and drone markers", () -> activity.googleMap.getMarkers().size() == 2);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
        MapView view = activity.googleMapView;
        // The tap lies 0.001 degrees of longitude west of the phone, about 92 m at this latitude:
        // 111.32 km × cos 33.87° × 0.001.
        touch(view, view.toScreen(new com.google.android.gms.maps.model.LatLng(-33.8688, 151.2083)));
        assertFalse(MapActivity.isMapLocked);
        activity.findViewById(R.id.point_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("point"))
                .getView().findViewById(R.id.tips_closs_btn).performClick();
        touch(view, view.toScreen(new com.google.android.gms.maps.model.LatLng(-33.8687, 151.2093))); // 11 m
        touch(view, view.toScreen(new com.google.android.gms.maps.model.LatLng(-33.8684, 151.2093))); // 44 m: outside the circle
        assertEquals(1, activity.getPoints().size());
        // The stored point keeps the tapped latitude to within 1e-5 degrees, about 1 m.
        assertEquals(-33.8687, activity.getPoints().get(0).getLatitude(), 1e-5);
        // the numbered marker and the line from the drone
        assertEquals(3, activity.googleMap.getMarkers().size());
        assertEquals(1, activity.googleMap.getPolylines().size());

        // a tap on the small video makes the map small again and brings back the flight buttons
        View back = activity.findViewById(R.id.placeholder_view);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(MapActivity.isMapLocked);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.control_panel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rocker_layout).getVisibility());
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void drivingRouteFromPhoneToDroneIsDrawn() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave it running for
        // later tests.
        MapServer.start();
        try {
            phoneAt(22.5431, 114.0579);
            double lat = activity.getPhoneLatitude(), lon = activity.getPhoneLongitude();
            // the drone 330 m north and 410 m east (map coordinates), then the route is asked for
            activity.updateTargetLocation(lat + 0.003, lon + 0.004, false, true);
            activity.planRoute();
            // Waits until the first polyline has more than 8 points.
            await("route drawn", () -> !activity.aMap.getPolylines().isEmpty()
                    && activity.aMap.getPolylines().get(0).getPoints().size() > 8);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the line grows for 2 s
            List<LatLng> route = activity.aMap.getPolylines().get(0).getPoints();
            // The route starts exactly at the phone and ends exactly at the drone's target
            // position.
            assertEquals(lat, route.get(0).latitude, 1e-9);
            assertEquals(lat + 0.003, route.get(route.size() - 1).latitude, 1e-9);
            assertEquals(lon + 0.004, route.get(route.size() - 1).longitude, 1e-9);
            // the drone flown on: a new route to its new place takes the last one's
            Object first = activity.aMap.getPolylines().get(0);
            activity.updateTargetLocation(lat + 0.002, lon + 0.005, false, true);
            activity.planRoute();
            // Still one polyline but a different object: the old route was removed when the new
            // one was drawn.
            await("new route drawn", () -> activity.aMap.getPolylines().size() == 1
                    && activity.aMap.getPolylines().get(0) != first);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            route = activity.aMap.getPolylines().get(0).getPoints();
            assertEquals(lat + 0.002, route.get(route.size() - 1).latitude, 1e-9);
            assertEquals(lon + 0.005, route.get(route.size() - 1).longitude, 1e-9);
        } finally {
            MapServer.stop();
        }
    }
}
