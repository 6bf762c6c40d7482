/*
 * Two Robolectric tests of the help-video screens. The first drives PlayVideoHelpActivity by hand
 * through ShadowVideoView and ShadowMediaPlayer. It registers a media length for the expected file
 * path and fires the prepared listener itself. It then checks that the seek bar spans the clip,
 * that releasing the bar seeks the video, and that back opens the tips screen. The second follows
 * the taps from settings to the video list and checks that each entry sends a view intent carrying
 * its link.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.StartTipsFlowTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.hy.f11_mini.R;
import com.hy.syma.view.VideoFullScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HelpVideoTest {

    @Test
    public void bundledHelpVideoPlaysSeeksAndBackReturnsToTutorial() throws Exception {
        PlayVideoHelpActivity activity = Robolectric.setupActivity(PlayVideoHelpActivity.class);
        String name = "StartVideo/F11MINI_en_output.mp4";
        // Opening and closing the asset throws, and so fails the test, if the bundled clip is
        // absent from the assets.
        activity.getAssets().open(name).close();
        VideoFullScreen videoView = activity.findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(videoView);
        // The view is expected to play from the app's files folder under the same relative name,
        // not from the assets.
        String path = activity.getFilesDir().getAbsolutePath() + File.separator + name;
        assertEquals(path, video.getVideoPath());

        // MediaInfo(3000, 0) describes a 3000 ms clip prepared with no delay; without this entry
        // the shadow player has no information for the path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(path);
        mp.prepare();
        // The shadow view never prepares on its own, so the listener is called directly with a
        // prepared player. That call is what gives the bar its 3000 ms maximum.
        video.getOnPreparedListener().onPrepared(mp);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        SeekBar seekBar = activity.findViewById(R.id.video_seekbar);
        assertEquals(3000, seekBar.getMax());
        seekBar.setProgress(1200);
        // Only the release of the bar is simulated; the 1200 progress set just before becomes the
        // video position in milliseconds.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(1200, videoView.getCurrentPosition());

        click(activity, R.id.back_img);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartVideoTipsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void videoEntriesOpenTheirLinks() {
        SettingNewActivity setting = Robolectric.setupActivity(SettingNewActivity.class);
        click(setting, R.id.help_video);
        assertEquals(VideoListActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        VideoListActivity list = Robolectric.setupActivity(VideoListActivity.class);
        click(list, R.id.video_layout1);
        assertLink(shadowOf(list).getNextStartedActivity(), "https://www.youtube.com/watch?v=MXOggk5C-mo");
        click(list, R.id.video_layout3);
        assertLink(shadowOf(list).getNextStartedActivity(), "https://youtu.be/ItYlhWQzh9Y");

        VideoHelpActivity help = Robolectric.setupActivity(VideoHelpActivity.class);
        // The background image on this screen opens the same link as the first entry of the list.
        click(help, R.id.bg_iv);
        assertLink(shadowOf(help).getNextStartedActivity(), "https://www.youtube.com/watch?v=MXOggk5C-mo");
    }

    /**
     * Checks both the view action and the exact link string carried by the intent.
     */
    private static void assertLink(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
