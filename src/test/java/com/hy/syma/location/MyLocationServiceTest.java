/*
 * Starts Drone, grants fine location and creates MyLocationService. It then simulates one GPS fix
 * through the shadow LocationManager and waits for the drone to receive a follow-me position. It
 * checks the values the drone got and that LocationHelper holds the same latitude, longitude and
 * altitude. tearDown releases the FlightLinkManager singleton and stops the drone, so the next
 * test starts with neither.
 */
package com.hy.syma.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.hy.syma.config2.LocationHelper;
import com.hy.syma.controller.FlightLinkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.drone.Drone;

/** The phone's position goes to the drone as follow-me GPS. */
@RunWith(RobolectricTestRunner.class)
public class MyLocationServiceTest {

    @After
    public void tearDown() {
        FlightLinkManager.getInstance().release();
        Drone.stop();
    }

    @Test
    public void phoneLocationIsSentToTheDrone() throws Exception {
        Drone drone = Drone.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildService(MyLocationService.class).create();

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(47.3769);
        location.setLongitude(8.5417);
        location.setAltitude(408);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling the main looper delivers the simulated fix to the listener the service
        // registered.
        shadowOf(Looper.getMainLooper()).idle();

        // The position reaches the drone asynchronously, so the loop polls up to 100 × 20 ms = 2 s
        // until the first value is non-zero.
        for (int i = 0; i < 100 && drone.followGps()[0] == 0; i++) {
            Thread.sleep(20);
        }
        // Degrees times 10^7, longitude first: 8.5417 becomes 85417000 and 47.3769 becomes
        // 473769000.
        assertArrayEquals(new int[]{85417000, 473769000}, drone.followGps());
        LocationHelper helper = LocationHelper.getInstance(app);
        assertEquals(47.3769, helper.getLatitude(), 1e-9);
        assertEquals(8.5417, helper.getLongitude(), 1e-9);
        assertEquals(408, helper.getAltitude(), 1e-9);
    }
}
