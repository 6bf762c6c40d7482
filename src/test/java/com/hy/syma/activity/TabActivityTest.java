/*
 * Checks the settings tabs opened from the flight screen, driven through Robolectric on a real
 * activity. Each test resets the AppPreferences singleton and starts a stub drone, so settings and
 * the drone's received limits begin fresh. The tests cover the limits page (which reaches both the
 * preferences and the drone), the unit switch on the third page, the track page and its flight
 * records, and the settings dialog's callbacks. tearDown releases the FlightLinkManager singleton
 * so the next test gets a new link.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.CalibrationActivityTest.click;
import static com.hy.syma.activity.CalibrationActivityTest.step;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.database.FlyDBHelper;
import com.hy.syma.database.FlyRecord;
import com.hy.syma.fragment.SettingDialogFragment;
import com.hy.syma.util.Utils2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.drone.Drone;

/** The flight screen's settings tabs: limits to the drone, units, prompts and records. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    /**
     * The stub drone started for each test; limits() returns the last limits it received from the
     * app.
     */
    private Drone drone;
    /**
     * Preferences read back after each interaction; this instance is rebuilt in setUp after the
     * singleton is cleared.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Gives every media source a 100 ms duration with no preparation delay, so sounds the
        // screens play can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Clears the cached AppPreferences singleton so getInstance builds a new one, and values
        // saved by an earlier test do not leak in.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        drone = Drone.start();
    }

    @After
    public void tearDown() {
        // Without this the link singleton would keep the previous test's drone connection.
        FlightLinkManager.getInstance().release();
    }

    private ActivityController<TabActivity> open() {
        // Passes the record and stream option lists the screen expects; the limits test's note
        // about record option 0 refers to the first entry here, "2K@50FPS".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class)
                .putStringArrayListExtra("extra_dialog_record_data", new ArrayList<>(Arrays.asList("2K@50FPS", "2.7K@25FPS")))
                .putStringArrayListExtra("extra_dialog_steam_data", new ArrayList<>(Arrays.asList("720P@25FPS", "720P@30FPS", "2K@25FPS")));
        // setup() runs create, start, resume and visible, so the views can be found and clicked at
        // once.
        return Robolectric.buildActivity(TabActivity.class, intent).setup();
    }

    @Test
    public void limitsLeaveNoviceModeAndReachTheDroneAndThePreferences() throws Exception {
        ActivityController<TabActivity> controller = open();
        TabActivity activity = controller.get();
        // Tapping the novice image switches novice mode off; the assertion checks the stored flag.
        click(activity.findViewById(R.id.new_hand_img));
        assertFalse(prefs.isNoviceMode());
        ((SeekBar) activity.findViewById(R.id.height_seek_bar)).setProgress(40);
        // Pausing is what pushes the chosen limits out; step(800) from CalibrationActivityTest
        // lets the delayed send go through before the checks.
        controller.pause();
        step(800);
        // A seek bar progress of 40 is expected to be stored as 50, matching the 10 m low end
        // shown as "(10-120m)".
        assertEquals(50, prefs.getDefHeight());
        // The first value the drone holds equals the stored height of 50; the test checks the
        // other two only as fixed numbers.
        assertArrayEquals(new int[]{50, 500, 0}, drone.limits());
        // Record option 0 is not 25FPS, so the 30FPS image option is offered.
        assertTrue(activity.findViewById(R.id.image_transmission_tv2).isShown());
    }

    @Test
    public void unitChosenOnMorePageSwitchesTheLimitsBetweenFeetAndMetres() throws Exception {
        ActivityController<TabActivity> controller = open();
        TabActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 2 is the page with the unit and route settings; idling the main looper lets the
        // pager build that page before its views are looked up.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(controller.get().findViewById(R.id.mph_tv));
        click(activity.findViewById(R.id.show_the_route_iv));
        // Tapping the mph view selects unit id 0, and tapping the route image turns route display
        // off.
        assertEquals(0, prefs.getUnitId());
        assertFalse(prefs.isShowRoute());
        pager.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView heightDefault = activity.findViewById(R.id.max_height_def_tv);
        // The text is also the assertion message, so a failure shows the whole label and not just
        // its suffix.
        assertTrue(heightDefault.getText().toString(), heightDefault.getText().toString().endsWith("(66-396ft)"));
        // and back to metres: the feet minimums do not stay behind
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.ms_tv));
        pager.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(heightDefault.getText().toString(), heightDefault.getText().toString().endsWith("(10-120m)"));
    }

    @Test
    public void trackPageOpensTheSystemLog() throws Exception {
        // Page 1 is the track page; the system log entry there opens SystemLogActivity.
        TabActivity activity = open().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.system_log));
        // getNextStartedActivity takes the intent the activity fired, so the assertion reads the
        // class of the screen it tried to open.
        assertEquals(SystemLogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackPageRecountsFlightsChangedWhileItWasAway() throws Exception {
        // Clears the FlyDBHelper singleton so this test's database starts with only the rows
        // inserted here.
        Field instance = FlyDBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FlyDBHelper db = FlyDBHelper.getInstance(RuntimeEnvironment.getApplication());
        FlyRecord record = new FlyRecord();
        // One flight stored before the screen opens, so the first count is "1"; its fourth value,
        // 45, is higher than any later flight's.
        db.insertData(record, "3:20", 120f, 45f, 5f, 2, 1, 0);
        ActivityController<TabActivity> controller = open();
        TabActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView flights = activity.findViewById(R.id.flights_tv);
        TextView maxAltitude = activity.findViewById(R.id.max_altitude_data_tv);
        assertEquals("1", flights.getText().toString());
        // the flight log deletes the highest flight and a new one is recorded
        db.clearData();
        // After clearing, the two new flights have 30 and 20 in that place, so the expected
        // maximum is 30 and the old 45 must be gone.
        db.insertData(record, "2:05", 80f, 30f, 7f, 1, 0, 0);
        db.insertData(record, "1:10", 60f, 20f, 6f, 0, 0, 0);
        // Pausing and resuming stands in for leaving the page and coming back; the counts must be
        // read again from the database on resume.
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", flights.getText().toString());
        // The expected text goes through the same unit formatting the screen uses, so the check
        // holds whatever unit the preferences hold.
        assertEquals(Utils2.formatDistance(prefs.getUnitId(), 30f), maxAltitude.getText().toString());
    }

    @Test
    public void settingDialogHandsFindDroneAndCloseToTheFlightScreen() throws Exception {
        // A plain BaseActivity only hosts the dialog; the dialog gets the same option lists as the
        // activity tests, plus the cancelable flag, as arguments.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putStringArrayList("extra_dialog_record_data", new ArrayList<>(Arrays.asList("2K@50FPS", "2.7K@25FPS")));
        args.putStringArrayList("extra_dialog_steam_data", new ArrayList<>(Arrays.asList("720P@25FPS", "720P@30FPS", "2K@25FPS")));
        args.putBoolean("extra_dialog_cancelable", true);
        SettingDialogFragment dialog = new SettingDialogFragment();
        dialog.setArguments(args);
        // Records callback names in call order, so the final assertion checks both which callbacks
        // ran and their order.
        List<String> calls = new ArrayList<>();
        dialog.setCallback(new SettingDialogFragment.SettingDialogCallback() {
            public void confirm() {
                calls.add("confirm");
            }

            public void onClose() {
                calls.add("close");
            }
        });
        // Idling after show lets the fragment transaction run so dialog.getView() is not null.
        dialog.show(host.getSupportFragmentManager(), "setting");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(dialog.getView().findViewById(R.id.find_drone));
        click(dialog.getView().findViewById(R.id.back_img));
        // The find-drone tap must call confirm and the back tap must call onClose, in that order,
        // with nothing else.
        assertEquals(Arrays.asList("confirm", "close"), calls);
    }
}
