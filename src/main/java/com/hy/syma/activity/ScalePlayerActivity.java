/*
 * Plays one local video from the shared gallery list on a TextureView and offers share, delete,
 * info and next actions for the item shown. onCreate reads the start index from the intent and
 * takes the list from GalleryDataStore, then picks the first playable item at or after that index,
 * which sets filePath and the title. Playback only begins once the texture surface exists, through
 * playVideo(0). A single MediaPlayer is created lazily, prepared asynchronously and released when
 * the surface is destroyed, and savedPosition carries the position so the play button or seek bar
 * can rebuild it. progressHandler polls the position every 500 ms while playing to drive the time
 * text and the seek bar, whose range is in whole seconds.
 */
package com.hy.syma.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config.CommandType;
import com.hy.syma.config2.GalleryDataStore;
import com.hy.syma.config2.TaskExecutor;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.fragment.ButtonDialogFragment;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.util.CommandBuilder;
import com.hy.syma.util.DateFormatter;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.ToastUtil;
import com.hy.syma.view.ScaleTextureView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 视频播放器
 */
public class ScalePlayerActivity extends BaseActivity {
    /**
     * Gates the verbose Log calls in this class; the video-size, file-length and
     * MediaMetadataRetriever error logs are written regardless.
     */
    private static boolean logEnabled = true;

    @BindView(R.id.surface_view)
    ScaleTextureView mTextureView;
    @BindView(R.id.video_seekbar)
    SeekBar videoSeekbar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.control_img)
    ImageView controlImg;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.next_img)
    ImageView nextImg;
    /**
     * Playback position in ms, captured when the surface is destroyed. A value above zero stops
     * onSurfaceTextureAvailable from autoplaying and lets the play button or a seek resume from
     * there; it is reset to 0 once a player is prepared or completes.
     */
    private int savedPosition = 0;
    /**
     * Length in ms of the last prepared video, -1 until a prepare finishes; the seek listener uses
     * it to map progress to a position after the player has been released.
     */
    private int duration = -1;
    /**
     * Index into galleryInfos of the item shown; share, info, delete and next all read it.
     */
    private int playPosition = 0;

    /**
     * Path opened by playVideo, set only by findPlayableIndex, so it stays null when no playable
     * item was found.
     */
    private String filePath;

    private TcpDispatcher tcpClient;
    private ArrayList<GalleryInfo> galleryInfos ;
    private MediaPlayer mediaPlayer;
    private FlightLinkManager sessionManager;
    /**
     * Keeps the screen bright while this screen is visible; it is acquired in onResume and
     * released in onPause, so those two calls must stay paired.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Wraps the TextureView's SurfaceTexture; null until the texture is available and again after
     * it is destroyed, and playVideo hands it to the player as it is.
     */
    private Surface surface;


    /**
     * Runs on the thread that created the activity. Message 0 is a self-repeating tick that reads
     * the position, updates the text and bar, and reposts itself after 500 ms until mediaPlayer
     * becomes null. Message 1 puts the UI in its end-of-video state with the same steps as the
     * completion listener.
     */
    Handler progressHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (mediaPlayer != null) {
                        int position = mediaPlayer.getCurrentPosition();
                        updateTimeText(position,mediaPlayer.getDuration());
                        // The bar's max is the duration divided by 1000, so progress is in whole
                        // seconds; a position of 12 750 ms gives progress 12.
                        videoSeekbar.setProgress(msToSeconds(position));
                        this.sendEmptyMessageDelayed(0, 500);
                    }
                    break;
                case 1:
                    controlImg.setImageResource(R.drawable.src_play);
                    savedPosition = 0;
                    progressHandler.removeMessages(0);
                    updateTimeText(mediaPlayer.getDuration(), mediaPlayer.getDuration());
                    videoSeekbar.setProgress(msToSeconds(mediaPlayer.getDuration()));
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * Only the end of a drag seeks, so moving the thumb does not issue a seek for every
     * intermediate value.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mediaPlayer != null && seekBar.getMax() != 0) {
                // Seconds on the bar are scaled back to ms through the player's duration over the
                // bar's max, with a long product so it cannot overflow int. Progress 30 of max 120
                // on a 120 500 ms video gives 30 * 120500 / 120 = 30 125 ms.
                int value = (int) ((long) seekBar.getProgress() * mediaPlayer.getDuration() / seekBar
                        .getMax());
                if (logEnabled)
                    Log.i("ScalePlayerActivity", "value:" + value);
                mediaPlayer.seekTo(value);
                mediaPlayer.start();
                // Starting the tick only when none is queued keeps a single 500 ms loop instead of
                // two loops doubling the update rate.
                progressHandler.removeMessages(1);
                if (!progressHandler.hasMessages(0))
                    progressHandler.sendEmptyMessage(0);
                controlImg.setImageResource(R.drawable.src_suspended);
            } else if (savedPosition > 0 && duration > 0) {
                int seekToValue = (int) ((long) seekBar.getProgress() * duration / seekBar
                        .getMax());
                playVideo(seekToValue);
            }
        }
    };

    /**
     * Removes the file at the given path if it exists; a null path or a missing file does nothing.
     */
    private void deleteLocalFile(String imgNamePath) {
        if (null == imgNamePath) return;
        File img = new File(imgNamePath);
        if (img.exists()) {
            img.delete();
        }
    }

    /**
     * The start index comes from the "image_index" extra, defaulting to 0, while the list itself
     * comes from the GalleryDataStore singleton, the same store startActivityWithGallery fills
     * before launching another screen.
     */
    private void initGalleryData() {
        Intent getIntent = getIntent();
        playPosition = getIntent.getIntExtra("image_index", 0);

        galleryInfos = GalleryDataStore.getInstance().getGalleries();
        GalleryDataStore.getInstance().getExtraItems();
        if (logEnabled)
            Log.d("ScalePlayerActivity", "getBundle called:" + playPosition + " " + galleryInfos.toString());
        // A playable index that is found becomes playPosition. If nothing is playable, filePath
        // stays null and the FileInputStream in playVideo throws, which is caught there.
        int foundIndex = findPlayableIndex();
        if (foundIndex >= 0) {
            playPosition = foundIndex;
        }
        // Shows zero elapsed and zero total until a video has been prepared.
        updateTimeText( 0, 0);
    }

    /**
     * 从当前位置开始查找第一个可播放的视频，并设置文件路径和标题
     *
     * @return 找到的位置，没有则返回 -1
     */
    private int findPlayableIndex() {
        // The scan only moves forward from playPosition and never wraps, so items before it are
        // never chosen.
        for (int i = playPosition; i < galleryInfos.size(); i++) {
            if (logEnabled) Log.i("ScalePlayerActivity", "galleryInfos:" + galleryInfos.get(i));
            // Items not flagged isSD play from their stored path as is. The title swaps ".jpg" for
            // ".mp4" in the name, so "clip01.jpg" is shown as "clip01.mp4".
            if (!galleryInfos.get(i).isSD()) {
                filePath = galleryInfos.get(i).getPath();

                String fileName = galleryInfos.get(i).getName().replace(".jpg", ".mp4");
                titleTv.setText(fileName);
                return i;
            } else {
                // An SD item is playable only when a copy under its .mp4 name exists in the SD
                // media directory; otherwise the loop moves to the next item. getInstance is
                // called with this context before the static getSdMediaDir lookup, and its return
                // value is not used.
                DeviceStorage.getInstance(this);
                String secondDir = DeviceStorage.getSdMediaDir(0);
                String fileName = galleryInfos.get(i).getName().replace(".jpg", ".mp4");
                String path = secondDir + "/" + fileName;
                if (new File(path).exists()) {
                    // The item is pointed at the downloaded video, so share, info and delete act
                    // on the file that plays.
                    GalleryInfo item = galleryInfos.get(i);
                    item.setPath(path);
                    filePath = path;
                    titleTv.setText(fileName);

                    if (logEnabled) Log.i("ScalePlayerActivity", "titleTv.setText fileName:" + fileName);
                    return i;
                }
            }
        }
        return -1;

    }

    /**
     * Truncates to whole seconds, so 1 999 ms gives 1.
     */
    private int msToSeconds(int msValue) {
        float floatValue = msValue / 1000.0f;
        return (int) (floatValue);
    }

    /**
     * Returns whole seconds, or -1 when the path is null, the file cannot be read or the duration
     * key is absent; each of these throws inside the try and is swallowed. Integer division
     * truncates, so 65 400 ms gives 65.
     */
    private int getVideoDurationSeconds( String path) {
        int duration = -1;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (path != null) {
                mmr.setDataSource(path);
            }
            // 时长单位为毫秒，换算为秒
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception ex) {
            // 如果文件已损坏，则不能计算其时长
        } finally {
            try {
                // Runs on every path through the try, and release is declared to throw
                // IOException, hence the inner catch.
                mmr.release();
            } catch (IOException e) {
                Log.e("TAG", "MediaMetadataRetriever exception " + e);
            }
        }

        return duration;
    }

    private void initTextureView() {
        try{
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // A new Surface is wrapped each time the texture becomes available. Autoplay
                    // from the start happens only when no position is saved; otherwise the user
                    // resumes with the play button or the seek bar.
                    surface = new Surface(surfaceTexture);
                    if (logEnabled) Log.i("ScalePlayerActivity", "SurfaceHolder 被创建" + savedPosition + " " + (mediaPlayer == null));
                    if (savedPosition > 0) {
                        if (logEnabled) Log.d("ScalePlayerActivity", "SurfaceHolder 被创建 pause");
                    } else {
                        playVideo(0);
                    }
                }
                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

                }
                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    if (logEnabled) Log.i("ScalePlayerActivity", "SurfaceHolder 被销毁");
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        // The position is captured before stopping so playback can restart there,
                        // and nulling the player sends the play button and seek listener down
                        // their rebuild paths.
                        savedPosition = mediaPlayer.getCurrentPosition();
                        if (logEnabled) Log.i("ScalePlayerActivity", "stop 被销毁");
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if (surface != null) {
                        surface.release();
                        surface = null;
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself once
                    // this callback returns.
                    return true;
                }
                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        videoSeekbar.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * Both times arrive in ms, are truncated to seconds, formatted by DateFormatter.formatSeconds
     * and placed as the two arguments of the time_indicator string.
     */
    private void updateTimeText( int elapsedTimeMs, int totalTimeMs) {
        String elapsedTime = DateFormatter.formatSeconds(msToSeconds(elapsedTimeMs));
        String totalTime = DateFormatter.formatSeconds(msToSeconds(totalTimeMs));
        String newText = getString(R.string.time_indicator, elapsedTime, totalTime);
        timeTv.setText(newText);
    }

    /**
     * Only the index travels in the intent's bundle; the list is passed by replacing the
     * GalleryDataStore list just before the activity starts.
     */
    private void startActivityWithGallery( Intent intent, int position,ArrayList<GalleryInfo> galleryInfoList) {
        if (logEnabled)
            Log.i("ScalePlayerActivity", "startActivityByTag:" + position + " " + galleryInfoList.size());
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        intent.putExtras(bundle);
        GalleryDataStore.getInstance().setGalleries(galleryInfoList);
        startActivity(intent);
    }

    /**
     * 发送文件命令
     *
     * @param commandType 命令类型
     * @param deviceId    设备编号
     * @param fileInfos   相关文件
     */
    private void sendFileCommand(final CommandType commandType,  int deviceId, final ArrayList<GalleryInfo> fileInfos) {
        // Building the command and writing it to the TCP client happen inside the task handed to
        // TaskExecutor rather than inline in the click handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String pc_req = CommandBuilder.buildCommand(commandType, deviceId, fileInfos);
                tcpClient.sendText(pc_req);
            }
        });
        TaskExecutor.getInstance().execute(thread);
    }


    /**
     * Reuses or creates the player and sets the surface and a file-descriptor source, then
     * prepares asynchronously; the start position in ms is applied only after prepare. Any
     * exception, such as a null filePath or a missing file, is caught and printed, which leaves
     * the player reset and not playing.
     */
    protected void playVideo( final int position) {
        if (logEnabled) Log.d("ScalePlayerActivity", "play  " + position);
        progressHandler.removeMessages(1);
        try {
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            // MediaPlayer accepts setDataSource only in its idle state, which reset returns it to
            // whether the player is new or reused.
            mediaPlayer.reset();

            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            FileInputStream fis = new FileInputStream(filePath);
            try {
                // MediaPlayer allows the descriptor to be closed as soon as setDataSource returns,
                // so the stream is closed right away in the finally.
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            if (logEnabled) Log.i("ScalePlayerActivity", "开始装载");
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    Log.i("ScalePlayerActivity","===========video================="+width+"   "+height+"    "+mp.getVideoWidth()+"   "+mp.getVideoHeight());
                    // Zero or unknown sizes are ignored, which also keeps the ratio below from
                    // dividing by a zero width.
                    if (mp == null || width <= 0 || height<=0 || mp.getVideoHeight() <=0 ||mp.getVideoWidth()<=0){
                        return;
                    }
                    // 获取视频的高度
                    int videoHeight = mp.getVideoHeight();
                    int videoWidth = mp.getVideoWidth();
                    // The view's height is set to the screen width times height over width. A
                    // 1280x720 video on a 1080-pixel-wide screen gives 0.5625 * 1080 = 607. The
                    // layout params must be ConstraintLayout params for the cast to succeed.
                    float scaleY = videoHeight * 1.0f/(videoWidth*1.0f);
                    // 获取屏幕的分辨率
                    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                    int width1 = wm.getDefaultDisplay().getWidth();// 获取屏幕的宽度
                    int height2 = (int) (width1 * scaleY);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTextureView.getLayoutParams();
                    params.height = height2; // 设置TextureView的高度与获取到的视频高度比例适应
                    mTextureView.setLayoutParams(params);
                }
            });//我们需要在这个监听里面来得到视频的宽高，并且动态去修改它们达到最佳缩放的目的。

            // The prepared callback comes back through this thread's message loop, so attaching
            // the listener right after prepareAsync still catches it.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    if (logEnabled) Log.i("ScalePlayerActivity", "装载完成");
                    mediaPlayer.start();
                    // A start within 500 ms of the end is moved to 0, so a request for 59 700 on a
                    // 60 000 ms video starts over. The bar's range, the stored duration and the
                    // tick all begin here, and savedPosition is cleared.
                    int fix_position = position + 500 >= mediaPlayer.getDuration() ? 0 : position;
                    mediaPlayer.seekTo(fix_position);
                    videoSeekbar.setMax(mediaPlayer.getDuration() / 1000);
                    duration = mediaPlayer.getDuration();
                    if (logEnabled)
                        Log.i("ScalePlayerActivity", "setMax" + mediaPlayer.getDuration());
                    updateTimeText( fix_position, mediaPlayer.getDuration());
                    savedPosition = 0;
                    progressHandler.sendEmptyMessage(0);
                    controlImg.setImageResource(R.drawable.src_suspended);
                }
            });
            // Shows the play icon, stops the tick and pins the time text and bar to the full
            // duration.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (logEnabled)
                        Log.i("ScalePlayerActivity", "setOnCompletionListener:" + mp.getCurrentPosition() + " / " + mp.getDuration());
                    controlImg.setImageResource(R.drawable.src_play);
                    savedPosition = 0;
                    progressHandler.removeMessages(0);
                    updateTimeText( mediaPlayer.getDuration(), mediaPlayer.getDuration());
                    videoSeekbar.setProgress(msToSeconds(mediaPlayer.getDuration()));
                }
            });
            // The failed player is released and nulled, so the next play click builds a new one,
            // and the tick is stopped.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (logEnabled) Log.i("ScalePlayerActivity", " onError what:" + what + " extra:" + extra);
                    mp.release();
                    mediaPlayer = null;
                    progressHandler.removeMessages(0);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //resume
    public void resumePlay() {
        // Expects a non-null mediaPlayer, which the only caller shown checks; a zero max means no
        // prepare has set the range yet, so nothing resumes.
        if (videoSeekbar.getMax() != 0) {
            int value = (videoSeekbar.getProgress() * mediaPlayer.getDuration() / videoSeekbar
                    .getMax());
            if (logEnabled) Log.d("ScalePlayerActivity", "resumePlay" + value);

            mediaPlayer.start();
            progressHandler.removeMessages(1);
            if (!progressHandler.hasMessages(0))
                progressHandler.sendEmptyMessage(0);
            controlImg.setImageResource(R.drawable.src_suspended);
        }
    }

    //stop
    protected void stopPlayer() {
        // Pauses before stopping, then releases and nulls the player so the next play builds a
        // fresh one.
        if (logEnabled) Log.d("ScalePlayerActivity", "stop");
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (logEnabled) Log.d("ScalePlayerActivity", " mediaPlayer stop");
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_player);
        ButterKnife.bind(this);

        // The lock is only created here; onResume acquires it.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                "ScalePlayerActivity");
        tcpClient = TcpDispatcher.getInstance(this);
        // The gallery is read before the texture listener is set, so filePath is ready when
        // onSurfaceTextureAvailable calls playVideo.
        initGalleryData();
        if (logEnabled) Log.d("ScalePlayerActivity", "filePath:" + filePath);

        sessionManager = FlightLinkManager.getInstance();
        initTextureView();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logEnabled) Log.d("ScalePlayerActivity", "onDestroy");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dropping every pending handler message also ends the tick loop while the screen is in
        // the background.
        wakeLock.release();
        sessionManager.startSending();
        progressHandler.removeCallbacksAndMessages(null);
        if (logEnabled) Log.d("ScalePlayerActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        sessionManager.startListening(null);
        // The play icon is shown on every resume, whatever state the player is in.
        controlImg.setImageResource(R.drawable.src_play);
        if (logEnabled) Log.d("ScalePlayerActivity", "onResume");
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.back_img, R.id.share_img, R.id.delete_img, R.id.control_img, R.id.info_img, R.id.next_img})
    public void onViewClicked(View view) {
        // Each case reads playPosition and galleryInfos, so the index must point at the item
        // shown.
        switch (view.getId()) {
            case R.id.back_img:// 返回
                onBackPressed();
                break;
            case R.id.share_img:// 分享
                Intent shareIntent = new Intent(ScalePlayerActivity.this, ShareActivity.class);
                startActivityWithGallery(shareIntent, playPosition, galleryInfos);
                break;
            case R.id.delete_img:// 删除文件
                ButtonDialogFragment dialog = ButtonDialogFragment.create(ScalePlayerActivity.this,
                        R.layout.dialog_choice, new int[]{R.id.cancel_tv, R.id.submit_tv});
                dialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View view, int id, ButtonDialogFragment dialogFragment) {
                        if (id == R.id.submit_tv) {
                            // Deletes the file at the item's path. For an SD item that
                            // findPlayableIndex resolved, this is the downloaded copy. Only paths
                            // containing "/SD/" also delete the local thumbnail under the
                            // thumbnail directory and send DEL_FILE for a one-item list; the
                            // screen then closes, and the list entry itself is not removed here.
                            final int tempIndex = playPosition;
                            if (logEnabled)
                                Log.d("ScalePlayerActivity", " delete_img  playPosition :" + tempIndex
                                        + "; galleryInfos.size():" + galleryInfos.size());


                            String thumbs = galleryInfos.get(tempIndex).getPath();
                            deleteLocalFile(thumbs);
                            if (galleryInfos.get(tempIndex).getPath().contains("/SD/")) {
                                DeviceStorage.getInstance(null);
                                String path = DeviceStorage.getThumbDir(0)
                                        + "/" + galleryInfos.get(tempIndex).getName();
                                deleteLocalFile(path);
                                ArrayList<GalleryInfo> copyImageItems = new ArrayList<>();
                                copyImageItems.add(galleryInfos.get(tempIndex));
                                sendFileCommand(CommandType.DEL_FILE, 2, copyImageItems);
                            }
                            onBackPressed();
                        }
                        // Both the cancel and the submit button close the dialog.
                        dialogFragment.dismiss();
                    }
                });
                dialog.setText2(getString(R.string.delete_file), R.id.content_tv);
                dialog.showDialog();
                break;
            case R.id.control_img:
                // Three states: no player means the resources were released and playback is
                // rebuilt at savedPosition, a playing player pauses and stops the tick, and a
                // paused one resumes.
                if (mediaPlayer == null) {
                    if (logEnabled) Log.d("ScalePlayerActivity", "play_img mediaPlayer == null");
                    //清理了资源，只有重新play
                    playVideo( savedPosition);
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if (logEnabled) Log.d("ScalePlayerActivity", "play_img pause");
                    controlImg.setImageResource(R.drawable.src_play);
                    progressHandler.removeMessages(0);
                } else {
                    if (logEnabled) Log.d("ScalePlayerActivity", "play_img resume ");
                    resumePlay();
                }

                break;
            case R.id.info_img:
                int index = playPosition;
                // The format is the text after the last dot of the .mp4-swapped name, so a name
                // ending in .jpg reports "mp4".
                String fileName = galleryInfos.get(index).getName().replace(".jpg", ".mp4");
                // 1.格式
                String format = fileName.substring(fileName.lastIndexOf(".") + 1);
                // 2.大小
                String path = galleryInfos.get(index).getPath();
                // 4.时间
                String time = DateFormatter.formatDate(galleryInfos.get(index).getLastModified());
                long fileS = new File(path).length();
                Log.i("ScalePlayerActivity", "path:" + path + "; length" + fileS);
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String fileSizeString = "";
                // Integer division decides the unit, so files of at least 1 MiB show MB with two
                // decimals and smaller ones show KB. 5 452 595 bytes gives "5.20M", and 512 000
                // bytes gives "500.00k".
                if (fileS / 1024 / 1024 > 0) {
                    fileSizeString = df.format(fileS / 1024.0f / 1024.0f) + "M";
                } else {
                    fileSizeString = df.format(fileS / 1024.0f) + "k";
                }
                // 3.尺寸
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                String height = null;
                String width = null;
                try {
                    mmr.setDataSource(path);
                    height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                } catch (Exception ex) {
                    Log.e("ScalePlayerActivity", "MediaMetadataRetriever exception " + ex);
                } finally {
                    try {
                        mmr.release();
                    } catch (IOException e) {
                        Log.e("TAG", "MediaMetadataRetriever exception " + e);
                    }
                }
                // If the metadata read fails, width and height stay null and the text reads
                // "null*null".
                String videoSize = width + "*" + height;
                // 5.时长
                int duration = getVideoDurationSeconds( path);
                // Formats as m:ss with the seconds zero-padded, so 125 s gives "2:05".
                String durationS = (duration / 60) + ":" + (duration % 60 >= 10 ? (duration % 60 ) : ("0" + duration % 60));

                //=========================
                ButtonDialogFragment dialog1 = ButtonDialogFragment.create(ScalePlayerActivity.this,
                        R.layout.dialog_file_info, new int[]{R.id.constraint_layout});
                dialog1.setListener(new ButtonDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View view, int id, ButtonDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                });
                dialog1.setText2(durationS, R.id.duration_tv);
                dialog1.setText2(time, R.id.date_tv);
                dialog1.setText2(format, R.id.format_tv);
                dialog1.setText2(fileSizeString, R.id.size_tv);
                dialog1.setText2(videoSize, R.id.size_pix_tv);
                dialog1.showDialog();
                break;
            case R.id.next_img:
                // At the last index the search is skipped and only the toast appears.
                if (playPosition == galleryInfos.size() - 1) {
                    ToastUtil.show(getApplicationContext(), R.string.last_video);
                    return;
                }
                // The index moves past the current item before searching. If the search succeeds,
                // playPosition becomes the playable index it found; otherwise it goes back to the
                // item shown.
                playPosition++;
                int newIndex = findPlayableIndex();
                if (newIndex >= 0) {
                    playPosition = newIndex;
                    // The new video starts from 0 on the same surface, and playVideo resets the
                    // existing player before loading the new file.
                    playVideo(0);
                } else {
                    playPosition--;
                    ToastUtil.show(getApplicationContext(), R.string.last_video);
                }
                break;
            default:
                break;
        }
    }
}
