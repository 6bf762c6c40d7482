/*
 * Shows PreviewFragment as a dialog whose listener records each list it is handed. While
 * AppPreferences holds no recorded segments, nothing is delivered. Once a list is stored there, it
 * must be delivered within 500 ms of looper time, and the stored list must then be empty.
 */
package com.hy.syma.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.hy.syma.config2.AppPreferences;
import com.hy.syma.model.GalleryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewFragmentTest {

    @Test
    public void handsOnTheRecordedSegmentsOnceTheyAreStored() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ArrayList<GalleryInfo>> delivered = new ArrayList<>();
        PreviewFragment fragment = new PreviewFragment();
        fragment.setListener((infos, forward) -> delivered.add(infos));
        fragment.show(activity.getSupportFragmentManager(), "preview");
        // Advancing the main looper 500 ms runs any delayed work the fragment posted before the
        // empty case is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(delivered.isEmpty());

        ArrayList<GalleryInfo> recorded = new ArrayList<>();
        recorded.add(new GalleryInfo(1, "/x/a.mp4", "a.mp4", 4000, 0));
        // Storing the list is the only trigger; nothing is called on the fragment itself.
        AppPreferences.getInstance(activity).setMediacodecMp4List(recorded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, delivered.size());
        assertEquals("/x/a.mp4", delivered.get(0).get(0).getPath());
        assertTrue(AppPreferences.getInstance(activity).getMediacodecMp4List().isEmpty());
    }
}
