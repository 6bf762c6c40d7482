/*
 * Plays a list of recorded video files one after another on a SurfaceView, with a segmented seek
 * bar, a time readout and buttons to close, delete the current file, or pause and resume. The list
 * arrives as GalleryInfo entries in the launching intent, and playback starts only once the
 * surface exists. Each clip is loaded by playPath, which resets one shared MediaPlayer and
 * prepares it asynchronously. Completion moves to the next clip with wrap-around, while a one-item
 * list loops instead. A ProgressHandler message repeats every second to push the position to the
 * seek bar and text, and it is stopped during seek-bar touches and in onPause.
 */
package com.hy.syma.activity;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AudioPlayer;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.util.ActivityConfigurer;
import com.hy.syma.view.PreviewSeekBar;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PreviewActivity extends BaseActivity {

    private static final String TAG = "PreviewActivity";

    private static boolean DEBUG = true;

    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.index_total_tv)
    TextView indexTotalTv;
    @BindView(R.id.mv_cancel_img)
    ImageView mvCancelImg;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.control_img)
    ImageView controlImg;
    @BindView(R.id.preview_seekbar)
    PreviewSeekBar previewSeekbar;

    /**
     * Shared link manager; this screen only calls startListening on it in onResume and
     * startSending in onPause.
     */
    private FlightLinkManager playbackHelper;

    /**
     * Created lazily in playPath and set back to null in surfaceDestroyed, so it is null before
     * the first surface exists and after the surface goes away.
     */
    private MediaPlayer mediaPlayer;

    private List<GalleryInfo> imageList;

    private PowerManager.WakeLock wakeLock;

    private ProgressHandler progressHandler;

    /**
     * Index into imageList of the clip being played; playNext and the delete branch wrap it to 0
     * when it reaches the list size.
     */
    private int playIndex = 0;

    /**
     * Set true only in onPrepared and cleared by playPath, so seek and resume requests are not
     * sent to a player that is still preparing.
     */
    private boolean isPrepared;

    /**
     * Position in milliseconds restored when the surface is recreated; it is 0 for the first clip.
     */
    private int savedPosition = 0;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        AudioPlayer.getInstance(this);
        // Keeps the screen bright while previewing; it is acquired in onResume and released in
        // onPause.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                TAG);
        // imageList must be filled here before surfaceCreated reads it through playIndex.
        initPlaylist();
        progressHandler = new ProgressHandler();
        ActivityConfigurer.configure(this);
        // Shows zero values until onPrepared supplies the real position and duration.
        updateIndexText(0, 0);
        playbackHelper = FlightLinkManager.getInstance();
        initSurfaceCallback();
    }

    private void initSurfaceCallback() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
    }

    private void initPlaylist() {
        playIndex = 0;
        // Precondition: the intent carries a non-empty list under this key, since size() and
        // get(0) run on it unchecked.
        imageList = getIntent().getParcelableArrayListExtra("image_urls");
        if (DEBUG) {
            for (int i = 0; i < imageList.size(); i++) {
                Log.w(TAG, "getBundle called:" + playIndex + " " + imageList.get(i).toString());
            }
        }
        String playPath = imageList.get(playIndex).getPath();
        // The seek bar gets the whole list, and its callbacks report a clip index plus a position
        // within that clip.
        previewSeekbar.setDurationPlayer(imageList);
        previewSeekbar.setPreviewSeekBarListener(new PreviewSeekBar.PreviewSeekBarListener() {
            @Override
            public void onTouchEnd(int mIndex, float progress) {
                if (DEBUG) {
                    Log.w(TAG, "mediaPlayer onSeekBarStop:" + mIndex + " " + progress);
                }
                // A touch ending on the clip already loaded and prepared only seeks in place;
                // otherwise the chosen clip is loaded from the touched position, e.g. releasing on
                // index 2 at 3500 while index 0 plays calls playPath with clip 2's path and 3500
                // ms.
                if (playIndex == mIndex && isPrepared) {
                    mediaPlayer.seekTo((int) progress);
                    mediaPlayer.start();
                    // Restarts the progress ticks that onTouchStart removed.
                    progressHandler.sendEmptyMessage(0);
                    controlImg.setImageResource(R.drawable.yulan_stop);
                } else {
                    playIndex = mIndex;
                    playPath(imageList.get(mIndex).getPath(), (int) progress);
                }
            }

            @Override
            public void onTouchStart(int mIndex, float progress) {
                // Stops the ticks so the bar is not moved under the user's finger.
                progressHandler.removeMessages(0);
            }
        });
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "surfaceCreated");
            // Playback starts here rather than in onCreate because setDisplay needs a live
            // surface; savedPosition lets a recreated surface resume mid-clip.
            playPath(imageList.get(playIndex).getPath(), savedPosition);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Remember the position so playback resumes there when the surface comes back
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling it makes playPath build a fresh player and makes the handler and onResume
            // skip it.
            mediaPlayer = null;
        }
    };

    /**
     * Loads url into the shared player and starts it at position milliseconds once it is prepared;
     * every clip change, including seeks to another clip and deletes, goes through here.
     */
    private void playPath(String url, final int position) {
        Log.i(TAG, "play path:" + url);
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            isPrepared = false;
            controlImg.setImageResource(R.drawable.yulan_stop);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer
                    .setDisplay(surfaceView.getHolder());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Seeks first so playback begins at the requested offset; the tick is posted
                    // only if none is pending, so two one-second loops never run at once.
                    mediaPlayer.seekTo(position);
                    mediaPlayer.start();
                    if (!progressHandler.hasMessages(0)) {
                        progressHandler.sendEmptyMessage(0);
                    }
                    // Integer division turns milliseconds into whole seconds, e.g. 65400 ms shows
                    // as 65.
                    updateIndexText(mediaPlayer.getCurrentPosition() / 1000, mediaPlayer.getDuration() / 1000);
                    isPrepared = true;
                }
            });
            // A single clip loops in place; with several, completion hands off to playNext.
            if (imageList.size() == 1) {
                mediaPlayer.setLooping(true);
            } else {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (DEBUG) {
                            Log.d(TAG, "setOnCompletionListener onResume playIndex:" + playIndex);
                        }
                        playNext();
                    }
                });
            }
        } catch (IOException e) {
            // A data-source failure is only logged; isPrepared stays false, so the control button
            // will not start the player.
            e.printStackTrace();
        }
    }

    /**
     * Advances with wrap-around, e.g. with 3 clips index 2 goes to 0, and always starts the next
     * clip from its beginning.
     */
    private void playNext() {
        playIndex++;
        if (playIndex == imageList.size()) {
            playIndex = 0;
        }
        String url = imageList.get(playIndex).getPath();
        playPath(url, 0);
    }

    public void updateIndexText(int currentValue, int total) {
        String text = getString(R.string.index_total, currentValue, total);
        indexTotalTv.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (DEBUG) {
            Log.d(TAG, "onDestroy");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
        playbackHelper.startSending();
        // Tick messages are cleared so none run while paused; onResume posts a new one when a
        // player exists.
        progressHandler.removeCallbacksAndMessages(null);
        if (DEBUG) {
            Log.d(TAG, "onPause");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        playbackHelper.startListening(null);
        wakeLock.acquire();
        if (mediaPlayer != null && !progressHandler.hasMessages(0)) {
            progressHandler.sendEmptyMessage(0);
        }
        if (DEBUG) {
            Log.d(TAG, "onResume");
        }
    }

    @OnClick({R.id.surface_view, R.id.mv_cancel_img, R.id.delete_img, R.id.control_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.surface_view:
                break;
            case R.id.mv_cancel_img:
                // Button clicks are ignored while the seek bar is being dragged.
                if (previewSeekbar.isTouching()) {
                    return;
                }
                onBackPressed();
                break;
            case R.id.delete_img:
                if (previewSeekbar.isTouching()) {
                    return;
                }
                mediaPlayer.pause();
                // Deleting the only remaining file removes it and closes the screen rather than
                // leaving an empty list.
                if (imageList.size() == 1) {
                    new File(imageList.get(0).getPath()).delete();
                    PreviewActivity.this.finish();
                    return;
                }
                // Segment, file and list entry are removed for the same index, and an index now
                // past the end wraps to 0, e.g. deleting index 2 of 3 leaves 2 entries and plays
                // index 0.
                previewSeekbar.removeSegment(playIndex);
                new File(imageList.get(playIndex).getPath()).delete();
                imageList.remove(playIndex);
                if (playIndex == imageList.size()) {
                    playIndex = 0;
                }
                playPath(imageList.get(playIndex).getPath(), 0);
                break;
            case R.id.control_img:
                if (previewSeekbar.isTouching()) {
                    return;
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        controlImg.setImageResource(R.drawable.yulan1_play);
                    } else if (isPrepared) {
                        mediaPlayer.start();
                        controlImg.setImageResource(R.drawable.yulan_stop);
                    }
                }
                break;
        }
    }

    /**
     * Refreshes the seek bar and the time text once a second while playing.
     */
    public class ProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled, and the loop ends once the player is gone; while paused
            // it keeps rescheduling without moving the bar.
            if (msg.what == 0 && mediaPlayer != null) {
                if (DEBUG) {
                    Log.i(TAG, "mediaPlayer.getDuration(): " + mediaPlayer.getCurrentPosition());
                }
                if (mediaPlayer.isPlaying()) {
                    // The clip index is passed so the bar can place the position inside that
                    // clip's segment.
                    previewSeekbar.setProgress(playIndex, mediaPlayer.getCurrentPosition());
                    updateIndexText(mediaPlayer.getCurrentPosition() / 1000, mediaPlayer.getDuration() / 1000);
                }
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

}
