package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hy.f11_mini.R;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.database.FlyDBHelper;
import com.hy.syma.database.FlyRecord;
import com.hy.syma.util.DeviceStorage;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.drone.Drone;

/** The flight screen against the stand-in drone on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class MainActivityTest {
    private Drone drone;
    private ServiceController<TcpManager> tcp;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // every sound is half a second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        drone = Drone.start();
        tcp = Robolectric.buildService(TcpManager.class).create();
        assertTrue("the command stream starts", drone.awaitFrames(SDLActivity.TYPE_COMMAND, 0, 3000));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        tcp.destroy();
        FlightLinkManager.getInstance().release();
        Drone.stop();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sticksReachTheDrone() throws Exception {
        View sticks = activity.findViewById(R.id.rocker_layout);
        float y = sticks.getHeight() / 2f;
        // left stick: full throttle up
        float lx = sticks.getWidth() / 4f;
        touch(sticks, MotionEvent.ACTION_DOWN, lx, y);
        touch(sticks, MotionEvent.ACTION_MOVE, lx, y - 100);
        await("throttle up reaches the drone", () -> drone.sticks()[2] == 255 && drone.sticks()[3] == 128);
        touch(sticks, MotionEvent.ACTION_UP, lx, y - 100);
        await("throttle back to centre", () -> drone.sticks()[2] == 128);
        // right stick: full right roll
        float rx = sticks.getWidth() * 3 / 4f;
        touch(sticks, MotionEvent.ACTION_DOWN, rx, y);
        touch(sticks, MotionEvent.ACTION_MOVE, rx + 100, y);
        await("roll right reaches the drone", () -> drone.sticks()[0] == 255 && drone.sticks()[1] == 128);
        assertEquals(255, activity.getSendInfo().getRoll());
    }

    private View dialogView(String tag, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getView().findViewById(id);
    }

    @Test
    public void takeOffTelemetryAndLandingWriteAFlightRecord() throws Exception {
        activity.findViewById(R.id.unlock_btn).performClick();
        dialogView("unlock", R.id.start).performClick();
        await("the drone takes off", () -> drone.isArmed() && drone.height() > 0);
        TextView status = activity.findViewById(R.id.status_tv);
        await("height is shown", () -> status.getText().toString().startsWith("H 1.2"));

        activity.findViewById(R.id.land_btn).performClick();
        View slider = dialogView("land", R.id.view_dialog_slideunlock);
        float y = slider.getHeight() / 2f;
        touch(slider, MotionEvent.ACTION_DOWN, y, y);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth(), y);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth(), y);
        await("the drone lands", () -> !drone.isArmed());
        await("the flight is recorded", () -> {
            List<FlyRecord> records = FlyDBHelper.getInstance(activity).queryData();
            return records != null && records.size() == 1;
        });
        File[] logs = new File(DeviceStorage.getInstance(activity).getDbDir()).listFiles((dir, name) -> name.startsWith("log_"));
        assertEquals(1, logs.length);
    }
}
