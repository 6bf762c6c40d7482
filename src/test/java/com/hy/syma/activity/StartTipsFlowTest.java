/*
 * Checks the first-flight tips flow: the tips screen's two buttons, then the video tutorial. The
 * tutorial plays four step clips, seeks and pauses, and stores the start-tips flag before opening
 * MainActivity. click and allowClick are shared with other tests because ButterKnife's debouncing
 * would otherwise drop clicks after the first test. playerOf reads the tutorial's private player
 * so its data source and position can be checked.
 */
package com.hy.syma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTipsFlowTest {

    @Test
    public void skipOpensTutorialAndWatchOpensHelpVideo() {
        StartTipsActivity tips = Robolectric.setupActivity(StartTipsActivity.class);
        // skip_tv opens StartVideoTipsActivity and finishes the tips screen; start_tv opens
        // PlayVideoHelpActivity.
        click(tips, R.id.skip_tv);
        assertEquals(StartVideoTipsActivity.class.getName(),
                shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());

        tips = Robolectric.setupActivity(StartTipsActivity.class);
        click(tips, R.id.start_tv);
        assertEquals(PlayVideoHelpActivity.class.getName(),
                shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorialPlaysEachStepSeeksPausesAndGoStoresTheChoice() {
        ActivityController<StartVideoTipsActivity> controller =
                Robolectric.buildActivity(StartVideoTipsActivity.class).setup();
        StartVideoTipsActivity activity = controller.get();
        // Clip paths are files dir + "StartVideo/step<n>_en.mp4"; ShadowMediaPlayer plays only
        // registered sources, each given here a 4000 ms duration and no preparation delay.
        String dir = activity.getFilesDir().getAbsolutePath() + File.separator + "StartVideo/";
        for (int i = 1; i <= 4; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "step" + i + "_en.mp4"),
                    new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
        SurfaceView surface = activity.findViewById(R.id.surface_view);
        // The device calls surfaceCreated once the window shows the surface.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        // Idling runs the work posted once the surface exists, after which step 1's clip must be
        // playing.
        shadowOf(activity.getMainLooper()).idle();

        MediaPlayer player = playerOf(activity);
        assertEquals(DataSource.toDataSource(dir + "step1_en.mp4"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        SeekBar seekBar = activity.findViewById(R.id.video_seekbar);
        // The seek bar's max equals the 4000 ms clip length; setting 2500 and calling
        // onStopTrackingTouch stands for the end of a drag, after which the player must sit at
        // 2500.
        assertEquals(4000, seekBar.getMax());
        seekBar.setProgress(2500);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2500, player.getCurrentPosition());

        // video_btn pauses the playing clip.
        click(activity, R.id.video_btn);
        assertFalse(player.isPlaying());

        // Three start taps move from step 1 to step 4; playerOf is read afresh rather than reusing
        // player to check step 4's source.
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.start_tv);
        }
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(dir + "step4_en.mp4"), shadowOf(playerOf(activity)).getDataSource());

        // Ticking select_iv, then start on the last step, saves isStartTips as true, opens
        // MainActivity and finishes the tutorial.
        click(activity, R.id.select_iv);
        click(activity, R.id.start_tv);
        assertTrue(AppPreferences.getInstance(activity).isStartTips());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * ButterKnife drops clicks until a runnable it posts has run; Robolectric clears the looper
     * between tests, so the flag is set back here.
     */
    static void click(android.app.Activity activity, int id) {
        allowClick();
        activity.findViewById(id).performClick();
    }

    static void allowClick() {
        try {
            // The flag is not public, so it is set by reflection; a missing field becomes an
            // AssertionError and fails the test.
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static MediaPlayer playerOf(StartVideoTipsActivity activity) {
        try {
            // Reads the private mediaPlayer field so the test can inspect the live player.
            java.lang.reflect.Field f = StartVideoTipsActivity.class.getDeclaredField("mediaPlayer");
            f.setAccessible(true);
            return (MediaPlayer) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
