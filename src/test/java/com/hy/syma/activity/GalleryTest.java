/*
 * Exercises FolderActivity, ImagePagerActivity and ScalePlayerActivity against a test drone whose
 * files are one photo, one video and a thumbnail for each, while the phone's photo folder holds
 * one photo. setUp resets three singletons, starts the drone on a free port, writes the files and
 * connects the TCP service before any screen is built. tearDown destroys the service and stops the
 * drone. Pager page 0 lists videos and page 1 photos, and a row is found by the adapter index
 * stored as its view tag. Loading, downloads and drone commands run off the main thread, so the
 * helpers poll the main looper against time limits.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.FolderPagerAdapter;
import com.hy.syma.adapter.FolderTimeAdapter;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.GalleryDataStore;
import com.hy.syma.fragment.ButtonDialogFragment;
import com.hy.syma.fragment.FolderBaseFragment;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.tcp.TcpManager;
import com.hy.syma.util.DeviceStorage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.drone.Drone;

/**
 * The gallery against the stand-in drone: its FTP serves a photo and a video, the phone holds one
 * photo of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private Application app;
    private Drone drone;
    private ServiceController<TcpManager> tcp;
    /**
     * The phone's own photo in media folder 1; the delete test checks that it is gone afterwards.
     */
    private File localPhoto;

    @Before
    public void setUp() throws Exception {
        // Clears the static instance of each class so the next getInstance call sees this test's
        // application and drone rather than a previous test's.
        for (Class<?> c : new Class<?>[]{DeviceStorage.class, com.hy.syma.ftp.FtpManager.class, TcpDispatcher.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        int port;
        // Opening and closing a socket on port 0 borrows a free port number, which is passed to
        // Drone.start.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // the drone's TCP/UDP ports are fixed: wait while another test run holds them
        for (long end = System.currentTimeMillis() + 180000; drone == null; Thread.sleep(1000)) {
            try {
                drone = Drone.start(port, null);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        // Each drone file gets a thumbnail under mnt/thumb: the photo's thumbnail keeps its name,
        // and the video's is named v1.jpg.
        jpeg(new File(drone.photoDir(), "d1.jpg"));
        jpeg(new File(drone.root(), "mnt/thumb/photo/d1.jpg"));
        try (FileOutputStream out = new FileOutputStream(new File(drone.videoDir(), "v1.mp4"))) {
            // 3000 zero bytes, whose size the player's info dialog later shows as 2.93k.
            out.write(new byte[3000]);
        }
        jpeg(new File(drone.root(), "mnt/thumb/video/v1.jpg"));
        // DeviceStorage is created with the application here, before its static folder getters are
        // used.
        DeviceStorage.getInstance(app);
        localPhoto = new File(DeviceStorage.getMediaDir(1), "p1.jpg");
        jpeg(localPhoto);
        // Sets the SD card status to true in the app preferences before any screen is built.
        AppPreferences.getInstance(app).setSdcardStatus(true);
        tcp = Robolectric.buildService(TcpManager.class).create();
        // The drone's received log is cleared only after the connection is up, so awaitCommand
        // later sees only commands that the tests cause.
        waitFor(() -> TcpDispatcher.getInstance(app).isConnected());
        drone.clearReceived();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @After
    public void tearDown() {
        if (tcp != null) tcp.destroy();
        Drone.stop();
    }

    @Test
    public void browsesDronePhotosWithThumbnailsAndPhoneFiles() throws Exception {
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        FolderTimeAdapter photos = adapter(activity, 1);
        // Two photos, the drone's d1.jpg and the phone's p1.jpg, both written today, so they fall
        // under one date header.
        waitFor(() -> photos.getThirdInfos().size() == 2);
        GalleryInfo drone1 = find(photos, "d1.jpg");
        assertTrue(drone1.isSD());
        assertEquals(1, photos.getDisplayHeaders().size());
        // the bound row fetched its thumbnail from the drone's /mnt/thumb/photo
        File thumb = new File(DeviceStorage.getThumbDir(1), "d1.jpg");
        // Passes once the thumbnail file exists and the listed item's path has been switched to
        // it.
        waitFor(() -> thumb.exists() && thumb.getPath().equals(drone1.getPath()));

        click(activity.findViewById(R.id.photo_tv));
        idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Photos are page 1 of the pager, and the pager's current adapter is the same photo
        // adapter.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(photos, ((FolderPagerAdapter) pager.getAdapter()).getCurrentAdapter());

        click(activity.findViewById(R.id.video_tv));
        idle();
        // The video page's single item is named after its thumbnail, v1.jpg, not v1.mp4.
        FolderTimeAdapter videos = ((FolderPagerAdapter) pager.getAdapter()).getCurrentAdapter();
        waitFor(() -> videos.getDisplayInfos().size() == 1);
        assertEquals("v1.jpg", videos.getDisplayInfos().get(0).getName());
    }

    @Test
    public void selectsAndDeletesPhoneAndDroneFiles() throws Exception {
        File older = new File(DeviceStorage.getMediaDir(1), "p2.jpg");
        jpeg(older);
        // Backdating p2.jpg by three days puts it in a second date group, so two headers show.
        older.setLastModified(System.currentTimeMillis() - 3 * 86400000L);
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        click(activity.findViewById(R.id.photo_tv));
        FolderTimeAdapter photos = adapter(activity, 1);
        // the drone photo's thumbnail is in before the delete (a download still under way would write it again)
        waitFor(() -> photos.getThirdInfos().size() == 3 && row(activity, photos, 0) != null
                && new File(DeviceStorage.getThumbDir(1), "d1.jpg").exists());
        assertEquals(2, photos.getDisplayHeaders().size());

        // A long click on a row enters select mode; cancel leaves it again.
        row(activity, photos, 0).performLongClick();
        assertTrue(photos.isSelectMode());
        click(activity.findViewById(R.id.cancel_tv));
        assertFalse(photos.isSelectMode());

        click(activity.findViewById(R.id.select_tv));
        click(activity.findViewById(R.id.select_all_tv));
        assertEquals(3, photos.getSelectedCount());
        TextView count = activity.findViewById(R.id.create_num_tv);
        assertEquals("3 selected", count.getText().toString());
        // Unticking p2.jpg takes the count from 3 to 2, leaving the phone's p1.jpg and the drone's
        // d1.jpg to delete.
        int keep = photos.getDisplayInfos().indexOf(find(photos, "p2.jpg"));
        waitFor(() -> row(activity, photos, keep) != null);
        click(row(activity, photos, keep));
        assertEquals(2, photos.getSelectedCount());
        assertEquals("2 selected", count.getText().toString());
        click(activity.findViewById(R.id.delete_tv));
        idle();
        // The confirmation is found by its fragment tag "confirm", and its submit button carries
        // out the delete.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirm");
        click(confirm.getDialog().findViewById(R.id.submit_tv));
        idle();

        assertFalse(localPhoto.exists());
        assertFalse(new File(DeviceStorage.getThumbDir(1), "d1.jpg").exists());
        // Deleting a drone file sends command 56, awaited for up to 3 s. The file's removal from
        // the drone's photo folder is then polled, since the drone handles it on its own thread.
        JSONObject del = drone.awaitCommand(56, 3000);
        assertNotNull(del);
        waitFor(() -> !new File(drone.photoDir(), "d1.jpg").exists());
        // the one left keeps its own date group
        assertEquals(1, photos.getDisplayInfos().size());
        assertEquals(java.util.Collections.singletonList(
                com.hy.syma.util.DateFormatter.formatDate(older.lastModified())), photos.getDisplayHeaders());
        assertFalse(photos.isSelectMode());
    }

    @Test
    public void viewsDownloadsAndSharesADronePhoto() throws Exception {
        FolderActivity gallery = Robolectric.buildActivity(FolderActivity.class).setup().get();
        FolderTimeAdapter photos = adapter(gallery, 1);
        waitFor(() -> photos.getDisplayInfos().size() == 2 && new File(DeviceStorage.getThumbDir(1), "d1.jpg").exists());
        int index = photos.getDisplayInfos().indexOf(find(photos, "d1.jpg"));
        click(gallery.findViewById(R.id.photo_tv));
        waitFor(() -> row(gallery, photos, index) != null);
        click(row(gallery, photos, index));
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), open.getComponent().getClassName());

        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        ViewPager pages = viewer.findViewById(R.id.hacky_view_pager);
        // index is 0 or 1, so 1 - index is the other photo's page, whose name must show as the
        // title.
        pages.setCurrentItem(1 - index);
        idle();
        assertEquals(photos.getDisplayInfos().get(1 - index).getName(), ((TextView) viewer.findViewById(R.id.title_tv)).getText().toString());
        pages.setCurrentItem(index);
        idle();
        click(viewer.findViewById(R.id.info_img));
        // The viewer's dialogs are plain fragments tagged "fix_type": info here, and the delete
        // confirmation further down.
        ButtonDialogFragment info = (ButtonDialogFragment) viewer.getFragmentManager().findFragmentByTag("fix_type");
        assertEquals("jpg", ((TextView) info.findView(R.id.format_tv)).getText().toString());
        info.dismiss();
        idle();
        // The first share click downloads the original into SD media folder 1 and repoints the
        // listed item at it; only the second share click opens ShareActivity.
        click(viewer.findViewById(R.id.share_img));
        File original = new File(DeviceStorage.getSdMediaDir(1), "d1.jpg");
        waitFor(() -> original.exists() && original.getPath().equals(find(photos, "d1.jpg").getPath()));

        click(viewer.findViewById(R.id.share_img));
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        // Confirming delete in the viewer removes the downloaded copy and finishes the viewer.
        click(viewer.findViewById(R.id.delete_img));
        ButtonDialogFragment dialog = (ButtonDialogFragment) viewer.getFragmentManager().findFragmentByTag("fix_type");
        click(dialog.findView(R.id.submit_tv));
        assertFalse(original.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void opensOnADronePhotoAlreadyDownloaded() throws Exception {
        // The original is already in the SD media folder. Opening the viewer on an item that still
        // points at the drone thumbnail switches it to the local file and clears its SD flag.
        File original = new File(DeviceStorage.getSdMediaDir(1), "d1.jpg");
        jpeg(original);
        GalleryInfo info = new GalleryInfo();
        info.setSD(true);
        info.setName("d1.jpg");
        info.setPath(new File(DeviceStorage.getThumbDir(1), "d1.jpg").getPath());
        java.util.ArrayList<GalleryInfo> list = new java.util.ArrayList<>();
        list.add(info);
        GalleryDataStore.getInstance().setGalleries(list);
        // image_index picks which entry of GalleryDataStore's list the viewer opens.
        Robolectric.buildActivity(ImagePagerActivity.class, new Intent().putExtra("image_index", 0)).setup();
        assertFalse(info.isSD());
        assertEquals(original.getPath(), info.getPath());
    }

    @Test
    public void downloadsPlaysSharesAndDeletesADroneVideo() throws Exception {
        FolderActivity gallery = Robolectric.buildActivity(FolderActivity.class).setup().get();
        FolderTimeAdapter videos = adapter(gallery, 0);
        waitFor(() -> videos.getDisplayInfos().size() == 1 && row(gallery, videos, 0) != null);
        // The first click on the drone video downloads all 3000 bytes into SD media folder 0. Once
        // the download is done, a second click opens the player.
        click(row(gallery, videos, 0));
        File video = new File(DeviceStorage.getSdMediaDir(0), "v1.mp4");
        waitFor(() -> video.exists() && video.length() == 3000);
        idle();
        click(row(gallery, videos, 0));
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ScalePlayerActivity.class.getName(), open.getComponent().getClassName());

        // Registers media info for the downloaded file's data source so Robolectric's player can
        // prepare it; the looper must then run before isPlaying becomes true.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        ScalePlayerActivity player = Robolectric.buildActivity(ScalePlayerActivity.class, open).setup().get();
        click(player.findViewById(R.id.control_img));
        idle();
        // Reads the activity's private mediaPlayer by reflection to check play and pause.
        android.media.MediaPlayer mp = (android.media.MediaPlayer) field(player, "mediaPlayer");
        assertTrue(mp.isPlaying());
        click(player.findViewById(R.id.control_img));
        assertFalse(mp.isPlaying());

        click(player.findViewById(R.id.info_img));
        ButtonDialogFragment info = (ButtonDialogFragment) player.getFragmentManager().findFragmentByTag("fix_type");
        // 3000 bytes in units of 1024 is 2.93, shown with two decimals as 2.93k.
        assertEquals("2.93k", ((TextView) info.findView(R.id.size_tv)).getText().toString());
        assertEquals("mp4", ((TextView) info.findView(R.id.format_tv)).getText().toString());
        info.dismiss();
        idle();
        click(player.findViewById(R.id.share_img));
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Sharing leaves the data store's first entry pointing at the local copy rather than the
        // thumbnail.
        assertEquals(video.getPath(), GalleryDataStore.getInstance().getGalleries().get(0).getPath());

        click(player.findViewById(R.id.delete_img));
        ButtonDialogFragment dialog = (ButtonDialogFragment) player.getFragmentManager().findFragmentByTag("fix_type");
        click(dialog.findView(R.id.submit_tv));
        assertFalse(video.exists());
        JSONObject del = drone.awaitCommand(56, 3000);
        assertNotNull(del);
        // the drone deletes the video its thumbnail names, and the thumbnail
        waitFor(() -> !new File(drone.videoDir(), "v1.mp4").exists());
        assertFalse(new File(drone.root(), "mnt/thumb/video/v1.jpg").exists());
    }

    @Test
    public void aDroneVideoWithoutAPhoneCopyLosesTheLabelItsRowShowed() throws Exception {
        // An empty phone file named like the drone video makes the row show its label when first
        // bound.
        File video = new File(DeviceStorage.getSdMediaDir(0), "v1.mp4");
        video.getParentFile().mkdirs();
        new FileOutputStream(video).close();
        ActivityController<FolderActivity> controller = Robolectric.buildActivity(FolderActivity.class).setup();
        FolderActivity gallery = controller.get();
        FolderTimeAdapter videos = adapter(gallery, 0);
        waitFor(() -> row(gallery, videos, 0) != null && label(row(gallery, videos, 0)) == View.VISIBLE);
        // the phone copy deleted, the gallery in front again: the row takes the drone video
        assertTrue(video.delete());
        controller.pause().resume();
        waitFor(() -> videos.getDisplayInfos().size() == 1 && row(gallery, videos, 0) != null);
        assertEquals(View.GONE, label(row(gallery, videos, 0)));
    }

    @Test
    public void quickResumesListEachPhotoOnce() throws Exception {
        ActivityController<FolderActivity> controller = Robolectric.buildActivity(FolderActivity.class).setup();
        FolderTimeAdapter photos = adapter(controller.get(), 1);
        waitFor(() -> photos.getThirdInfos().size() == 2);
        // Two quick pause-resume cycles each start a reload. The 1.5 s of idling afterwards lets
        // late reloads land, and the list must still hold exactly two photos under one header.
        controller.pause().resume().pause().resume();
        waitFor(() -> photos.getThirdInfos().size() >= 2);
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
        }
        assertEquals(2, photos.getDisplayInfos().size());
        assertEquals(1, photos.getDisplayHeaders().size());
    }

    @Test
    public void nextWithNothingFurtherPlayableKeepsTheShownVideo() throws Exception {
        // The list holds a playable local a.mp4 and a drone video that is not downloaded. next
        // finds nothing playable, so delete still removes a.mp4 and leaves the thumbnail.
        File shown = new File(DeviceStorage.getMediaDir(0), "a.mp4");
        shown.getParentFile().mkdirs();
        new FileOutputStream(shown).close();
        GalleryInfo playable = new GalleryInfo();
        playable.setName("a.mp4");
        playable.setPath(shown.getPath());
        // a drone video not downloaded yet cannot play
        File thumb = new File(DeviceStorage.getThumbDir(0), "v1.jpg");
        jpeg(thumb);
        GalleryInfo onDrone = new GalleryInfo();
        onDrone.setSD(true);
        onDrone.setName("v1.jpg");
        onDrone.setPath(thumb.getPath());
        java.util.ArrayList<GalleryInfo> list = new java.util.ArrayList<>();
        list.add(playable);
        list.add(onDrone);
        GalleryDataStore.getInstance().setGalleries(list);
        ScalePlayerActivity player = Robolectric.buildActivity(ScalePlayerActivity.class,
                new Intent().putExtra("image_index", 0)).setup().get();
        click(player.findViewById(R.id.next_img));
        click(player.findViewById(R.id.delete_img));
        ButtonDialogFragment dialog = (ButtonDialogFragment) player.getFragmentManager().findFragmentByTag("fix_type");
        click(dialog.findView(R.id.submit_tv));
        assertFalse(shown.exists());
        assertTrue(thumb.exists());
    }

    // ---------------------------------------------------------------- helpers

    private static FolderTimeAdapter adapter(FolderActivity activity, int page) throws Exception {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // getItem(page) picks the fragment, and its adapter field is read directly.
        return ((FolderBaseFragment) ((FolderPagerAdapter) pager.getAdapter()).getItem(page)).adapter;
    }

    /** The bound row of the item at this index of the adapter's list, or null. */
    private static View row(FolderActivity activity, FolderTimeAdapter adapter, int index) {
        // Searches both pages for the fragment owning this adapter, then that fragment's attached
        // RecyclerView children for the one tagged with the index. Rows not laid out give null,
        // which callers poll on.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int p = 0; p < 2; p++) {
            FolderBaseFragment f = (FolderBaseFragment) ((FolderPagerAdapter) pager.getAdapter()).getItem(p);
            if (f.adapter != adapter || f.recyclerView == null) continue;
            RecyclerView rv = f.recyclerView;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (Integer.valueOf(index).equals(child.getTag())) return child;
            }
        }
        return null;
    }

    /** The visibility of the row's label ("Main file original" and the like). */
    private static int label(View row) {
        return row.findViewById(R.id.gallery_text).getVisibility();
    }

    private static GalleryInfo find(FolderTimeAdapter adapter, String name) {
        for (GalleryInfo info : adapter.getDisplayInfos()) {
            if (name.equals(info.getName())) return info;
        }
        // A missing name fails the test at once instead of returning null.
        throw new AssertionError(name + " not listed");
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Clicks and lets the main looper run (ButterKnife ignores a second click in the same frame). */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs the main looper with 20 ms of virtual time, so posted and briefly delayed tasks
        // execute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each condition gets 8 s of wall time, with the looper idled before every check and 10 ms
        // of sleep between checks; it fails with "timed out".
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static void jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        // Writes a blank 8×8 RGB image as JPEG, creating missing folders first.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }
}
