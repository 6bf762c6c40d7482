/*
 * Drives compass calibration against the same test drone, using the connect, click and step
 * helpers from CalibrationActivityTest. The single test first pauses and resumes the screen and
 * checks that the drone still gets command frames. It then clicks calibrate and follows the tip
 * text through the XY and Z phases to the start of MainActivity.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.CalibrationActivityTest.click;
import static com.hy.syma.activity.CalibrationActivityTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hy.f11_mini.R;
import com.hy.syma.tcp.TcpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stubs.drone.Drone;

/** Compass calibration against the stand-in drone: magCor over UDP, XY phase, Z phase, flight screen. */
@RunWith(RobolectricTestRunner.class)
public class CalibrationMagActivityTest {
    private Drone drone;
    private ServiceController<TcpManager> tcp;

    @Before
    public void setUp() throws Exception {
        tcp = CalibrationActivityTest.connect();
        drone = Drone.get();
    }

    @After
    public void tearDown() {
        CalibrationActivityTest.disconnect(tcp);
    }

    @Test
    public void afterAPauseTheScreenStillDrivesBothPhasesToTheFlightScreen() throws Exception {
        // setup already runs create through resume, so the pause and resume below are a second
        // lifecycle cycle.
        ActivityController<CalibrationMagActivity> controller = Robolectric.buildActivity(CalibrationMagActivity.class).setup();
        CalibrationMagActivity activity = controller.get();
        // Leaving and coming back must keep the shared link sending and listening.
        controller.pause().resume();
        step(400);
        // Counts the command frames so far, then requires five more within 2 s, which shows the
        // resumed screen is still sending.
        int sent = drone.frames(SDLActivity.TYPE_COMMAND);
        assertTrue(drone.awaitFrames(SDLActivity.TYPE_COMMAND, sent + 5, 2000));
        // Drops any start queued before the click, so the later getNextStartedActivity returns
        // only the start caused by calibration.
        shadowOf(activity).clearNextStartedActivities();

        click(activity.findViewById(R.id.calibrate_mag_btn));
        TextView tips = activity.findViewById(R.id.cali_tips);
        assertEquals(activity.getString(R.string.start_xy_cali), tips.getText().toString());
        // Each phase is given 3.5 s. After both, the tips are hidden, and 2 s later the flight
        // screen must have been started.
        step(3500);
        assertEquals(activity.getString(R.string.start_z_cali), tips.getText().toString());
        step(3500);
        assertEquals(View.GONE, tips.getVisibility());
        step(2000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
