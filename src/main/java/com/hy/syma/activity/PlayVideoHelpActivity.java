/*
 * Plays a help video from the app's files directory, choosing the German file when the locale
 * language is "de" and the English one otherwise. Once the player is prepared, playback starts,
 * the seekbar maximum is set to the duration in milliseconds, and progressHandler starts polling.
 * Each poll refreshes the time labels and seekbar every 500 ms. Releasing the seekbar seeks the
 * video and makes sure exactly one polling chain is running. The back image opens
 * StartVideoTipsActivity, and onDestroy drops all pending handler messages.
 */
package com.hy.syma.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.view.VideoFullScreen;
import com.hy.syma.util.DateFormatter;

import java.io.File;

public class PlayVideoHelpActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoFullScreen videoView;
    @BindView(R.id.time_start_tv)
    TextView timeStartTv;
    @BindView(R.id.video_seekbar)
    SeekBar videoSeekbar;
    @BindView(R.id.time_end_tv)
    TextView timeEndTv;

    /**
     * Only controls the log line written when the seekbar is released.
     */
    private boolean loggingEnabled = true;
    boolean isGerman;
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (videoView != null) {
                // The maximum stays 0 until onPrepared sets it, so a drag before the video is
                // ready does nothing.
                if (seekBar.getMax() != 0) {
                    int value = seekBar.getProgress();
                    if (loggingEnabled) {
                        Log.i("PlayVideoHelpActivity", "value:" + value);
                    }
                    videoView.seekTo(value);

                    // Message 0 is sent only when none is queued, so repeated seeks never start a
                    // second polling chain.
                    progressHandler.removeMessages(1);
                    if (!progressHandler.hasMessages(0)) {
                        progressHandler.sendEmptyMessage(0);
                    }
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (videoView != null) {
                        int currentPosition = videoView.getCurrentPosition();
                        updateTimeLabels(currentPosition, videoView.getDuration());

                        videoSeekbar.setProgress(currentPosition);

                        // Message 0 reschedules itself every 500 ms. onError and onDestroy stop
                        // the chain by removing the queued message.
                        sendEmptyMessageDelayed(0, 500);
                    }
                    break;
                case 1:
                    progressHandler.removeMessages(0);
                    updateTimeLabels(videoView.getDuration(), videoView.getDuration());
                    videoSeekbar.setProgress(toSeconds(videoView.getDuration()));
                    break;
                default:
                    break;
            }
        }
    };

    private void setupVideo() {

        String path = isGerman ? getFilesDir().getAbsolutePath() + File.separator
                + "StartVideo/F11MINI_de_output.mp4"
                : getFilesDir().getAbsolutePath() + File.separator
                + "StartVideo/F11MINI_en_output.mp4";

        videoView.setVideoPath(path);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();

                progressHandler.sendEmptyMessage(0);

                // The maximum is in milliseconds, matching getCurrentPosition, so a duration of
                // 90000 ms gives a maximum of 90000 and positions need no conversion.
                videoSeekbar.setMax(mp.getDuration());
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.resume();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressHandler.removeMessages(0);
                // Returning false tells MediaPlayer the error was not handled, so it also calls
                // the completion listener.
                return false;
            }
        });

        videoSeekbar.setOnSeekBarChangeListener(seekListener);
    }

    /**
     * Example: a position of 65400 with a duration of 120000 gives 65 s on the left and "-" before
     * 54 s on the right, since 54600 ms truncates to 54.
     */
    private void updateTimeLabels(int currentPosition, int duration) {
        timeStartTv.setText(DateFormatter.formatSeconds(toSeconds(currentPosition)));

        timeEndTv.setText(String.format("-%s", DateFormatter.formatSeconds(toSeconds(duration - currentPosition))));
    }

    private int toSeconds(int mills) {
        // Truncates toward zero, so 1999 ms becomes 1.
        return (int) (mills / 1000f);
    }

    @OnClick(R.id.back_img)
    public void onClick(View view) {
        if(view.getId() == R.id.back_img) {
            Intent intent = new Intent(this, StartVideoTipsActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PlayVideoHelpActivity", "onCreate");
        setContentView(R.layout.activity_play_video_help);
        ButterKnife.bind(this);

        isGerman = AppPreferences.getLocale(this).getLanguage().equals("de");

        setupVideo();
    }

    @Override
    protected void onDestroy() {
        // Clearing every queued message stops the 500 ms poll from touching the views after the
        // activity is destroyed.
        progressHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("PlayVideoHelpActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("PlayVideoHelpActivity", "onResume");
    }
}
