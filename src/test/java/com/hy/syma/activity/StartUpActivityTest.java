/*
 * Runs StartUpActivity with a TcpManager service against a Drone started for each test on
 * loopback. open creates the service, then the activity. tearDown closes the activity, service and
 * FlightLinkManager singleton, calling Drone.stop in a finally block so the drone stops even if
 * that fails. The tests cover the region list and 5G switch, card formatting prompts, calibration
 * toasts, and the tips-then-flight start path. waitFor alternates looper idles with sleeps because
 * replies arrive on other threads.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hy.f11_mini.R;
import com.hy.syma.config.CountryCodeTable;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.fragment.DetectionFragment;
import com.hy.syma.tcp.TcpManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.drone.Drone;

/** The start-up screen against the stand-in drone on loopback. */
@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {
    private Drone drone;
    private ServiceController<TcpManager> service;
    private ActivityController<StartUpActivity> controller;
    private StartUpActivity activity;

    @Before
    public void setUp() throws Exception {
        drone = Drone.start();
        // Gives every media source a 200 ms duration, so the start screen's video can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private void open() {
        service = Robolectric.buildService(TcpManager.class).create();
        // The service is created before the activity that uses the link.
        controller = Robolectric.buildActivity(StartUpActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        try {
            controller.pause().stop().destroy();
            service.destroy();
            FlightLinkManager.getInstance().release();
        } finally {
            Drone.stop();
        }
    }

    /**
     * Up to 200 rounds of idle plus a 20 ms sleep (about 4 s), then one last idle and an assert
     * that fails with the message in what.
     */
    private void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, done.getAsBoolean());
    }

    /** The newest shown dialog holding that view (the 5G prompt may come over the card's). */
    private Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog down, skipping hidden ones, so a prompt on top wins over
        // the one beneath.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private boolean received(int cmd, int param) {
        for (JSONObject json : drone.received()) {
            // The default of -9 means a frame without PARAM can't match a wanted param of 0;
            // received(62, 0) needs PARAM present and equal to 0.
            if (json.optInt("CMD") == cmd && json.optInt("PARAM", -9) == param) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void connectsShowsRegionsAndSwitchesTo5G() throws Exception {
        open();
        // The device id must be asked for and stored in AppPreferences equal to drone.deviceId();
        // card info, command 63, is awaited for 2000 ms.
        waitFor("device id asked and stored", () -> drone.deviceId().equals(AppPreferences.getInstance(activity).getDeviceId()));
        assertNotNull("card info asked", drone.awaitCommand(63, 2000));
        RecyclerView list = activity.findViewById(R.id.area_recyclerView);
        // The region list holds one row per entry of countryTableEn.
        assertEquals(CountryCodeTable.countryTableEn.length, list.getAdapter().getItemCount());

        // the drone is on 2.4G with no region: the 5G prompt, then the region panel
        waitFor("5G prompt", () -> dialogWith(R.id.tv_cancel) != null);
        // Confirming the 5G prompt shows init_5g_layout; explain_5g_tv opens Explain5GActivity.
        dialogWith(R.id.tv_cancel).findViewById(R.id.tv_confirm).performClick();
        View panel = activity.findViewById(R.id.init_5g_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.explain_5g_tv).performClick();
        Intent explain = shadowOf(activity).getNextStartedActivity();
        assertEquals(Explain5GActivity.class.getName(), explain.getComponent().getClassName());

        // a report other than the card's is no reply: no new device id request
        int asked = 0;
        // Counts command 88 before an unrelated REPORT 5 frame is sent; the same count after the
        // region switch shows that frame brought no new request.
        for (JSONObject json : drone.received()) {
            asked += json.optInt("CMD") == 88 ? 1 : 0;
        }
        drone.send("{\"REPORT\":5,\"PARAM\":\"\",\"RESULT\":0}");

        // RecyclerView creates view holders only after measure and layout; without these calls,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);
        // Picking row 1 must set the drone's region to 0x8008 and wifi mode 2, then hide the panel
        // and show a confirm dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("region switched", () -> drone.region() == 0x8008 && drone.wifiMode() == 2);
        waitFor("switch result shown", () -> panel.getVisibility() == View.GONE && dialogWith(R.id.tv_confirm) != null);
        int askedAfter = 0;
        for (JSONObject json : drone.received()) {
            askedAfter += json.optInt("CMD") == 88 ? 1 : 0;
        }
        assertEquals(asked, askedAfter);
    }

    @Test
    public void formatsADamagedCardAndDropsThePromptWhenTheCardIsOut() throws Exception {
        // Set before open, so the first card report asks for a format; submit opens
        // DetectionFragment, committed by executePendingTransactions so findFragmentByTag sees it.
        drone.setCardFormat(1);
        open();
        waitFor("format prompt", () -> dialogWith(R.id.cancel_tv) != null);
        dialogWith(R.id.cancel_tv).findViewById(R.id.submit_tv).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull("detection dialog", activity.getSupportFragmentManager()
                .findFragmentByTag(DetectionFragment.class.getSimpleName()));
        // The format is command 62 with PARAM 0, after which card info, command 63, must be asked
        // at least twice: once at start and once after the format.
        waitFor("format sent", () -> received(62, 0));
        waitFor("card asked again after the format", () -> {
            int n = 0;
            for (JSONObject json : drone.received()) {
                n += json.optInt("CMD") == 63 ? 1 : 0;
            }
            return n >= 2;
        });
        assertEquals(activity.getString(R.string.tf_format_success), ShadowToast.getTextOfLatestToast());

        // Marking the card for format again and reinserting it must bring back the prompt; taking
        // the card out must dismiss that same dialog.
        Thread.sleep(300);
        drone.setCardFormat(1);
        drone.setCardOnline(true);
        waitFor("prompt on the inserted card", () -> dialogWith(R.id.cancel_tv) != null);
        Dialog prompt = dialogWith(R.id.cancel_tv);
        drone.setCardOnline(false);
        waitFor("prompt gone with the card", () -> !prompt.isShowing());
    }

    @Test
    public void calibrationIsAnnounced() throws Exception {
        open();
        // Waits up to 3000 ms for command-type frames; after a pause, the toasts must show
        // in_calibrate, then vertical_calibration_ok.
        assertTrue(drone.awaitFrames(org.libsdl.app.SDLActivity.TYPE_COMMAND, 0, 3000));
        Thread.sleep(300);
        drone.calibrateImu(600);
        waitFor("calibrating", () -> activity.getString(R.string.in_calibrate).equals(ShadowToast.getTextOfLatestToast()));
        waitFor("calibrated", () -> activity.getString(R.string.vertical_calibration_ok).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startOpensTheTipsFirstThenTheFlightScreen() throws Exception {
        open();
        // With the flag false, start opens StartTipsActivity; once it is true, after pause and
        // resume, the same button opens MainActivity.
        AppPreferences.getInstance(activity).setStartTips(false);
        activity.findViewById(R.id.start).performClick();
        assertEquals(StartTipsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppPreferences.getInstance(activity).setStartTips(true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
