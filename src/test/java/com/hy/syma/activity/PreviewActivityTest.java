/*
 * Hands PreviewActivity two empty .mp4 files as GalleryInfo items and drives playback through the
 * shadowed MediaPlayer, which reports 4000 ms for every source. The surfaceCreated callbacks are
 * invoked by hand to start playback. The test then pauses with the control button and deletes the
 * current segment. Private fields are read by reflection to check the player and the remaining
 * list.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hy.f11_mini.R;
import com.hy.syma.model.GalleryInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsPausesAndDeletesRecordedSegments() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        File first = folder.newFile("a.mp4");
        File second = folder.newFile("b.mp4");
        ArrayList<GalleryInfo> list = new ArrayList<>();
        list.add(new GalleryInfo(1, first.getPath(), "a.mp4", 4000, first.lastModified()));
        list.add(new GalleryInfo(1, second.getPath(), "b.mp4", 4000, second.lastModified()));
        Intent intent = new Intent().putParcelableArrayListExtra("image_urls", list);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        SurfaceView surface = activity.findViewById(R.id.surface_view);
        // The fake holder keeps the callbacks the activity registered, so they can be called here.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // 100 ms lets the player prepare and start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MediaPlayer player = (MediaPlayer) field(activity, "mediaPlayer");
        assertTrue(player.isPlaying());

        activity.findViewById(R.id.control_img).performClick();
        assertFalse(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        activity.findViewById(R.id.delete_img).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first segment was the one shown, so deleting removes it from disk and from the list,
        // and playback goes on with the second.
        assertFalse(first.exists());
        assertEquals(1, ((List<?>) field(activity, "imageList")).size());
        assertTrue(player.isPlaying());
    }

    /**
     * getDeclaredField looks only at the exact runtime class, so an inherited field raises
     * NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
