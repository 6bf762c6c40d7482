/*
 * Plays one video from the shared gallery list on a SurfaceView, with a seek bar, elapsed and
 * total time text, and play/pause, next, delete and share buttons. Only play() creates and
 * prepares the MediaPlayer. It runs when the surface first appears, on a seek and on button taps.
 * Surface teardown and stopPlayback release the player and set it to null, so each path checks for
 * null first. resumePosition carries the last position across a teardown. Handler message 0
 * refreshes the time and seek bar every 500 ms while playing. onResume and onPause pair the wake
 * lock and the flight-link start/stop calls.
 */
package com.hy.syma.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.GalleryDataStore;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.fragment.GalleryDialogFragment;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.util.DateFormatter;
import com.hy.syma.util.FileShareHelper;
import com.hy.syma.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * @description 视频播放页面
 */

public class PlayerActivity extends BaseActivity {

  private static final String TAG = "PlayerActivity";
  /**
   * Never assigned here, so it stays false and every log call guarded by it is skipped.
   */
  private static boolean debug;
  @BindView(R.id.surface_view)
  SurfaceView surfaceView;
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.video_seekbar)
  SeekBar videoSeekbar;
  @BindView(R.id.back_img)
  ImageView backImg;
  @BindView(R.id.time_tv)
  TextView timeTv;
  @BindView(R.id.control_img)
  ImageView controlImg;
  @BindView(R.id.delete_img)
  ImageView deleteImg;
  @BindView(R.id.next_img)
  ImageView nextImg;
  @BindView(R.id.share_img)
  ImageView shareImg;
  private MediaPlayer mediaPlayer;
  /**
   * Millisecond position saved when the surface is destroyed. Zero means the next surface creation
   * starts playback from the beginning. Prepare and completion set it back to 0.
   */
  private int resumePosition = 0;
  private PowerManager.WakeLock wakeLock;
  private String filePath;//正在播放的视频路径
  private ArrayList<GalleryInfo> galleryInfos;
  private FlightLinkManager mediaHelper;//停止或继续飞机的定时发送
  private TcpDispatcher networkMonitor;
  /**
   * Created on the main thread, so its messages run there. Message 0 is the repeating progress
   * refresh. Message 1 does the same end-of-video reset as the completion listener.
   */
  Handler handler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case 0:
              if (mediaPlayer == null) {
                return;
              }
              int currentPosition = mediaPlayer.getCurrentPosition();
              updateTimeText(currentPosition, mediaPlayer.getDuration());
              videoSeekbar.setProgress(msToSeconds(currentPosition));
              // Reposts itself, so the refresh keeps going until something calls removeMessages(0)
              // or clears the handler's messages.
              sendEmptyMessageDelayed(0, 500);
              break;
            case 1:
              controlImg.setImageResource(R.drawable.src_play);
              resumePosition = 0;
              handler.removeMessages(0);
              updateTimeText(mediaPlayer.getDuration(), mediaPlayer.getDuration());
              videoSeekbar.setProgress(msToSeconds(mediaPlayer.getDuration()));
              break;
          }
        }
      };
  /**
   * Set to -1 until the first prepare finishes. Afterwards it lets a seek rebuild a released
   * player at the chosen point.
   */
  private int duration = -1;//播放时间
  private int playIndex = 0;

  //surfaceView监听
  private SurfaceHolder.Callback surfaceCallback =
      new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
          if (debug) Log.i(TAG, "SurfaceHolder 大小被改变");
        }

        //surfaceView一出现，视频首次播放
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
          if (debug)
            Log.i(
                TAG,
                "SurfaceHolder 被创建" + resumePosition + " " + (mediaPlayer == null));
          // A saved position means the surface came back after a teardown. Playback does not
          // restart by itself and waits for the control button, which calls play(resumePosition).
          if (resumePosition > 0) {
            if (debug) Log.d(TAG, "SurfaceHolder 被创建 pause");
          } else {
            play(0);
          }
        }

        //surfaceView消失，停止视频播放并记录位置
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
          if (debug) Log.i(TAG, "SurfaceHolder 被销毁");
          if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
              mediaPlayer.pause();
            }
            // Saved before release, because the player is set to null below and its position would
            // otherwise be lost.
            resumePosition = mediaPlayer.getCurrentPosition();
            if (debug) Log.i(TAG, "stop 被销毁");
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
          }
        }
      };

  //进度条改变的监听
  private SeekBar.OnSeekBarChangeListener seekBarListener =
      new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          // The zero-max check prevents a division by zero before any prepare has set the seek
          // bar's range.
          if (mediaPlayer != null && seekBar.getMax() != 0) {
            // Progress is in seconds and duration in ms. Example: progress 30 of max 120 on a
            // 120000 ms video gives 30000 ms. The product is taken as a long so it stays in range
            // for long videos.
            int value = (int) (((long) seekBar.getProgress() * mediaPlayer.getDuration()) / seekBar.getMax());
            if (debug) Log.i(TAG, "value:" + value);
            mediaPlayer.seekTo(value);
            mediaPlayer.start();
            handler.removeMessages(1);
            if (!handler.hasMessages(0)) handler.sendEmptyMessage(0);
            controlImg.setImageResource(R.drawable.src_suspended);
          } else if (resumePosition > 0 && duration > 0) {
            int value = (int) ((long) seekBar.getProgress() * duration / seekBar.getMax());
            play(value);
          }
        }
      };

  private int msToSeconds(int msElapsed) {
    // Truncates toward zero. For example, 1999 ms gives 1 second, which matches a seek bar whose
    // max is also in whole seconds.
    return (int) (msElapsed / 1000f);
  }

  /**
   * Reads the start index from the "image_index" extra, defaulting to 0. That index must be within
   * the gallery list, or get throws. Views must already be bound, because the title is set here.
   */
  private void loadIntentData() {
    Intent intent = getIntent();
    playIndex = intent.getIntExtra("image_index", 0);
    galleryInfos = GalleryDataStore.getInstance().getGalleries();
    if (debug) Log.d(TAG, "getBundle called:" + playIndex + " " + galleryInfos.toString());
    filePath = galleryInfos.get(playIndex).getPath();
    titleTv.setText(galleryInfos.get(playIndex).getName());
    updateTimeText(0, 0);
  }

  private void bindListeners() {
    surfaceView.getHolder().addCallback(surfaceCallback);
    videoSeekbar.setOnSeekBarChangeListener(seekBarListener);
  }

  /**
   * Both arguments are in milliseconds. They are truncated to whole seconds before being formatted
   * into the time_indicator string.
   */
  private void updateTimeText(int pCurrentPosition, int pTotalPosition) {
    String text =
        getString(
            R.string.time_indicator,
            DateFormatter.formatSeconds(msToSeconds(pCurrentPosition)),
            DateFormatter.formatSeconds(msToSeconds(pTotalPosition)));
    timeTv.setText(text);
  }

  //从指定位置开始播放视频
  protected void play(final int position) {
    if (debug) Log.d(TAG, "play  " + position);
    handler.removeMessages(1);
    try {
      if (mediaPlayer == null) {
        mediaPlayer = new MediaPlayer();
      }
      mediaPlayer.reset();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setDataSource(filePath);
      mediaPlayer.setDisplay(surfaceView.getHolder());
      if (debug) Log.i(TAG, "开始装载");
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(
          new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
              if (debug) Log.i(TAG, "装载完成");
              mediaPlayer.start();
              int seekPosition = position;
              // A start point within 500 ms of the end restarts from 0. Example: with a duration
              // of 60000, a position of 59700 gives 60200 ≥ 60000, so playback begins at 0.
              if (seekPosition + 500 >= mediaPlayer.getDuration()) {
                seekPosition = 0;
              }
              mediaPlayer.seekTo(seekPosition);
              // The seek bar max is in seconds, matching the units that msToSeconds writes into
              // its progress.
              videoSeekbar.setMax(mediaPlayer.getDuration() / 1000);
              duration = mediaPlayer.getDuration();
              if (debug) Log.i(TAG, "setMax" + mediaPlayer.getDuration());
              updateTimeText(seekPosition, mediaPlayer.getDuration());
              // Cleared so that a later surface creation auto-plays from 0 instead of waiting for
              // the button.
              resumePosition = 0;
              handler.sendEmptyMessage(0);
              controlImg.setImageResource(R.drawable.src_suspended);
            }
          });

      mediaPlayer.setOnCompletionListener(
          new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
              if (debug) Log.i(TAG, "setOnCompletionListener:" + mp.getCurrentPosition() + " / " + mp.getDuration());
              controlImg.setImageResource(R.drawable.src_play);
              resumePosition = 0;
              handler.removeMessages(0);
              updateTimeText(mediaPlayer.getDuration(), mediaPlayer.getDuration());
              videoSeekbar.setProgress(msToSeconds(mediaPlayer.getDuration()));
            }
          });

      mediaPlayer.setOnErrorListener(
          new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
              if (debug) Log.i(TAG, " onError:" + mediaPlayer.getDuration());
              // Releasing the player and setting it to null makes the next play() build a fresh
              // one. Returning false also makes the platform call the completion listener.
              mp.release();
              mediaPlayer = null;
              handler.removeMessages(0);
              return false;
            }
          });
    } catch (Exception e) {
      // Any failure while setting up, such as a bad path, is only printed. Whatever player state
      // remains stays as it is.
      e.printStackTrace();
    }
  }

  //继续播放
  public void resumePlay() {
    // Requires a non-null player whose prepare has already set the seek bar max. start() continues
    // from the paused position, and the 500 ms refresh restarts if it is not already pending.
    if (videoSeekbar.getMax() != 0) {
      int value = (videoSeekbar.getProgress() * mediaPlayer.getDuration()) / videoSeekbar.getMax();
      if (debug) Log.d(TAG, "resumePlay" + value);
      mediaPlayer.start();
      handler.removeMessages(1);
      if (!handler.hasMessages(0)) handler.sendEmptyMessage(0);
      controlImg.setImageResource(R.drawable.src_suspended);
    }
  }

  public void shareFile(String title, String secondTitle, String filePath) {
    // While the TCP dispatcher reports a connection, a toast is shown instead of sharing.
    // Otherwise the file is handed to FileShareHelper with secondTitle.
    if (networkMonitor.isConnected()) {
      ToastUtil.show(this, R.string.switch_valid_network);
    } else {
      FileShareHelper.share(this,new File(filePath),secondTitle);
    }
  }

  protected void stopPlayback() {
    if (debug) Log.d(TAG, "stop");
    // Does nothing if the player was already released by a surface teardown or an error.
    if (mediaPlayer == null) return;
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
    if (debug) Log.d(TAG, " mediaPlayer stop");
    mediaPlayer.stop();
    mediaPlayer.release();
    mediaPlayer = null;
  }

  @SuppressLint("InvalidWakeLockTag")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_player);
    ButterKnife.bind(this);
    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // Acquired in onResume and released in onPause. The flags keep the screen bright while this
    // screen is in front.
    wakeLock =
        powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PlayerActivity");

    networkMonitor = TcpDispatcher.getInstance(this); //监听设备是否连接

    // Must follow ButterKnife.bind, because it writes to the bound title and time views.
    loadIntentData();
    if (debug) Log.d(TAG, "filePath:" + filePath);
    mediaHelper = FlightLinkManager.getInstance();
    // Registering the surface callback here is what starts the first playback, once the surface is
    // created.
    bindListeners();
    soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
    soundPoolHelper.loadSounds();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (debug) Log.d(TAG, "onDestroy");
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with the acquire in onResume. startSending resumes the link traffic that onResume
    // stopped with startListening.
    wakeLock.release();
    mediaHelper.startSending();

    // Removes both the refresh message and any end-of-video message, so neither touches views
    // while the screen is paused.
    handler.removeCallbacksAndMessages(null);
    if (debug) Log.d(TAG, "onPause");
  }

  @Override
  protected void onResume() {
    super.onResume();
    wakeLock.acquire();
    mediaHelper.startListening(null);

    // Shows the play icon, because after a pause the player may have been released by the surface
    // teardown.
    controlImg.setImageResource(R.drawable.src_play);
    if (debug) Log.d(TAG, "onResume");
  }


  @OnClick({
    R.id.back_img,
    R.id.control_img,
    R.id.delete_img,
    R.id.next_img,
    R.id.share_img
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_img:
        onBackPressed();
        break;
      case R.id.control_img:
        // The player is null after a teardown or an error. It is rebuilt at the saved position, or
        // from 0 if none was saved.
        if (mediaPlayer == null) {
          if (debug) Log.d(TAG, "play_img mediaPlayer == null");
          play(resumePosition);
        } else {
          if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (debug) Log.d(TAG, "play_img pause");
            controlImg.setImageResource(R.drawable.src_play);
            handler.removeMessages(0);
          } else {
            if (debug) Log.d(TAG, "play_img resume ");
            resumePlay();
          }
        }
        break;
      // Opens a non-cancelable confirmation dialog. Confirming deletes the file, removes its list
      // entry and leaves the screen. Cancelling only plays the click sound.
      case R.id.delete_img:
        CharSequence dialogTitle = getString(R.string.delete_file);
        Bundle bundle = new Bundle();
        bundle.putString("extra_dialog_title_key", dialogTitle.toString());
        bundle.putBoolean("extra_dialog_cancelable", false);
        mDialogFactory.showConfirmDialog(
            bundle,
            new GalleryDialogFragment.DialogCallback() {
              @Override
              public void onCancel() {
                int buttonSound = soundPoolHelper.buttonSoundId;
                soundPoolHelper.play(buttonSound);
              }

              @Override
              public void onConfirm() {
                int playPosition = playIndex;
                if (debug)
                  Log.d(
                      TAG,
                      " delete_img  playPosition :"
                          + playPosition
                          + "; galleryInfos.size():"
                          + galleryInfos.size());
                // Moves the index back when the last item is deleted. Example: with a list of size
                // 3 and index 2, the index becomes 1 while entry 2 is the one removed.
                if (playIndex == galleryInfos.size() - 1) playIndex--;
                File file = new File(galleryInfos.get(playPosition).getPath());
                file.delete();
                galleryInfos.remove(playPosition);
                PlayerActivity.this.onBackPressed();
                int buttonSound = soundPoolHelper.buttonSoundId;
                soundPoolHelper.play(buttonSound);
              }
            });
        break;
      case R.id.next_img:
        // At the last item, a toast is shown. The break skips the load and goes to the click sound
        // after the switch.
        if (playIndex == galleryInfos.size() - 1) {
          ToastUtil.show(getApplicationContext(), R.string.last_video);
          break;
        }
        playIndex++;
        filePath = galleryInfos.get(playIndex).getPath();
        titleTv.setText(galleryInfos.get(playIndex).getName());
        play(0);
        break;
      case R.id.share_img:
        shareFile("share", "",galleryInfos.get(playIndex).getPath());

        break;
    }
    // Runs after every handled button, including delete, before the dialog is answered.
    soundPoolHelper.play(soundPoolHelper.buttonSoundId);
  }
}
