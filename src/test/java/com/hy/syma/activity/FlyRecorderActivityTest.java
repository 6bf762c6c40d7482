/*
 * Checks the flight log screen against records written directly through FlyDBHelper. setUp clears
 * the helper's static instance so each test gets a fresh helper, and it starts a local map server
 * for place-name lookups. tearDown destroys the screen, releases the link manager and stops that
 * server. The screen looks up place names on a worker started in onCreate, so the tests poll the
 * main looper or wait on latches instead of asserting right after launch.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hy.f11_mini.R;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.database.FlyDBHelper;
import com.hy.syma.database.FlyRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.MapServer;

/** The flight log lists what the flight screen wrote, with totals, place names and delete. */
@RunWith(RobolectricTestRunner.class)
public class FlyRecorderActivityTest {
    private ActivityController<FlyRecorderActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Any media source reports a 500 ms duration, so sounds played by the screen have media
        // info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Nulling the static singleton means the next getInstance call is not handed a helper, or
        // its records, from an earlier test.
        Field instance = FlyDBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MapServer.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        FlightLinkManager.getInstance().release();
        MapServer.stop();
    }

    /**
     * Polls up to 150 times, idling the main looper and then sleeping 20 ms (about 3 s in all).
     * The final assertion names what was awaited when it fails.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Every record gets the same day and start time; only the location, a "latitude,longitude"
     * string, differs.
     */
    private static FlyRecord record(String location) {
        FlyRecord record = new FlyRecord();
        record.setDate("2026-12-16");
        record.setStartTime("10:00");
        record.setLocation(location);
        return record;
    }

    @Test
    public void listsTotalsPlaceNamesAndDeletesTheSelected() throws Exception {
        FlyDBHelper db = FlyDBHelper.getInstance(RuntimeEnvironment.getApplication());
        // The totals below show how insertData's numbers are used: 80 and 45 of the second record
        // become the distance and max-altitude totals, the next-to-last but one (2 and 1) is the
        // photo count, and the following one (1 and 0) the video count.
        db.insertData(record("22.5431,114.0579"), "3:20", 120f, 30f, 5f, 2, 1, 0);
        db.insertData(record("51.5072,-0.1276"), "2:05", 80f, 45f, 7f, 1, 0, 0);
        // Only create runs at first, so the lookup worker is already running before the rest of
        // the lifecycle.
        controller = Robolectric.buildActivity(FlyRecorderActivity.class).create();
        FlyRecorderActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.fly_recorder_rv);
        // the place names are looked up on a worker started by onCreate
        await("the records are looked up", () -> list.getAdapter() != null);
        controller.start().postCreate(null).resume().visible();
        // Rows follow insertion order: Shenzhen at index 0, London at index 1, with the names
        // supplied by the map server.
        await("both place names arrive", () -> list.getChildCount() == 2
                && "London".contentEquals(((TextView) list.getChildAt(1).findViewById(R.id.item_tv_location)).getText()));
        assertEquals("Shenzhen", ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_location)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_location_count)).getText().toString());
        // Ticks the Shenzhen row and deletes it, leaving only the London record.
        list.getChildAt(0).findViewById(R.id.item_iv_select).performClick();
        activity.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the totals of what is left
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_location_count)).getText().toString());
        // "2:05" shows as 2min, so seconds are dropped from the time total.
        assertEquals("2min", ((TextView) activity.findViewById(R.id.tv_time_count)).getText().toString());
        assertEquals("80.0m", ((TextView) activity.findViewById(R.id.tv_distance_count)).getText().toString());
        assertEquals("45.0m", ((TextView) activity.findViewById(R.id.tv_altitude_max)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_photo_count)).getText().toString());
        assertEquals(1, db.queryData().size());
        assertEquals("51.5072,-0.1276", db.queryData().get(0).getLocation());
    }

    @Test
    public void totalsCountEachRecordOnceWhileThePlaceNamesAreLookedUp() throws Exception {
        FlyDBHelper db = FlyDBHelper.getInstance(RuntimeEnvironment.getApplication());
        db.insertData(record("22.5431,114.0579"), "3:20", 120f, 30f, 5f, 2, 1, 0);
        db.insertData(record("51.5072,-0.1276"), "2:05", 80f, 45f, 7f, 1, 0, 0);
        // a slow geocoder: the screen resumes while the worker waits for its first answer
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(2);
        // Port 0 lets the system pick a free port, which is then written into the host property
        // that this test points at the server.
        HttpServer geocoder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        geocoder.createContext("/", exchange -> {
            asked.countDown();
            try {
                // The 300 ms delay keeps the worker waiting on its first answer while the screen
                // starts and resumes.
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            // An empty result list, so no place names arrive; only the totals are checked.
            byte[] body = "{\"results\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            answered.countDown();
        });
        geocoder.start();
        String host = System.getProperty("host.maps.google.cn");
        System.setProperty("host.maps.google.cn", "http://127.0.0.1:" + geocoder.getAddress().getPort() + "/");
        try {
            controller = Robolectric.buildActivity(FlyRecorderActivity.class).create();
            // Resumes only after the first lookup is in flight, so resume overlaps the worker. The
            // totals must still count each record once: 120+80 = 200 m, 2+1 = 3 photos, 1+0 = 1
            // video.
            assertTrue(asked.await(5, TimeUnit.SECONDS));
            controller.start().postCreate(null).resume().visible();
            FlyRecorderActivity activity = controller.get();
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            Thread.sleep(200); // the worker posts its totals
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("200.0m", ((TextView) activity.findViewById(R.id.tv_distance_count)).getText().toString());
            assertEquals("3", ((TextView) activity.findViewById(R.id.tv_photo_count)).getText().toString());
            assertEquals("1", ((TextView) activity.findViewById(R.id.tv_video_count)).getText().toString());
        } finally {
            // Restores the previous host and stops the server even when an assertion above fails.
            System.setProperty("host.maps.google.cn", host);
            geocoder.stop(0);
        }
    }
}
