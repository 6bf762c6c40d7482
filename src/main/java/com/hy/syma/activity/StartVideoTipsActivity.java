/*
 * Runs a four-step video tutorial in which each step plays a muted, looping clip chosen by the
 * step number and the device language. showStep updates the step tabs, the button label and the
 * tips controls, then builds the clip path and passes it to playVideo. Playback waits for the
 * surface: surfaceCreated starts the current step, and surfaceDestroyed releases the player. After
 * preparation, a handler message repeats every 100 ms to move the seek bar, and it stops once the
 * player is null. On the last step, the start button saves the checkbox state and opens
 * MainActivity.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;

import java.io.File;

public class StartVideoTipsActivity extends BaseActivity {


    @OnClick({R.id.back_img, R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.start_tv, R.id.select_iv, R.id.video_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.step1:
                step = 1;
                showStep(false);
                break;
            case R.id.step2:
                step = 2;
                showStep(false);
                break;
            case R.id.step3:
                step = 3;
                showStep(false);
                break;
            case R.id.step4:
                step = 4;
                showStep(false);
                break;
            case R.id.start_tv:
                // Example: pressing at step 2 sets step 3 and plays its clip; pressing at step 4
                // leaves instead.
                if (step < 4) {
                    step += 1;
                    showStep(false);
                } else {
                    // The checkbox's selected state is what gets stored as the start-tips
                    // preference.
                    AppPreferences.getInstance(this).setStartTips(selectIv.isSelected());
                    startActivity(new Intent(StartVideoTipsActivity.this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.select_iv:
                selectIv.setSelected(!selectIv.isSelected());
                break;
            case R.id.video_btn:
                // Selected means paused: the first tap pauses, the next resumes.
                videoBtn.setSelected(!videoBtn.isSelected());
                if (videoBtn.isSelected()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                break;
        }
    }

    @BindView(R.id.back_img)
    LinearLayout backImg;
    @BindView(R.id.step1)
    TextView step1;
    @BindView(R.id.step2)
    TextView step2;
    @BindView(R.id.step3)
    TextView step3;
    @BindView(R.id.step4)
    TextView step4;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.video_btn)
    ImageView videoBtn;
    @BindView(R.id.video_seekbar)
    SeekBar videoSeekbar;
    @BindView(R.id.select_iv)
    ImageView selectIv;
    @BindView(R.id.start_tv)
    TextView startTv;
    /**
     * Ranges 1 to 4 and is changed only by the step tabs and the start button; it starts at 1 so
     * the first surface shows step 1.
     */
    int step = 1;
    private MediaPlayer mediaPlayer;

    /**
     * Gates the Log.i calls in this class.
     */
    private boolean debugEnabled = true;

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Skips the seek when there is no player or the bar's max is 0, e.g. after a zero
            // duration was set in onPrepared.
            if (mediaPlayer != null && seekBar.getMax() != 0) {
                // Progress is in milliseconds because onPrepared sets the bar's max to the clip
                // duration.
                int value = seekBar.getProgress();
                if (debugEnabled) {
                    Log.i("StartVideoTipsActivity", "value:" + value);
                }

                // API 26 added seekTo with a mode; SEEK_CLOSEST lands on the exact frame, while
                // older systems use the player's default seek.
                if (Build.VERSION.SDK_INT >= 26) {
                    mediaPlayer.seekTo(value, MediaPlayer.SEEK_CLOSEST);
                } else {
                    mediaPlayer.seekTo(value);
                }
                mediaPlayer.start();
                // Dragging always resumes playback, so the button returns to its playing state.
                videoBtn.setSelected(false);
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each pass copies the position to the bar and queues the next message 100 ms later.
            // The chain ends when mediaPlayer is null, as after surfaceDestroyed.
            if (msg.what == 0) {
                if (mediaPlayer != null) {
                    int position = mediaPlayer.getCurrentPosition();
                    videoSeekbar.setProgress(position);
                    handler.sendEmptyMessageDelayed(0, 100);
                }
            }
        }
    };
    boolean isGerman;

    protected void playVideo(String playVideoPath) {
        try {

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setDataSource(playVideoPath);
            mediaPlayer.setDisplay(surfaceView.getHolder());
            if (debugEnabled) {
                Log.i("StartVideoTipsActivity", "开始装载");
            }
            // Preparation runs asynchronously; playback begins only in onPrepared.
            mediaPlayer.prepareAsync();


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer player) {
                    if (debugEnabled) {
                        Log.i("StartVideoTipsActivity", "装载完成");
                    }
                    // Both channels are set to 0, so clips always play silently.
                    player.setVolume(0, 0);
                    mediaPlayer.start();
                    videoSeekbar.setMax(mediaPlayer.getDuration());
                    // A running chain always has one pending message 0, so this check stops a step
                    // change from starting a second, faster chain.
                    if (!handler.hasMessages(0)) {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarting from 0 loops the clip until the step changes or the player is
                    // released.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    if (debugEnabled) {
                        Log.i("StartVideoTipsActivity", " onError:" + mediaPlayer.getDuration());
                    }
                    // Stops the progress polling; the player is kept and reused by the next
                    // playVideo call.
                    handler.removeMessages(0);
                    // Returning true marks the error as handled, so MediaPlayer does not call the
                    // completion listener for it.
                    return true;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the step controls, then loads the step's clip unless init is true.
     */
    private void showStep(boolean init) {
        // Example: at step 3 on a German locale, the path ends in StartVideo/step3_de.mp4 under
        // the app's files directory.
        String playVideoPath = getFilesDir().getAbsolutePath() + File.separator + "StartVideo/";

        switch (step) {
            case 1:
                tipsTv.setVisibility(View.GONE);
                selectIv.setVisibility(View.GONE);
                startTv.setText("Next");
                if (isGerman) {
                    playVideoPath += "step1_de.mp4";
                } else {
                    playVideoPath += "step1_en.mp4";
                }

                step1.setSelected(true);
                step2.setSelected(false);
                step3.setSelected(false);
                step4.setSelected(false);

                break;
            case 2:
                startTv.setText("Next");
                tipsTv.setVisibility(View.GONE);
                selectIv.setVisibility(View.GONE);
                if (isGerman) {
                    playVideoPath += "step2_de.mp4";
                } else {
                    playVideoPath += "step2_en.mp4";
                }

                step1.setSelected(false);
                step2.setSelected(true);
                step3.setSelected(false);
                step4.setSelected(false);

                break;
            case 3:
                startTv.setText("Next");
                tipsTv.setVisibility(View.GONE);
                selectIv.setVisibility(View.GONE);
                if (isGerman) {
                    playVideoPath += "step3_de.mp4";
                } else {
                    playVideoPath += "step3_en.mp4";
                }

                step1.setSelected(false);
                step2.setSelected(false);
                step3.setSelected(true);
                step4.setSelected(false);
                break;
            case 4:
                startTv.setText("Go");
                tipsTv.setVisibility(View.VISIBLE);
                selectIv.setVisibility(View.VISIBLE);
                if (isGerman) {
                    playVideoPath += "step4_de.mp4";
                } else {
                    playVideoPath += "step4_en.mp4";
                }

                step1.setSelected(false);
                step2.setSelected(false);
                step3.setSelected(false);
                step4.setSelected(true);

                break;
        }
        // Every new clip starts playing, so the pause toggle is reset.
        videoBtn.setSelected(false);
        if (!init) {
            playVideo(playVideoPath);
        }
    }


    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Runs each time the surface is created again, restarting the current step's clip in a
            // new player.
            showStep(false);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (debugEnabled) {
                Log.i("StartVideoTipsActivity", "SurfaceHolder 被销毁");
            }
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                if (debugEnabled) {
                    Log.i("StartVideoTipsActivity", "stop 被销毁");
                }
                // The player is stopped, released and nulled, which ends the handler chain; the
                // next playVideo creates a fresh player.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    };
    private void bindListeners() {
        surfaceView.getHolder().addCallback(surfaceCallback);
        videoSeekbar.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("StartVideoTipsActivity", "onCreate");
        setContentView(R.layout.activity_start_video_tips);
        ButterKnife.bind(this);
        // Only a language code of exactly de selects the German clips; any other language gets
        // English.
        isGerman = AppPreferences.getLocale(this).getLanguage().equals("de");
        // Must follow ButterKnife.bind, which assigns surfaceView and videoSeekbar.
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending poll message so the handler no longer touches the seek bar after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("StartVideoTipsActivity", "onPause");
        // Only pauses here; onResume does not restart playback.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("StartVideoTipsActivity", "onResume");
    }
}
