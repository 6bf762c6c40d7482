/*
 * Drives MainActivity in an 800×400 dp landscape configuration through its MV controls. These are
 * the music picker fragment with its local, online, Collection and search lists, an .aac file
 * chosen from storage, and the frame, filter and AR pickers over the video. Each test starts with
 * fresh MusicManager and AppPreferences singletons and a MediaPlayer shadow that gives every
 * source 500 ms. VendorServer is running and the AAC assets are copied as at launch. Taps go
 * through performClick or through finger, which sends a real down/up pair so that overlapping
 * views decide who receives it.
 */
package com.hy.syma.mv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.hy.f11_mini.R;
import com.hy.syma.activity.MainActivity;
import com.hy.syma.adapter.MVARAdapter;
import com.hy.syma.arBase.SurfaceViewAPI18;
import com.hy.syma.filter.FilterManager;
import com.hy.syma.activity.MyLFilePickerActivity;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.AudioPlayer;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.model.AacInfo;
import com.hy.syma.model.MusicManagerInfo;
import com.hy.syma.util.DeviceStorage;
import com.leon.lfilepickerlibrary.model.ParamEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.VendorServer;

/** The flight screen's MV mode: the music picker against the stand-in server on loopback, and the pickers over the video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class MvModeTest {
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // MusicManager's cached instance is cleared so no list or state carries over from the
        // previous test.
        Field instance = MusicManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the favourites of the last test are in the last test's preferences
        instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Any data source reports 500 ms with no prepare delay, so previews never wait on real
        // media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        VendorServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // what LauncherActivity does at start
        DeviceStorage.getInstance(activity).init(activity);
        // The local tests read these copied files back from disk.
        DeviceStorage.getInstance(activity).copyAacFromAssets();
    }

    @After
    public void tearDown() throws Exception {
        // a click's debounce (ButterKnife) ends on the main looper, which the next test starts afresh
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        FlightLinkManager.getInstance().release();
        // Started again in case a test left the server stopped.
        VendorServer.start();
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each time, about 5 s in
     * all. This lets work finishing on other threads post its results back. The final assert names
     * the awaited condition in its failure message.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private MVMusicFragment openPicker() {
        // The idle lets the fragment transaction commit before the picker is looked up by its tag.
        activity.findViewById(R.id.mv_music_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MVMusicFragment picker = (MVMusicFragment) activity.getSupportFragmentManager().findFragmentByTag("mv_music");
        assertNotNull("the music picker opens", picker);
        return picker;
    }

    private static RecyclerView list(MVMusicFragment picker) {
        // The list sits in the tab host's current content. Measuring and laying it out at 2000×200
        // px binds its rows so findViewHolderForAdapterPosition can return them. It is called
        // again after each tab change because the content is replaced.
        RecyclerView list = picker.getView().findViewById(android.R.id.tabcontent).findViewById(R.id.mv_music_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        return list;
    }

    private static View row(RecyclerView list, int position, int id) {
        // A row that is not bound gives a null holder, and this line then throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void localTrackIsKeptAsFavouriteAndUsedForTheRecording() throws Exception {
        MVMusicFragment picker = openPicker();
        RecyclerView list = list(picker);
        MusicManagerInfo first = ((com.hy.syma.adapter.MusicManagerAdapter) list.getAdapter()).getMusicList().get(0);

        row(list, 0, R.id.music_collect_img).performClick();
        List<MusicManagerInfo> saved = AppPreferences.getInstance(activity).getMusicCollection();
        assertEquals(1, saved.size());
        // Fresh MusicManager instances reread their local list, so the flag shows the favourite is
        // restored from preferences. indexOf locates the copy through equals, not identity.
        assertTrue("a saved favourite is marked again on the next run",
                new MusicManager(activity).getLocalMusicList().get(
                        new MusicManager(activity).getLocalMusicList().indexOf(first)).isCollection());

        row(list, 0, R.id.music_add_tv).performClick();
        assertEquals("the pick reaches the recording", first, activity.getBgmInfo());
        byte[] aac = Files.readAllBytes(new File(first.getPath()).toPath());
        assertTrue("a Hot track is ADTS AAC, as the recording reads it", (aac[0] & 0xFF) == 0xFF && (aac[1] & 0xF6) == 0xF0);
    }

    @Test
    public void onlineTrackIsListedAndDownloaded() throws Exception {
        // With the server down, the online tab must fall back to local music without storing it as
        // the online list.
        VendorServer.stop();
        MVMusicFragment picker = openPicker();
        FragmentTabHost tabs = picker.getView().findViewById(android.R.id.tabhost);
        // Index 7 is the tab this test uses as online, and index 1 is the Collection tab.
        tabs.setCurrentTab(7);
        MusicManager store = MusicManager.getInstance(activity);
        await("the local fallback is shown", () -> list(picker).getAdapter().getItemCount() > 0);
        assertTrue("the fallback is not kept as the online list", store.getOnlineMusicList().isEmpty());

        VendorServer.start();
        // Switching to tab 0 and back makes the online tab load again, this time against the
        // running server.
        tabs.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentTab(7);
        await("the server's list is shown", () -> store.getOnlineMusicList().size() == 2);
        RecyclerView list = list(picker);
        MusicManagerInfo track = store.getOnlineMusicList().get(0);
        assertEquals(track, ((com.hy.syma.adapter.MusicManagerAdapter) list.getAdapter()).getMusicList().get(0));

        row(list, 0, R.id.music_play_img).performClick();
        // AudioPlayer holds its MediaPlayer in a static field, read here to see which source the
        // preview set.
        Field player = AudioPlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        assertEquals("the preview streams from the media host", DataSource.toDataSource(VendorServer.url() + "media/1.aac"),
                shadowOf((MediaPlayer) player.get(null)).getDataSource());

        row(list, 0, R.id.music_add_tv).performClick();
        await("the track is downloaded", track::isAvailable);
        // The download must match byte for byte the asset the server sends for this track. The
        // relative path resolves against the module directory that Gradle runs unit tests from.
        assertArrayEquals(Files.readAllBytes(new File("src/main/assets/aacFolder/2_Sine.aac").toPath()),
                Files.readAllBytes(new File(track.getPath()).toPath()));
        // Rows are fetched through list again because the adapter may have rebound them after the
        // download.
        row(list(picker), 0, R.id.music_add_tv).performClick();
        assertEquals(track, activity.getBgmInfo());

        // a favourite online track is downloaded in the Collection tab too
        MusicManagerInfo favourite = store.getOnlineMusicList().get(1);
        row(list(picker), 1, R.id.music_collect_img).performClick();
        tabs.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The favourite is at position 0 in the Collection tab, and adding it there must start its
        // download as in the online tab.
        row(list(picker), 0, R.id.music_add_tv).performClick();
        await("the favourite is downloaded", favourite::isAvailable);
    }

    @Test
    public void searchAndBackTakeAFinger() {
        MVMusicFragment picker = openPicker();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) picker.getView().findViewById(R.id.search_et)).setText("Faded");
        // finger rather than performClick checks that search and back are on top at their centres
        // and receive real touches.
        finger(picker.getView().findViewById(R.id.search_img));
        assertEquals(View.VISIBLE, picker.getView().findViewById(R.id.search_layout).getVisibility());
        finger(picker.getView().findViewById(R.id.music_back_img));
        assertTrue("the picker closes", picker.isRemoving() || !picker.isAdded());
    }

    @Test
    public void aSearchResultIsUsedAndThePickerCloses() {
        MVMusicFragment picker = openPicker();
        MusicManagerInfo first = MusicManager.getInstance(activity).getLocalMusicList().get(0);
        ((android.widget.EditText) picker.getView().findViewById(R.id.search_et)).setText(first.getName());
        finger(picker.getView().findViewById(R.id.search_img));
        RecyclerView found = picker.getView().findViewById(R.id.search_view);
        found.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 2000, 200);
        MusicManagerInfo hit = ((com.hy.syma.adapter.MusicManagerAdapter) found.getAdapter()).getMusicList().get(0);
        row(found, 0, R.id.music_add_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hit, activity.getBgmInfo());
        assertTrue("the picker closes", picker.isRemoving() || !picker.isAdded());
    }

    @Test
    public void aacFilePickedFromStorageIsUsed() {
        MVMusicFragment picker = openPicker();
        picker.getView().findViewById(R.id.select_file).performClick();
        // The returned path is fed back through the activity with RESULT_OK. The expected name
        // "song" is the file name without its .aac ending.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyLFilePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1000, started.requestCode);
        ParamEntity param = (ParamEntity) started.intent.getSerializableExtra("param");
        assertArrayEquals(new String[]{".aac"}, param.getFileTypes());

        Intent result = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/sdcard/song.aac");
        result.putStringArrayListExtra("paths", paths);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("song", activity.getBgmInfo().getName());
    }

    @Test
    public void aClosedFlightScreenTakesNoMorePicks() {
        // A second screen is built and destroyed while the test's own stays alive. The later
        // notification must reach only the live one, so the closed screen has to have stopped
        // listening to MusicChangeNotifier.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        MusicChangeNotifier.getInstance().notifyMusicChanged(
                new MusicManagerInfo(new AacInfo(0, "/sdcard/song.aac", 0, "song", "song.aac")));
        assertNull(closed.getBgmInfo());
        assertEquals("song", activity.getBgmInfo().getName());
    }

    @Test
    public void mvPickersReachTheRenderer() {
        SurfaceViewAPI18 video = activity.findViewById(R.id.surface_view);
        // The surface callbacks are called by hand at 64×32 so the render thread exists before
        // split modes are set.
        video.surfaceCreated(video.getHolder());
        video.surfaceChanged(video.getHolder(), 0, 64, 32);
        RecyclerView picker = activity.findViewById(R.id.mv_picker_view);

        // each item takes a finger, in the middle of the screen and at its right end (over the
        // small map and the stick layer's edge)
        activity.findViewById(R.id.mv_frame_btn).performClick();
        assertTrue(activity.isShowingMv);
        assertFalse(activity.isShowingFilter);
        // Positions 5 and 9 give split modes 5 and 9, so the frame picker's index is the split
        // mode itself.
        finger(item(picker, 5));
        assertEquals(5, video.getRenderThread().getSplitMode());
        finger(item(picker, 9));
        assertEquals(9, video.getRenderThread().getSplitMode());

        activity.findViewById(R.id.mv_filter_btn).performClick();
        assertTrue(activity.isShowingFilter);
        assertEquals(FilterManager.getInstance(activity).getCount(), picker.getAdapter().getItemCount());

        activity.findViewById(R.id.mv_ar_btn).performClick();
        assertFalse(activity.isShowingFilter);
        finger(item(picker, 5));
        // In the AR picker only the adapter's selection is checked.
        assertEquals(5, ((MVARAdapter) picker.getAdapter()).getSelectedIndex());

        // A second tap on the AR button while AR is showing hides the picker and leaves MV mode.
        activity.findViewById(R.id.mv_ar_btn).performClick();
        assertEquals(View.GONE, picker.getVisibility());
        assertFalse(activity.isShowingMv);
    }

    private static View item(RecyclerView picker, int position) {
        // Idles first so that a picker switch posted to the looper has rebound the rows.
        shadowOf(Looper.getMainLooper()).idle();
        return picker.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger down and up on the view's centre: its window hands it to the view on top there. */
    private static void finger(View view) {
        int[] at = new int[2];
        // Window coordinates are needed because the events go to the root view, which routes them
        // by position. If another view covers the centre, that view takes the touch and the
        // assertion after it fails.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // View posts its click on ACTION_UP, so this idle runs that click before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
