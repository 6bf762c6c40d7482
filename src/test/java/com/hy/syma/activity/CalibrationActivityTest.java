/*
 * Drives the gyro calibration screens through Robolectric against a test drone reached over the
 * app's TCP service. Each test connects in setUp and arms the drone so that only a calibration
 * pulse makes it report success. Each test disconnects in tearDown, which also releases the
 * process-wide FlightLinkManager. The static helpers step, click, connect and disconnect are
 * reused by CalibrationMagActivityTest. Sockets run on their own threads, so time is advanced on
 * both the wall clock and the paused main looper.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.hy.f11_mini.R;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.tcp.TcpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.libsdl.app.SDLActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

import stubs.drone.Drone;

/** Gyro calibration against the stand-in drone: levelCor over UDP, insCalib back, then compass. */
@RunWith(RobolectricTestRunner.class)
public class CalibrationActivityTest {

    /**
     * Advances wall-clock time and the main looper together. Each 50 ms slice idles the looper by
     * 50 ms of virtual time, then sleeps 50 ms so socket threads can progress; step(400) takes
     * roughly eight slices. The final idle runs whatever those threads posted during the last
     * sleep.
     */
    static void step(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks like a user: ButterKnife drops a click until the main looper has run once after the
     * previous one, and a test that ends before that would leave clicks dropped for the next.
     */
    static void click(View view) throws Exception {
        // The flag is static, so setting it to true re-enables clicks for every ButterKnife
        // listener in the process, not only this view.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the stand-in drone and the app's TCP service, whose handshake starts the UDP stream. */
    static ServiceController<TcpManager> connect() throws Exception {
        // Every MediaPlayer data source reports a 100 ms duration, so sounds the screens play have
        // media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Drone drone = Drone.start();
        ServiceController<TcpManager> tcp = Robolectric.buildService(TcpManager.class).create();
        // Blocks for up to 5 s on the drone's count of command-type frames; a false result fails
        // connect before any screen is built.
        assertTrue(drone.awaitFrames(SDLActivity.TYPE_COMMAND, 0, 5000));
        return tcp;
    }

    /**
     * The link manager is a process-wide singleton, so it is released here as well as the service
     * being destroyed; otherwise the next test would inherit its state.
     */
    static void disconnect(ServiceController<TcpManager> tcp) {
        tcp.destroy();
        FlightLinkManager.getInstance().release();
    }

    private ServiceController<TcpManager> tcp;

    @Before
    public void setUp() throws Exception {
        tcp = connect();
        // The drone reports InsCalib 0 until a levelCor pulse makes it calibrate (1.5 s) and
        // report 1, so only the pulse can bring success.
        Drone.get().calibrateImu(60_000);
    }

    @After
    public void tearDown() {
        disconnect(tcp);
    }

    /**
     * Timeline: the click comes 400 ms after setup. At 1.4 s no next screen may have started,
     * because the drone needs 1.5 s to calibrate. By about 4.2 s the success toast must show, and
     * the screen started after it is returned.
     */
    private Intent calibrate(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        step(400);
        click(activity.findViewById(R.id.calibrate_btn));
        step(1000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        step(2800);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cali_success), ShadowToast.getTextOfLatestToast());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void levelPulseEndsInSuccessAndCompassScreen() throws Exception {
        assertEquals(CalibrationMagActivity.class.getName(), calibrate(CalibrationActivity.class).getComponent().getClassName());
    }

    @Test
    public void backDuringSuccessToastOpensNoCompassScreen() throws Exception {
        // Keeps the controller rather than only the activity, so the test can drive pause, stop
        // and destroy itself.
        ActivityController<CalibrationActivity> screen = Robolectric.buildActivity(CalibrationActivity.class).setup();
        step(400);
        click(screen.get().findViewById(R.id.calibrate_btn));
        String success = RuntimeEnvironment.getApplication().getString(R.string.cali_success);
        // Polls in 100 ms steps, at most 40 times (about 4 s), until the success toast appears,
        // instead of using a fixed wait.
        for (int i = 0; i < 40 && !success.equals(ShadowToast.getTextOfLatestToast()); i++) {
            step(100);
        }
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        // Back is pressed and the screen torn down while the toast shows. The 2.5 s wait covers a
        // delayed start of the compass screen, which must not happen.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        step(2500);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void voiceVariantGoesToItsCompassScreen() throws Exception {
        assertEquals(CalibrationMagActivity2.class.getName(), calibrate(CalibrationActivity2.class).getComponent().getClassName());
    }
}
