/*
 * Robolectric tests of the flight screen, MainActivity, talking over loopback to the Drone from
 * stubs.drone. Each test starts the Drone, creates the TcpManager service and waits for the first
 * command frames before building the activity; tearDown then closes the activity, the service, the
 * FlightLinkManager and the Drone, in that order. Touches go through touch, and waits go through
 * await, which alternates main-looper time with real sleeps so the socket threads can deliver.
 * Dialogs opened by buttons are found by fragment tag through dialogView, and list rows through
 * row. The checks read either what the Drone reports or the values the activity keeps in
 * getSendInfo and its preferences.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.DropDownAdapter;
import com.hy.syma.config.CommandType;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.database.FlyDBHelper;
import com.hy.syma.database.FlyRecord;
import com.hy.syma.input.RightRockerListener;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.model.WayPoint;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.tcp.TcpManager;
import com.hy.syma.view.CompassView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.FlyReceiveGPSInfo;
import org.libsdl.app.NativeVision;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.drone.Drone;

/** The flight screen against the stand-in drone on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class MainActivityTest {
    /**
     * Receives the activity's commands and stick frames and reports what it got; setUp starts a
     * new one for each test.
     */
    private Drone drone;
    /**
     * Kept so that tearDown can destroy the service it created.
     */
    private ServiceController<TcpManager> tcp;
    /**
     * Replaced within a test when the screen is reopened, so tearDown always closes the current
     * one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // every sound is half a second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        drone = Drone.start();
        tcp = Robolectric.buildService(TcpManager.class).create();
        // The screen is built only after commands already flow, so button presses have a link to
        // travel on. 3000 ms is the longest wait allowed.
        assertTrue("the command stream starts", drone.awaitFrames(SDLActivity.TYPE_COMMAND, 0, 3000));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work the screen posted during start-up before any test touches it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The screen is taken down before the service and the link it uses, and the Drone goes
        // last.
        controller.pause().stop().destroy();
        tcp.destroy();
        FlightLinkManager.getInstance().release();
        Drone.stop();
    }

    /**
     * Checks the condition up to 150 times, each time with 20 ms of looper time and 20 ms of real
     * sleep, about 3 s of wall-clock time in all. The final assert carries the message when the
     * condition never holds.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Sends one event whose down time equals its event time. recycle returns the event to the
     * pool, and idling runs whatever the view posted in response.
     */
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
        // The vertical middle of the stick area; both sticks are touched along this line.
        float y = sticks.getHeight() / 2f;
        // left stick: full throttle up
        // touches beside the sticks: the stick comes to the finger
        float lx = sticks.getWidth() / 2f - 100;
        // The down lands 100 px left of the centre line, beside the left stick.
        touch(sticks, MotionEvent.ACTION_DOWN, lx, y);
        // Moving 100 px up drives the left stick past its travel. The expected frame then holds
        // 255 at index 2 and 128 at index 3.
        touch(sticks, MotionEvent.ACTION_MOVE, lx, y - 100);
        await("throttle up reaches the drone", () -> drone.sticks()[2] == 255 && drone.sticks()[3] == 128);
        touch(sticks, MotionEvent.ACTION_UP, lx, y - 100);
        // Releasing brings index 2 back to 128, the centre value.
        await("throttle back to centre", () -> drone.sticks()[2] == 128);
        // right stick: full right roll
        float rx = sticks.getWidth() / 2f + 100;
        touch(sticks, MotionEvent.ACTION_DOWN, rx, y);
        // 100 px right of the down point. The 255 at index 0 matches the roll read back from
        // getSendInfo below.
        touch(sticks, MotionEvent.ACTION_MOVE, rx + 100, y);
        await("roll right reaches the drone", () -> drone.sticks()[0] == 255 && drone.sticks()[1] == 128);
        assertEquals(255, activity.getSendInfo().getRoll());
    }

    @Test
    public void everyPushSendsAValueOnItsOwnSide() {
        // at this density the stick is 160 px: the knob travels 48 px from the centre
        View sticks = activity.findViewById(R.id.rocker_layout);
        // Starts 100 px right of centre, on the right stick.
        float x = sticks.getWidth() / 2f + 100, y = sticks.getHeight() / 2f;
        // side 1 pushes right and -1 pushes left, each with a fresh down.
        for (int side : new int[]{1, -1}) {
            touch(sticks, MotionEvent.ACTION_DOWN, x, y);
            int last = 128;
            // d runs to 60 px, beyond the 48 px travel, so the last move must reach the end value.
            for (int d = 1; d <= 60; d++) {
                touch(sticks, MotionEvent.ACTION_MOVE, x + side * d, y);
                int roll = activity.getSendInfo().getRoll();
                // (roll - last) * side >= 0 means roll never moves back toward the other side. For
                // example, on side 1 with last at 200, a roll of 190 gives -10 and fails.
                assertTrue("a push of " + side * d + " px sends roll " + roll, (roll - last) * side >= 0);
                last = roll;
            }
            // The end value is 255 for the right push and 0 for the left one.
            assertEquals(side == 1 ? 255 : 0, last);
            touch(sticks, MotionEvent.ACTION_UP, x, y);
        }
        // the throttle-only stick
        activity.findViewById(R.id.throttle_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View throttle = activity.findViewById(R.id.sensory_left);
        touch(throttle, MotionEvent.ACTION_DOWN, throttle.getWidth() / 2f, throttle.getHeight() / 2f);
        // A 3 px push up from the middle of the throttle view.
        touch(throttle, MotionEvent.ACTION_MOVE, throttle.getWidth() / 2f, throttle.getHeight() / 2f - 3);
        assertTrue("a small push up climbs", activity.getSendInfo().getAccelerate() > 128);
        // Yaw stays at 128, since this stick feeds only the climb value.
        assertEquals(128, activity.getSendInfo().getYaw());
        // the right stick still flies beside it
        touch(sticks, MotionEvent.ACTION_DOWN, x, y);
        // 60 px, past the 48 px travel, reaches full roll 255 while the throttle stick is in use.
        touch(sticks, MotionEvent.ACTION_MOVE, x + 60, y);
        assertEquals(255, activity.getSendInfo().getRoll());
    }

    @Test
    public void compassKeepsTheDroneWithinItsScale() {
        // the drone 40 m north of the phone, past the 30 m radius
        FlyReceiveGPSInfo gps = new FlyReceiveGPSInfo();
        // One degree of latitude is taken as 111320 m, so 40 m north adds about 0.000359 degrees.
        // The position is sent as degrees times 1e7, cast to int.
        gps.setAirplaneLat((int) ((activity.getRawLatitude() + 40 / 111320.0) * 1e7));
        gps.setAirplaneLon((int) (activity.getRawLongitude() * 1e7));
        // 40 m against the 30 m radius, so the expected distance of 1 is the scale's edge, not
        // 40/30.
        gps.setDistance(40);
        activity.onGpsInfo(gps);
        CompassView compass = activity.findViewById(R.id.compass_view);
        // Angles grow from the x axis toward north, so north is 90 degrees; the tolerance is 1
        // degree.
        assertEquals("north is up, 90 degrees from its x axis", 90, compass.getAngle(), 1);
        assertEquals("at the edge of its scale", 1, compass.getDistance(), 0.001);
        // in Zurich, 35 m north and 20 m east: 60 degrees up from east
        activity.onLocationChanged(47.3769, 8.5417, 400);
        // 34.64 m north is 20 m times the square root of 3, so atan2(34.64, 20) gives 60 degrees.
        gps.setAirplaneLat((int) ((47.3769 + 34.64 / 111320.0) * 1e7));
        // A degree of longitude shrinks by cos(latitude). At 47.3769 degrees that factor is about
        // 0.677, so 20 m east is about 0.000265 degrees.
        gps.setAirplaneLon((int) ((8.5417 + 20 / (111320.0 * Math.cos(Math.toRadians(47.3769)))) * 1e7));
        activity.onGpsInfo(gps);
        assertEquals(60, compass.getAngle(), 1);
    }

    @Test
    public void recordAndStreamChoicesReachTheDroneAndAreKept() throws Exception {
        activity.findViewById(R.id.record_set_btn).performClick();
        // Row 0 of the recording list. The Drone should receive that index as the PARAM of the
        // pixel-and-fps command within 3000 ms.
        row(dialogView("record_set", R.id.recording_parameter_select_rv), 0).performClick();
        assertEquals(0, drone.awaitCommand(CommandType.CMD_MAINCAMERA_PIXEL_FPS_SET.ordinal(), 3000).getInt("PARAM"));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("record_set")).dismiss();
        activity.findViewById(R.id.camera_set_btn).performClick();
        // Row 2 of the image list sends PARAM 2 with the stream command.
        row(dialogView("camera_set", R.id.image_select_rv), 2).performClick();
        assertEquals(2, drone.awaitCommand(CommandType.CMD_CAMERA_RESO_FPS_SET.ordinal(), 3000).getInt("PARAM"));
        // the flight screen opened again shows both
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.camera_set_btn).performClick();
        assertEquals(0, selected(R.id.sharpness_select_rv));
        // Row 2 survives the rebuild, so it comes from stored state.
        assertEquals(2, selected(R.id.image_select_rv));
        // 25 fps recording leaves only the first stream choice, and the stream falls back to it
        row(dialogView("camera_set", R.id.sharpness_select_rv), 1).performClick();
        assertEquals(0, selected(R.id.image_select_rv));
    }

    @Test
    public void aTwentyFiveFpsRecordFromTheRecordDialogTakesATwentyFiveFpsStream() throws Exception {
        // Stream index 1 is stored before the record choice is made, so the test shows that the
        // choice replaces it.
        AppPreferences.getInstance(activity).setSteamIndex(1); // 720P@30fps
        activity.findViewById(R.id.record_set_btn).performClick();
        row(dialogView("record_set", R.id.recording_parameter_select_rv), 1).performClick(); // 2.7K@25fps
        assertEquals(1, drone.awaitCommand(CommandType.CMD_MAINCAMERA_PIXEL_FPS_SET.ordinal(), 3000).getInt("PARAM"));
        // Both commands arrive: the record command with PARAM 1 and then a stream command with
        // PARAM 0.
        assertEquals(0, drone.awaitCommand(CommandType.CMD_CAMERA_RESO_FPS_SET.ordinal(), 3000).getInt("PARAM"));
    }

    @Test
    public void statusLineFollowsTheOsdSetting() {
        TextView status = activity.findViewById(R.id.status_tv);
        // Only the show_img toggle inside the setting dialog turns the line visible.
        assertEquals("the on-screen display is off at first", View.GONE, status.getVisibility());
        activity.findViewById(R.id.setting_dialog_btn).performClick();
        dialogView("setting_dialog", R.id.show_img).performClick();
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    @Test
    public void anOverlongWaypointHeightTakesTheMaximum() {
        activity.findViewById(R.id.point_btn).performClick();
        TextView height = (TextView) dialogView("point", R.id.hight_edit);
        // Eleven digits exceed the int range. The test expects the bar to stop at its max and the
        // field to be rewritten to that max.
        height.setText("99999999999");
        android.widget.SeekBar bar = (android.widget.SeekBar) dialogView("point", R.id.def_hight_seekber);
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(String.valueOf(bar.getMax()), height.getText().toString());
    }

    /** The row the camera dialog's list marks as chosen. */
    private int selected(int list) {
        // Reads the chosen row from the DropDownAdapter behind the given list in the "camera_set"
        // dialog.
        return ((DropDownAdapter) ((RecyclerView) dialogView("camera_set", list)).getAdapter()).getSelectedPosition();
    }

    private static View row(View list, int position) {
        // A RecyclerView creates no rows until it is measured and laid out. The tests use rows up
        // to position 2 in this 400 by 400 px area.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would end here in a NullPointerException.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private View dialogView(String tag, int id) {
        // A click shows the dialog through a fragment transaction that runs later; idling commits
        // it so the tag can be found.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Searches the fragment's own view, since the dialog's controls are not part of the
        // activity's layout.
        return dialog.getView().findViewById(id);
    }

    @Test
    public void takeOffTelemetryAndLandingWriteAFlightRecord() throws Exception {
        activity.findViewById(R.id.unlock_btn).performClick();
        // The start button of the unlock dialog arms the Drone; the wait needs both the armed
        // state and a positive height.
        dialogView("unlock", R.id.start).performClick();
        await("the drone takes off", () -> drone.isArmed() && drone.height() > 0);
        TextView status = activity.findViewById(R.id.status_tv);
        // The status line shows height after "H ", and the test expects it to start with 1.2.
        await("height is shown", () -> status.getText().toString().startsWith("H 1.2"));

        activity.findViewById(R.id.land_btn).performClick();
        View slider = dialogView("land", R.id.view_dialog_slideunlock);
        float y = slider.getHeight() / 2f;
        // The down lands half a height in from the slider's left edge, and the move and release at
        // its full width drag along the whole length.
        touch(slider, MotionEvent.ACTION_DOWN, y, y);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth(), y);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth(), y);
        await("the drone lands", () -> !drone.isArmed());
        // The record is written after landing, so this waits for exactly one row instead of
        // reading only once.
        await("the flight is recorded", () -> {
            List<FlyRecord> records = FlyDBHelper.getInstance(activity).queryData();
            return records != null && records.size() == 1;
        });
        // Each flight also leaves one file whose name starts with log_ in the database folder.
        File[] logs = new File(DeviceStorage.getInstance(activity).getDbDir()).listFiles((dir, name) -> name.startsWith("log_"));
        assertEquals(1, logs.length);
    }

    @Test
    public void flightButtonsSetTheirFlags() throws Exception {
        activity.findViewById(R.id.home_btn).performClick();
        // Bit value 8 of the Drone flags is set after the press, then cleared again without a
        // second press.
        await("go home reaches the drone", () -> (drone.flags() & 8) != 0);
        await("and is a one-shot", () -> (drone.flags() & 8) == 0);
        activity.findViewById(R.id.follow_btn).performClick();
        // Follow sets bit value 32; unlike home, the test only waits for it to be set.
        await("follow me is on", () -> (drone.flags() & 32) != 0);
        activity.findViewById(R.id.speed_btn).performClick();
        activity.findViewById(R.id.headless_btn).performClick();
        // The speed and headless presses change only send values, and each reads 1 after one
        // press.
        assertEquals(1, activity.getSendInfo().getSpeedLevel());
        assertEquals(1, activity.getSendInfo().getCFMode());
    }

    @Test
    public void photoAndVideoByTcp() throws Exception {
        activity.findViewById(R.id.photo_btn).performClick();
        // Command 97 must arrive within 3000 ms, and the photo then shows up as one file in the
        // Drone's photo folder.
        assertTrue(drone.awaitCommand(97, 3000) != null);
        await("a photo on the card", () -> drone.photoDir().list().length == 1);
        activity.findViewById(R.id.video_btn).performClick();
        await("recording", () -> drone.isRecording());
        // The second press stops recording; the wait needs both the stop and exactly one file in
        // the video folder.
        activity.findViewById(R.id.video_btn).performClick();
        await("a video on the card", () -> !drone.isRecording() && drone.videoDir().list().length == 1);
    }

    @Test
    public void modesReachTheDrone() throws Exception {
        // trail: a drawn path goes to the drone as a TRAIL command
        activity.findViewById(R.id.trail_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The touches go to the decor view, so the whole window receives them.
        View trail = activity.getWindow().getDecorView();
        touch(trail, MotionEvent.ACTION_DOWN, 100, 100);
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 20 px right and 5 px down each, going from (100, 100) to (300, 150),
            // which is where the up lands.
            touch(trail, MotionEvent.ACTION_MOVE, 100 + i * 20, 100 + i * 5);
        }
        touch(trail, MotionEvent.ACTION_UP, 300, 150);
        // Command 77 must arrive within 3000 ms after the drawn path.
        assertTrue("trail", drone.awaitCommand(77, 3000) != null);
        // Pressing trail again turns the mode off before tracking starts.
        activity.findViewById(R.id.trail_btn).performClick();
        // target tracking: a tap on the video picks the target
        activity.findViewById(R.id.track_btn).performClick();
        View video = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(video, MotionEvent.ACTION_DOWN, 600, 100);
        touch(video, MotionEvent.ACTION_UP, 600, 100);
        // The tap's x of 600 is read back from the click that NativeVision stores.
        assertEquals(600, NativeVision.getKcfClick()[0]);
        // circle: the dialog's parameters go to the drone
        activity.findViewById(R.id.circle_btn).performClick();
        dialogView("circle", R.id.tips_closs_btn).performClick();
        // Closing the circle dialog must both deliver a circle and set bit value 64 of the flags.
        await("circle", () -> drone.circle() != null && (drone.flags() & 64) != 0);
        // waypoints: the route is uploaded point by point
        activity.getPoints().add(new WayPoint(22.5, 113.9, 20, 5, 2));
        activity.findViewById(R.id.point_fly_btn).performClick();
        await("waypoint", () -> drone.waypoint() != null && drone.waypoint()[0] == 0);
    }

    @Test
    public void aRouteOfMoreThanThirtyOnePointsStillStartsThePointFlight() throws Exception {
        for (int i = 0; i < 32; i++) {
            // 32 points, each 0.0001 degrees of latitude further north. The message says the Drone
            // holds 31, so this is one more than it holds.
            activity.getPoints().add(new WayPoint(22.5 + i * 0.0001, 113.9, 20, 5, 2));
        }
        activity.findViewById(R.id.point_fly_btn).performClick();
        // The flight counts as started once bit 0x80 of the flags is set.
        await("the 31 points the drone holds are uploaded and the flight starts", () -> (drone.flags() & 0x80) != 0);
    }

    @Test
    public void theCameraDialogClosesOnBack() {
        activity.findViewById(R.id.camera_set_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("camera_set")).getDialog();
        // Back is sent to the dialog itself, not to the activity, and must dismiss it.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("back closes the dialog", dialog.isShowing());
    }

    @Test
    public void settingsAreReached() throws Exception {
        activity.findViewById(R.id.fly_set_btn).performClick();
        dialogView("fly_set", R.id.tips_closs_btn).performClick();
        // Closing the flight settings dialog must deliver both limits as 30.
        await("limits reach the drone", () -> drone.limits()[0] == 30 && drone.limits()[1] == 30);
        activity.findViewById(R.id.camera_set_btn).performClick();
        assertTrue(dialogView("camera_set", R.id.image_select_rv).isShown());
        activity.findViewById(R.id.record_set_btn).performClick();
        assertTrue(dialogView("record_set", R.id.recording_parameter_select_rv).isShown());
        activity.findViewById(R.id.tips_btn).performClick();
        assertTrue(dialogView("tips", R.id.tips_closs_btn).isShown());
        activity.findViewById(R.id.video_help_btn).performClick();
        assertEquals(VideoHelpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.setting_dialog_btn).performClick();
        assertTrue(dialogView("setting_dialog", R.id.view_pager).isShown());
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("setting_dialog")).dismiss();
        activity.findViewById(R.id.calibration_btn).performClick();
        // CalibrationActivity is named only by its string here.
        assertEquals("com.hy.syma.activity.CalibrationActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.gallery_btn).performClick();
        assertEquals(FolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // a recorded clip is waiting: the preview dialog hands it to the preview screen
        ArrayList<GalleryInfo> clips = new ArrayList<>();
        // One stored clip in the preferences list is what the preview button hands on.
        clips.add(new GalleryInfo(0, "clip.mp4", "/clip.mp4", 3000, 1));
        AppPreferences.getInstance(activity).setMediacodecMp4List(clips);
        activity.findViewById(R.id.preview_btn).performClick();
        // 1000 ms of looper time lets the preview dialog open and pass the clip on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The "image_urls" extra holds the one clip stored above.
        assertEquals(1, preview.getParcelableArrayListExtra("image_urls").size());
    }

    @Test
    public void mvModeEndsOnlyAfterAFullPullDownHold() throws Exception {
        // The flag is set directly, so the test covers only how the right stick ends MV mode.
        activity.isShowingMv = true;
        RightRockerListener right = new RightRockerListener(activity);
        // 128 keeps the first axis centred and 20 holds the second far from centre, a pull down
        // that stays in place.
        right.onStick(MotionEvent.ACTION_DOWN, 128, 20);
        // Ten moves 20 ms apart, about 200 ms of hold, are too short to leave MV mode.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            right.onStick(MotionEvent.ACTION_MOVE, 128, 20);
        }
        assertTrue("a short pull keeps MV mode", activity.isShowingMv);
        right.onStick(MotionEvent.ACTION_UP, 128, 128);
        // A release, a 750 ms pause and a new down leave the mode on, so time before the release
        // does not count toward the new hold.
        Thread.sleep(750);
        right.onStick(MotionEvent.ACTION_DOWN, 128, 20);
        assertTrue("a new pull starts a new hold", activity.isShowingMv);
        // 720 ms into the new hold, a single move ends MV mode.
        Thread.sleep(720);
        right.onStick(MotionEvent.ACTION_MOVE, 128, 20);
        assertFalse("held long enough", activity.isShowingMv);
    }
}
