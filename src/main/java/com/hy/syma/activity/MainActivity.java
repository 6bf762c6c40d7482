/*
 * One FlySendInfo, sendInfo, is the screen's command state: the stick listeners, which get this
 * screen, and the buttons change it, and each change ends in sendCommand, which hands it to
 * FlightLinkManager. One-shot flags (unlock, takeoff, land, stop, go home, point fly) are set,
 * sent, and cleared a second later by a message on handler. Drone reports arrive through the
 * FlyDataListener callbacks, which post their screen work with runOnUiThread, compare each report
 * with the previous one to play voice prompts, and open or close a flight record. Video runs
 * NativeVideo into YuvDecodeCallback and MediaCodec, then setMediaFrame, then framePump every 40
 * ms to the RenderThread, which also serves the MV pickers, phone recording and snapshots.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.MVARAdapter;
import com.hy.syma.adapter.MVFilterAdapter;
import com.hy.syma.adapter.MVScreenAdapter;
import com.hy.syma.callback2.FlyDataListener;
import com.hy.syma.config.CommandType;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.database.FlyDBHelper;
import com.hy.syma.database.FlyRecord;
import com.hy.syma.fragment.CircleSetFragment;
import com.hy.syma.fragment.DefWayPointFragment;
import com.hy.syma.fragment.FlyCameraParamFragment;
import com.hy.syma.fragment.FlyRecordParamFragment;
import com.hy.syma.fragment.FlySetFragment;
import com.hy.syma.fragment.PreviewFragment;
import com.hy.syma.fragment.RadiusSettingFragment;
import com.hy.syma.fragment.SettingDialogFragment;
import com.hy.syma.fragment.SlideUnlockFragment;
import com.hy.syma.fragment.StartTipsFragment;
import com.hy.syma.fragment.WayPointFragment;
import com.hy.syma.input.LeftRockerListener;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.input.RightRockerListener;
import com.hy.syma.model.AacInfo;
import com.hy.syma.model.MusicManagerInfo;
import com.hy.syma.mv.MVMusicFragment;
import com.hy.syma.mv.MusicChangeListener;
import com.hy.syma.mv.MusicChangeNotifier;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.util.CommandBuilder;
import com.hy.syma.util.Utils2;
import com.hy.syma.view.CompassView;
import com.hy.syma.view.RockerControlSuperView;
import com.hy.syma.view.RockerControlView;
import com.hy.syma.view.SensoryLeftView;
import com.hy.syma.view.TrailLayoutView;
import com.hy.syma.view.VisionAVORectView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.List;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import com.hy.syma.arBase.SurfaceViewAPI18;
import com.hy.syma.audio.AudioRecordTask;
import com.hy.syma.codec.YuvDecodeCallback;
import com.hy.syma.config.DroneAddress;
import com.hy.syma.filter.FilterManager;
import com.hy.syma.filter2.FrameListener;
import com.hy.syma.record.Mp4Recorder;
import com.hy.syma.render.RenderThread;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.MediaNotifier;
import org.libsdl.app.NativeVideo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.libsdl.app.FlyReceiveBaseInfo;
import org.libsdl.app.FlyReceiveGPSInfo;
import org.libsdl.app.FlyReceiveInfo;
import org.libsdl.app.FlyReceiveTmpInfo;
import org.libsdl.app.FlySendBaseInfo;
import org.libsdl.app.FlySendCircleInfo;
import org.libsdl.app.FlySendInfo;

/**
 * The flight screen: two sticks and the flight buttons drive one FlySendInfo that the flight link
 * streams to the drone, the drone's frames are shown, and the map of MapActivity sits in a corner.
 */
public class MainActivity extends MapActivity implements FlyDataListener, View.OnClickListener {

    /**
     * The what-code of the delayed message that sendOneShot schedules and handler's handleMessage
     * answers by clearing the one-shot flags.
     */
    private static final int MSG_RESET_ONE_SHOT = 1;
    // the settings dialog labels index 1 as 2.7K@25FPS (its default) and index 0 as 2K@50FPS; the
    // camera dialog looks for "25fps" in a record option
    private static final String[] RECORD_OPTIONS = {"2K@50fps", "2.7K@25fps"};
    /**
     * Indexes into this list are sent with CMD_CAMERA_RESO_FPS_SET and stored as the steam index;
     * the record dialog's 25fps rule moves the stream from index 1 or 2 to index 0.
     */
    private static final String[] STEAM_OPTIONS = {"720P@25fps", "720P@30fps", "2K@25fps"};

    /**
     * 7 is target tracking: a tap on the video picks the target.
     */
    public static int currentMode = 0;
    /**
     * Set only by showMvPicker: the first is true while a picker is shown, the second only while
     * the shown picker is the filter one.
     */
    public boolean isShowingMv, isShowingFilter;

    /**
     * The single command record for the drone, also handed to the stick listeners through
     * getSendInfo; a change reaches the drone only with the next sendCommand.
     */
    private final FlySendInfo sendInfo = new FlySendInfo();
    private FlightLinkManager flightLink;
    private SoundPlayer soundPlayer;
    private AppPreferences settings;

    private RockerControlSuperView rockerLayout;
    private RockerControlView leftRocker, rightRocker;
    private SensoryLeftView sensoryLeft;
    private CompassView compassView;
    private VisionAVORectView avoRectView;
    private TrailLayoutView trailView;
    private TextView statusTv;

    /**
     * Only a reference to the decoder's buffer is kept here; framePump copies it out on each tick.
     */
    private ByteBuffer mediaFrame;
    private int mediaWidth, mediaHeight;

    /**
     * Toggle states of the video, circle, follow and hide buttons; circling turns true only once
     * the circle dialog is confirmed.
     */
    private boolean recording, circling, following, sticksHidden;
    /**
     * Values of the previous report, compared in onInfo so each prompt and flight start or end
     * fires on a change, not on every report.
     */
    private FlyReceiveInfo lastInfo;
    private int lastLowBat, lastModeGps, lastGoHome, lastArmed;
    /**
     * Limits from the last base report; a value of 0 turns its voice prompt off, since onGpsInfo
     * checks each for being above 0.
     */
    private int maxHigh, maxDistanceLimit;
    /**
     * Each limit prompt sounds once when the limit is reached and is re-armed once the value drops
     * back under it.
     */
    private boolean heightLimitPlayed, distanceLimitPlayed;

    // 本次飞行记录
    private long flightStart;
    /**
     * Non-null only between an arm and a disarm, or until onDestroy; the three floats are the
     * largest values seen in that flight.
     */
    private FlyRecord flyRecord;
    private float flightDistance, flightAltitude, flightSpeed;
    private int photoCount, videoCount;

    /**
     * Runs on the main looper, so the one-shot reset and framePump change sendInfo and read frames
     * on the same thread as the buttons.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RESET_ONE_SHOT) {
                // Every one-shot flag is cleared together, set or not, and then sent, so the drone
                // sees each press released; a stop pressed at 0 ms goes out as 1 and, at 1000 ms,
                // as 0.
                sendInfo.setLockUnlock(0);
                sendInfo.setAutoTakeoff(0);
                sendInfo.setAutoLand(0);
                sendInfo.setStop(0);
                sendInfo.setGoHome(0);
                sendInfo.setPointFly(0);
                sendCommand();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settings = AppPreferences.getInstance(this);
        soundPlayer = SoundPlayer.getInstance(getApplicationContext());
        soundPlayer.loadSounds();
        flightLink = FlightLinkManager.getInstance();
        // currentMode is static and outlives any one screen, so each new flight screen starts out
        // of tracking mode.
        currentMode = 0;

        placeholderView = findViewById(R.id.placeholder_view);
        toggleIcon = findViewById(R.id.toggle_icon);
        largeContainer = findViewById(R.id.large_container);
        smallContainer = findViewById(R.id.small_container);
        controlPanel = findViewById(R.id.control_panel);
        overlayLayout = findViewById(R.id.overlay_layout);
        mapFrame = findViewById(R.id.map_frame);
        amapView = findViewById(R.id.amap_view);
        collapsedLayoutParams = (ConstraintLayout.LayoutParams) smallContainer.getLayoutParams();
        expandedLayoutParams = (ConstraintLayout.LayoutParams) largeContainer.getLayoutParams();
        fullWidth = getResources().getDisplayMetrics().widthPixels;
        fullHeight = getResources().getDisplayMetrics().heightPixels;
        // The stored default radius is also the compass scale in onGpsInfo, and
        // onSettingsConfirmed of the flight-settings dialog replaces it.
        maxRadius = settings.getDefRadius();
        amapView.onCreate(savedInstanceState);
        initAmap();
        // MainActivity's override also raises the MV picker, but initMv has not run yet, so
        // mvPickerView is still null and the override's null check skips it.
        bringLayersToFront(isMapLocked);
        // over the small video, shown only while the map is enlarged: a tap makes the map small again
        placeholderView.setOnClickListener(v -> {
            // isMapLocked true is the small-map state, the only one in which refreshSticks shows
            // the sticks.
            isMapLocked = true;
            switchMapLayout(true);
        });

        rockerLayout = findViewById(R.id.rocker_layout);
        leftRocker = findViewById(R.id.left_rocker);
        rightRocker = findViewById(R.id.right_rocker);
        sensoryLeft = findViewById(R.id.sensory_left);
        // One listener instance is shared by the left stick and sensoryLeft, so both write the
        // same channels of sendInfo whichever is shown.
        LeftRockerListener leftListener = new LeftRockerListener(this);
        // Both sticks report 0..256 on each axis, the range their listeners map onto the command
        // channels.
        leftRocker.setXRange(0, 256);
        leftRocker.setYRange(0, 256);
        leftRocker.setOnMoveChangeListener(leftListener);
        rightRocker.setXRange(0, 256);
        rightRocker.setYRange(0, 256);
        rightRocker.setOnMoveChangeListener(new RightRockerListener(this));
        sensoryLeft.setRangeX(0, 256);
        // this stick has no dead zone: its throttle keeps to scaleChannel's lower part, 0..120, 60 neutral
        sensoryLeft.setRangeY(0, 120);
        sensoryLeft.setOnMoveChangeListener(leftListener);

        compassView = findViewById(R.id.compass_view);
        avoRectView = findViewById(R.id.avo_rect_view);
        statusTv = findViewById(R.id.status_tv);
        statusTv.setVisibility(settings.isShowOsd() ? View.VISIBLE : View.GONE);
        trailView = findViewById(R.id.trail_view);
        trailView.setTrailListener(new TrailLayoutView.TrailListener() {
            @Override
            public void onPathReady(String json) {
                // The drawn path arrives as JSON and goes to the drone as text over the TCP
                // dispatcher, not inside sendInfo.
                TcpDispatcher.getInstance(getApplicationContext()).sendText(json);
            }
        });

        // Each id gets this screen as its click listener and has a case in onClick; every id must
        // exist in activity_main, or findViewById returns null and setting the listener throws.
        int[] buttons = {R.id.back_btn, R.id.unlock_btn, R.id.land_btn, R.id.stop_btn, R.id.home_btn,
                R.id.flip_btn, R.id.speed_btn, R.id.headless_btn, R.id.gps_btn, R.id.fast_btn,
                R.id.trim_left_btn, R.id.trim_right_btn, R.id.trim_forward_btn, R.id.trim_back_btn,
                R.id.photo_btn, R.id.video_btn, R.id.follow_btn, R.id.circle_btn, R.id.def_point_btn,
                R.id.point_btn, R.id.point_fly_btn, R.id.trail_btn, R.id.track_btn, R.id.throttle_btn,
                R.id.hide_btn, R.id.avo_btn, R.id.fly_set_btn, R.id.camera_set_btn, R.id.record_set_btn,
                R.id.setting_dialog_btn, R.id.setting_btn, R.id.tips_btn, R.id.gallery_btn,
                R.id.calibration_btn, R.id.calibration2_btn, R.id.video_help_btn,
                R.id.explain_btn, R.id.preview_btn};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        View.OnTouchListener ptzListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按住云台转动，松开停止
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The up button drives the gimbal with 255 and the down button with 0;
                    // releasing either sends 128, the value set as neutral at the end of onCreate.
                    sendInfo.setPTZ_V(v.getId() == R.id.ptz_up_btn ? 255 : 0);
                    sendCommand();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    sendInfo.setPTZ_V(128);
                    sendCommand();
                }
                // Returning false leaves the event to the button's own handling, so it still shows
                // its pressed state.
                return false;
            }
        };
        findViewById(R.id.ptz_up_btn).setOnTouchListener(ptzListener);
        findViewById(R.id.ptz_down_btn).setOnTouchListener(ptzListener);

        initMv();

        // The gimbal starts at 128 on both axes and GPS mode at 1, and this state is sent once
        // before the video path starts.
        sendInfo.setPTZ_H(128);
        sendInfo.setPTZ_V(128);
        sendInfo.setGpsMode(1);
        sendCommand();
        initVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is registered for drone reports each time it comes to the front; the
        // callbacks below are what it receives.
        flightLink.startListening(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        flightLink.startSending();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending one-shot resets and the framePump chain are dropped first, so none runs after
        // the screen is gone.
        handler.removeCallbacksAndMessages(null);
        releaseVideo();
        // A flight still under way when the screen closes is written to the records here, not
        // lost.
        saveFlight();
        currentMode = 0;
        // The same listener object added in initMv is removed, so the notifier no longer holds
        // this screen.
        MusicChangeNotifier.getInstance().removeListener(musicListener);
    }

    public FlySendInfo getSendInfo() {
        // The live object is returned, not a copy, so a caller's changes go out with the next
        // sendCommand.
        return sendInfo;
    }

    public void sendCommand() {
        flightLink.sendCommand(sendInfo);
    }

    /**
     * Called by the right stick after a long pull-down in MV mode, which leaves that mode.
     */
    public void onModeReset() {
        // Only the mode is reset here; the stick that calls this has already put its values into
        // sendInfo, and they go out with this send.
        currentMode = 0;
        sendCommand();
    }

    /**
     * Keeps the last decoded frame (I420, width x height) for the video renderer.
     */
    public void setMediaFrame(ByteBuffer frame, int width, int height) {
        mediaFrame = frame;
        mediaWidth = width;
        mediaHeight = height;
        // framePump reposts itself every 40 ms, so removing it before posting keeps a single chain
        // running; without this each new frame would start another one.
        handler.removeCallbacks(framePump);
        handler.post(framePump);
    }

    private void sendOneShot() {
        // The pending reset is replaced, so the last one-shot keeps its full second; a stop at 0
        // ms and a go-home at 600 ms are both cleared at 1600 ms.
        sendCommand();
        handler.removeMessages(MSG_RESET_ONE_SHOT);
        handler.sendEmptyMessageDelayed(MSG_RESET_ONE_SHOT, 1000);
    }

    private void sendTcp(CommandType type, int param) {
        // Camera commands go as text built by CommandBuilder over TCP, apart from the flight
        // commands in sendInfo.
        TcpDispatcher.getInstance(getApplicationContext()).sendText(CommandBuilder.buildCommand(type, param));
    }

    private Bundle optionArguments() {
        Bundle bundle = new Bundle();
        // The keys the option dialogs read: the stored indexes select the current entries of the
        // two option lists.
        bundle.putInt("extra_dialog_record_index", settings.getRecordIndex());
        bundle.putInt("extra_dialog_steam_index", settings.getSteamIndex());
        bundle.putStringArrayList("extra_dialog_record_data", new ArrayList<>(Arrays.asList(RECORD_OPTIONS)));
        bundle.putStringArrayList("extra_dialog_steam_data", new ArrayList<>(Arrays.asList(STEAM_OPTIONS)));
        return bundle;
    }

    /**
     * A record-parameter choice of a dialog goes to the drone and is kept for the next dialog.
     */
    private boolean applyRecord(int index) {
        // Sent first, then stored, and true is returned in every case, so a dialog always takes
        // the choice as accepted.
        sendTcp(CommandType.CMD_MAINCAMERA_PIXEL_FPS_SET, index);
        settings.setRecordIndex(index);
        return true;
    }

    private boolean applySteam(int index) {
        sendTcp(CommandType.CMD_CAMERA_RESO_FPS_SET, index);
        settings.setSteamIndex(index);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Every button sounds a click before its own action.
        soundPlayer.play(soundPlayer.buttonSoundId);
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.unlock_btn:
                // Sliding arms the drone without closing the dialog, so its start action can
                // follow; start sends takeoff and then closes it.
                final SlideUnlockFragment unlockFragment = new SlideUnlockFragment();
                unlockFragment.setListener(new SlideUnlockFragment.UnlockListener() {
                    @Override
                    public void onUnlocked() {
                        sendInfo.setLockUnlock(1);
                        sendOneShot();
                        soundPlayer.playUnlock();
                    }

                    @Override
                    public void close() {
                    }

                    @Override
                    public void start() {
                        sendInfo.setAutoTakeoff(1);
                        sendOneShot();
                        soundPlayer.playFlyHint();
                        unlockFragment.dismiss();
                    }
                });
                unlockFragment.show(getSupportFragmentManager(), "unlock");
                break;
            case R.id.land_btn:
                final SlideUnlockFragment landFragment = new SlideUnlockFragment();
                // In simple mode only the slide is used: it sends auto-land and closes the dialog.
                landFragment.setSimpleMode(true);
                landFragment.setListener(new SlideUnlockFragment.UnlockListener() {
                    @Override
                    public void onUnlocked() {
                        sendInfo.setAutoLand(1);
                        sendOneShot();
                        soundPlayer.playDescend();
                        landFragment.dismiss();
                    }

                    @Override
                    public void close() {
                    }

                    @Override
                    public void start() {
                    }
                });
                landFragment.show(getSupportFragmentManager(), "land");
                break;
            case R.id.stop_btn:
                sendInfo.setStop(1);
                sendOneShot();
                break;
            case R.id.home_btn:
                sendInfo.setGoHome(1);
                sendOneShot();
                soundPlayer.playReturnHome();
                break;
            case R.id.flip_btn:
                // The flip mode cycles through 0..3: a press at 3 gives 0.
                sendInfo.setFlipMode((sendInfo.getFlipMode() + 1) % 4);
                sendCommand();
                break;
            case R.id.speed_btn:
                sendInfo.setNextSpeedLevel();
                sendCommand();
                break;
            case R.id.headless_btn:
                sendInfo.setNextCFMode();
                // The button shows as selected only while the CF mode is 1.
                view.setSelected(sendInfo.getCFMode() == 1);
                sendCommand();
                break;
            case R.id.gps_btn:
                // GPS mode toggles between 1 and 0, and the prompt names the mode just chosen.
                sendInfo.setGpsMode(sendInfo.getGpsMode() == 1 ? 0 : 1);
                if (sendInfo.getGpsMode() == 1) {
                    soundPlayer.playGpsMode();
                } else {
                    soundPlayer.playAttitudeMode();
                }
                sendCommand();
                break;
            case R.id.fast_btn:
                // Fast mode toggles between 1 and 2, and any other value becomes 1: from 0 the
                // first press gives 1 and the next gives 2, shown as selected.
                sendInfo.setFastMode(sendInfo.getFastMode() == 1 ? 2 : 1);
                view.setSelected(sendInfo.getFastMode() == 2);
                sendCommand();
                break;
            case R.id.trim_left_btn:
                // Each trim press moves its channel one step; right and forward add 1, left and
                // back take 1.
                sendInfo.setTrimRoll(sendInfo.getTrimRoll() - 1);
                sendCommand();
                break;
            case R.id.trim_right_btn:
                sendInfo.setTrimRoll(sendInfo.getTrimRoll() + 1);
                sendCommand();
                break;
            case R.id.trim_forward_btn:
                sendInfo.setTrimPitch(sendInfo.getTrimPitch() + 1);
                sendCommand();
                break;
            case R.id.trim_back_btn:
                sendInfo.setTrimPitch(sendInfo.getTrimPitch() - 1);
                sendCommand();
                break;
            case R.id.photo_btn:
                sendTcp(CommandType.CMD_IMG_RC_CAPTURE, 0);
                soundPlayer.play(soundPlayer.cameraSoundId);
                // Photos and videos are counted whether or not a flight is under way; startFlight
                // sets both counts back to 0.
                photoCount++;
                break;
            case R.id.video_btn:
                // The drone's recording and the phone's recording of the filtered video start and
                // stop together; a video is counted only when recording starts.
                recording = !recording;
                sendTcp(recording ? CommandType.CMD_VID_RC_START : CommandType.CMD_VID_RC_STOP, 0);
                view.setSelected(recording);
                if (recording) {
                    videoCount++;
                }
                recordOnPhone(recording);
                break;
            case R.id.follow_btn:
                // The follow state drives the flag sent to the drone, the button and the compass
                // style; it also switches the flight link's GPS off when following starts and back
                // on when it ends.
                following = !following;
                sendInfo.setFollowMe(following ? 1 : 0);
                view.setSelected(following);
                compassView.setStyle(following ? 1 : 0);
                if (following) {
                    // 跟随时发送手机 GPS
                    flightLink.stopGps();
                    soundPlayer.playFollowMeReady();
                } else {
                    flightLink.startGps();
                    soundPlayer.playExitFollowMe();
                }
                sendCommand();
                break;
            case R.id.circle_btn:
                // While circling, a second press leaves circle mode at once, with no dialog.
                if (circling) {
                    circling = false;
                    sendInfo.setCircleFly(0);
                    sendCommand();
                    soundPlayer.playSurroundExit();
                    view.setSelected(false);
                    break;
                }
                CircleSetFragment circleFragment = new CircleSetFragment();
                circleFragment.setListener(new CircleSetFragment.OnCircleParamsListener() {
                    @Override
                    public void onParamsConfirmed(int height, int speed, int radius, int cylinder) {
                        FlySendCircleInfo circleInfo = new FlySendCircleInfo();
                        // The circle centre is the last map position in degrees times 10^7 as an
                        // int: 22.5431234 becomes 225431234; the circle parameters are sent before
                        // the circle flag.
                        circleInfo.setCircleGpsLat((int) (lastLatitude * 10000000));
                        circleInfo.setCircleGpsLon((int) (lastLongitude * 10000000));
                        circleInfo.setCircleAltitude(height);
                        circleInfo.setCircleSpeed(speed);
                        circleInfo.setCircleRadius(radius);
                        circleInfo.setCircleNumber(cylinder);
                        flightLink.sendCircleInfo(circleInfo);
                        circling = true;
                        sendInfo.setCircleFly(1);
                        sendCommand();
                        soundPlayer.playStartSurround();
                        findViewById(R.id.circle_btn).setSelected(true);
                    }
                });
                circleFragment.show(getSupportFragmentManager(), "circle");
                break;
            case R.id.def_point_btn:
                DefWayPointFragment defPointFragment = new DefWayPointFragment();
                defPointFragment.setListener(new DefWayPointFragment.SettingsListener() {
                    @Override
                    public void onSettingsChanged(int height, int speed, int standing, int radius, int maxHeight) {
                        // The dialog's four values are kept in MapActivity's point fields in this
                        // order, and the phone marker is redrawn from them.
                        pointType = height;
                        pointWidth = speed;
                        pointTag = standing;
                        maxDistance = radius;
                        refreshPhoneMarker();
                    }
                });
                defPointFragment.show(getSupportFragmentManager(), "def_point");
                break;
            case R.id.point_btn:
                WayPointFragment pointFragment = new WayPointFragment();
                pointFragment.setListener(new WayPointFragment.SettingListener() {
                    @Override
                    public void onConfirm(int height, int maxSpeed, int standing) {
                        pointType = height;
                        pointWidth = maxSpeed;
                        pointTag = standing;
                        // 之后在地图上点选航点
                        isAddingPoints = true;
                    }
                });
                pointFragment.show(getSupportFragmentManager(), "point");
                break;
            case R.id.point_fly_btn:
                // Adding ends even with no points; with points, they are uploaded, and the
                // callback posts the point-fly one-shot to the main thread once the upload is
                // complete.
                isAddingPoints = false;
                if (getPoints().size() > 0) {
                    flightLink.setCallback(new FlightLinkManager.CompletionCallback() {
                        @Override
                        public void onComplete() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    sendInfo.setPointFly(1);
                                    sendOneShot();
                                }
                            });
                        }
                    });
                    flightLink.uploadWayPoints(getPoints(), 0);
                }
                break;
            case R.id.trail_btn:
                // Hiding the trail view also clears the drawn path; either way the sticks are
                // shown or hidden again by refreshSticks.
                if (trailView.getVisibility() == View.VISIBLE) {
                    trailView.clearTrail();
                    trailView.setVisibility(View.GONE);
                    view.setSelected(false);
                } else {
                    trailView.setVisibility(View.VISIBLE);
                    view.setSelected(true);
                }
                refreshSticks();
                break;
            case R.id.track_btn:
                // Mode 7 toggles with 0, so a press in any other mode enters tracking.
                currentMode = currentMode == 7 ? 0 : 7;
                view.setSelected(currentMode == 7);
                refreshSticks();
                break;
            case R.id.throttle_btn:
                // The throttle button swaps the left stick for sensoryLeft; the press that shows
                // sensoryLeft also removes the left stick's listener, and the press that hides it
                // gives the stick a new one.
                boolean sensory = sensoryLeft.getVisibility() != View.VISIBLE;
                sensoryLeft.setVisibility(sensory ? View.VISIBLE : View.GONE);
                leftRocker.setVisibility(sensory ? View.GONE : View.VISIBLE);
                // the stick layer takes touches only with both sticks bound: the hidden left one stays, silent
                leftRocker.setOnMoveChangeListener(sensory ? null : new LeftRockerListener(this));
                view.setSelected(sensory);
                break;
            case R.id.hide_btn:
                sticksHidden = !sticksHidden;
                // Both sticks are put into the stick layer's double-hide mode together.
                rockerLayout.setDoubleHideMode(sticksHidden);
                view.setSelected(sticksHidden);
                break;
            case R.id.avo_btn:
                avoRectView.setVisibility(avoRectView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.fly_set_btn:
                FlySetFragment flySetFragment = new FlySetFragment();
                Bundle flyArgs = new Bundle();
                // The dialog opens with the stored limits, novice mode and the last position; its
                // confirm stores them, sends the height and distance limits in a FlySendBaseInfo,
                // and uses the new radius as the compass scale.
                flyArgs.putInt("def_height", settings.getDefHeight());
                flyArgs.putInt("def_radius", settings.getDefRadius());
                flyArgs.putBoolean("isNoviceMode", settings.isNoviceMode());
                flyArgs.putFloat("lat", (float) lastLatitude);
                flyArgs.putFloat("lon", (float) lastLongitude);
                flySetFragment.setArguments(flyArgs);
                flySetFragment.setListener(new FlySetFragment.OnFlySetListener() {
                    @Override
                    public void onLocationSelected(double lat, double lon) {
                        updateTargetLocation(lat, lon, true, false);
                    }

                    @Override
                    public void onSettingsConfirmed(int height, int radius, boolean isNoviceMode) {
                        settings.setDefHeight(height);
                        settings.setDefRadius(radius);
                        settings.setNoviceMode(isNoviceMode);
                        FlySendBaseInfo baseInfo = new FlySendBaseInfo();
                        baseInfo.setLimhigh(height);
                        baseInfo.setLimdistance(radius);
                        flightLink.sendBaseInfo(baseInfo);
                        maxRadius = radius;
                        refreshPhoneMarker();
                    }
                });
                flySetFragment.show(getSupportFragmentManager(), "fly_set");
                break;
            case R.id.camera_set_btn:
                FlyCameraParamFragment cameraFragment = new FlyCameraParamFragment();
                // The camera dialog gets the same option lists and current indexes as the other
                // two option dialogs, and its choices go through applyRecord and applySteam.
                cameraFragment.setArguments(optionArguments());
                cameraFragment.setListener(new FlyCameraParamFragment.ImageSettingListener() {
                    @Override
                    public boolean onRecordSelected(int index, String value) {
                        return applyRecord(index);
                    }

                    @Override
                    public void onShowToggled() {
                        statusTv.setVisibility(settings.isShowOsd() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public boolean onImageSelected(int index, String value) {
                        return applySteam(index);
                    }
                });
                cameraFragment.show(getSupportFragmentManager(), "camera_set");
                break;
            case R.id.record_set_btn:
                FlyRecordParamFragment recordFragment = new FlyRecordParamFragment();
                recordFragment.setArguments(optionArguments());
                recordFragment.setListener(new FlyRecordParamFragment.RecordSelectListener() {
                    @Override
                    public boolean onRecordSelected(int index, String value) {
                        // The record choice is always applied first; when its text holds 25fps and
                        // the stream index is 1 or 2, the stream is set to index 0, 720P@25fps.
                        applyRecord(index);
                        // a 25 fps record takes a 25 fps stream, as in the camera dialog
                        int steam = settings.getSteamIndex();
                        // Example: picking 2.7K@25fps while the stream is 2K@25fps (index 2) sends
                        // stream index 0.
                        if (value.contains("25fps") && (steam == 1 || steam == 2)) applySteam(0);
                        return true;
                    }
                });
                recordFragment.show(getSupportFragmentManager(), "record_set");
                break;
            case R.id.tips_btn:
                StartTipsFragment tipsFragment = new StartTipsFragment();
                tipsFragment.show(getSupportFragmentManager(), "tips");
                break;
            case R.id.setting_dialog_btn:
                SettingDialogFragment settingDialog = new SettingDialogFragment();
                settingDialog.setArguments(optionArguments());
                // The dialog's confirm plans a route from the phone to the drone; its radius
                // listener applies option choices the same way as the camera dialog.
                settingDialog.setCallback(new SettingDialogFragment.SettingDialogCallback() {
                    @Override
                    public void confirm() {
                        // 找飞机：规划手机到飞机的路线
                        planRoute();
                    }

                    @Override
                    public void onClose() {
                    }
                });
                settingDialog.setRadiusListener(new RadiusSettingFragment.RadiusSettingListener() {
                    @Override
                    public boolean onRecordSelected(int index, String value) {
                        return applyRecord(index);
                    }

                    @Override
                    public void onSettingsChanged() {
                        statusTv.setVisibility(settings.isShowOsd() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public boolean onImageSelected(int index, String value) {
                        return applySteam(index);
                    }
                });
                settingDialog.show(getSupportFragmentManager(), "setting_dialog");
                break;
            case R.id.setting_btn:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.calibration_btn:
                startActivity(new Intent(this, CalibrationActivity.class));
                break;
            case R.id.calibration2_btn:
                startActivity(new Intent(this, CalibrationActivity2.class));
                break;
            case R.id.gallery_btn:
                startActivity(new Intent(this, FolderActivity.class));
                break;
            case R.id.preview_btn:
                final PreviewFragment previewFragment = new PreviewFragment();
                previewFragment.setListener(new PreviewFragment.PreviewCallback() {
                    @Override
                    public void onGalleryReady(ArrayList<GalleryInfo> galleryInfos, boolean forward) {
                        // The preview dialog is closed before the gallery list is passed to
                        // PreviewActivity under image_urls.
                        previewFragment.dismiss();
                        Intent intent = new Intent(MainActivity.this, PreviewActivity.class);
                        intent.putParcelableArrayListExtra("image_urls", galleryInfos);
                        startActivity(intent);
                    }
                });
                previewFragment.show(getSupportFragmentManager(), "preview");
                break;
            case R.id.video_help_btn:
                startActivity(new Intent(this, VideoHelpActivity.class));
                break;
            case R.id.explain_btn:
                startActivity(new Intent(this, ExplainAppActivity.class));
                break;
        }
    }

    /**
     * The sticks cover the video, so they step aside while a path is drawn or a target is picked,
     * and while the map is enlarged (they would lie over it).
     */
    private void refreshSticks() {
        // Example: map small, trail view hidden and mode 0 shows the sticks; an enlarged map, a
        // visible trail view or mode 7 hides them.
        boolean free = isMapLocked && trailView.getVisibility() != View.VISIBLE && currentMode != 7;
        rockerLayout.setVisibility(free ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void switchMapLayout(boolean isExpanded) {
        // Each map layout change re-checks the sticks, since refreshSticks depends on isMapLocked.
        super.switchMapLayout(isExpanded);
        refreshSticks();
    }

    private String statusText(FlyReceiveInfo info, FlyReceiveGPSInfo gps) {
        int unit = settings.getUnitId();
        // Altitude and speed arrive in tenths and are divided by 10, distance is used as given: an
        // altitude of 123 is shown as 12.3 in the chosen unit.
        return getString(R.string.flight_status,
                Utils2.formatDistance(unit, gps.getAltitude() / 10f),
                Utils2.formatDistance(unit, gps.getDistance()),
                Utils2.formatSpeed(unit, gps.getSpeed() / 10f),
                info.getBatVal(), info.getRFval(), info.getGpsNum());
    }

    @Override
    public void onInfo(final FlyReceiveInfo info) {
        // The four values are read on the calling thread before posting, so the runnable uses this
        // report's values even if the object is refilled before it runs.
        final int lowBat = info.getLowBat(), modeGps = info.getMode_gps(), goHome = info.getGoHomeStatu(), armed = info.getArmed();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The receiver refills one object, so the last values are kept here.
                boolean first = lastInfo == null;
                lastInfo = info;
                // The first report only seeds the last values, so a drone already armed when the
                // link comes up starts no flight record and no prompt plays.
                if (first) {
                    lastLowBat = lowBat;
                    lastModeGps = modeGps;
                    lastGoHome = goHome;
                    lastArmed = armed;
                    return;
                }
                // 语音提示
                if (lowBat == 1 && lastLowBat != 1) {
                    soundPlayer.playLowVoltage();
                }
                if (modeGps != lastModeGps) {
                    if (modeGps == 1) {
                        soundPlayer.playGpsMode();
                    } else {
                        soundPlayer.playAttitudeMode();
                    }
                }
                if (goHome != lastGoHome) {
                    if (goHome == 1) {
                        soundPlayer.playReturnHome();
                    } else {
                        soundPlayer.playStopReturnHome();
                    }
                }
                // 解锁开始一次飞行，上锁结束并记录
                if (armed == 1 && lastArmed != 1) {
                    startFlight();
                } else if (armed != 1 && lastArmed == 1) {
                    saveFlight();
                }
                lastLowBat = lowBat;
                lastModeGps = modeGps;
                lastGoHome = goHome;
                lastArmed = armed;
            }
        });
    }

    @Override
    public void onBaseInfo(FlyReceiveBaseInfo baseInfo) {
        // These limits are written on the thread that calls onBaseInfo and read in the runnable
        // onGpsInfo posts.
        maxHigh = baseInfo.getMaxhigh();
        maxDistanceLimit = baseInfo.getMaxdistance();
        // the drone reports how many waypoints it holds: the point below that count has arrived
        List<Integer> received = flightLink.getSentPointIndexes();
        // Example: with points 0 and 1 recorded as received and maxpoint reported as 3, index 2 is
        // recorded; a repeated or skipped count records nothing.
        if (received != null && baseInfo.getMaxpoint() == received.size() + 1) {
            flightLink.recordSentIndex(baseInfo.getMaxpoint() - 1);
        }
    }

    @Override
    public void onGpsInfo(final FlyReceiveGPSInfo gps) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lastInfo != null) {
                    statusTv.setText(statusText(lastInfo, gps));
                }
                // Positions arrive as degrees times 10^7, so 225431234 becomes 22.5431234.
                double lat = gps.getAirplaneLat() / 10000000.0;
                double lon = gps.getAirplaneLon() / 10000000.0;
                updateTargetLocation(lat, lon, false, false);
                float distance = gps.getDistance();
                // Altitude arrives in tenths of a unit; distance is taken as given.
                float altitude = gps.getAltitude() / 10f;
                // 指南针：手机到飞机的方位与飞机机头
                // CompassView takes the angle from east (its x axis) and the distance as a share of its scale
                // a degree of longitude spans cos(latitude) of a degree of latitude
                float bearing = (float) Math.toDegrees(Math.atan2(lat - getRawLatitude(),
                        (lon - getRawLongitude()) * Math.cos(Math.toRadians(getRawLatitude()))));
                // The distance share is capped at 1: a drone 150 away with a radius of 100 sits on
                // the compass edge; yaw is 0 until an info report has come.
                compassView.setState(0, lastInfo == null ? 0 : lastInfo.getAttitudeYaw(), bearing, Math.min(1f, distance / maxRadius));
                // Each limit prompt plays once when the value reaches its limit, and again only
                // after the value has fallen below it and risen back.
                if (maxHigh > 0 && altitude >= maxHigh) {
                    if (!heightLimitPlayed) soundPlayer.playHeightLimit();
                    heightLimitPlayed = true;
                } else {
                    heightLimitPlayed = false;
                }
                if (maxDistanceLimit > 0 && distance >= maxDistanceLimit) {
                    if (!distanceLimitPlayed) soundPlayer.playDistanceLimit();
                    distanceLimitPlayed = true;
                } else {
                    distanceLimitPlayed = false;
                }
                if (flyRecord != null) {
                    // Only the maxima of the flight are kept, and only while a flight record is
                    // open.
                    flightDistance = Math.max(flightDistance, distance);
                    flightAltitude = Math.max(flightAltitude, altitude);
                    flightSpeed = Math.max(flightSpeed, gps.getSpeed() / 10f);
                }
            }
        });
    }

    @Override
    public void onTmpInfo(FlyReceiveTmpInfo tmpInfo) {

    }

    @Override
    public void onStatusCode(int code) {
        // Status and error codes are appended to the day's log file, one line each.
        Utils2.appendLog(this, logName(), "status code " + code);
    }

    @Override
    public void onErrorCode(int code) {
        Utils2.appendLog(this, logName(), "error code " + code);
    }

    private String logName() {
        // One log file per day, named from the date in yyyyMMdd form with Locale.US digits.
        return "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".txt";
    }

    private void startFlight() {
        flightStart = System.currentTimeMillis();
        flyRecord = new FlyRecord();
        Date now = new Date(flightStart);
        // Date and start time are written in separate yyyy-MM-dd and HH:mm:ss fields, with the
        // phone's position as the location.
        flyRecord.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        flyRecord.setStartTime(new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
        flyRecord.setLocation(getRawLatitude() + "," + getRawLongitude());
        // The maxima and counts restart at 0, so photos and videos taken before arming are not
        // counted in the record.
        flightDistance = flightAltitude = flightSpeed = 0;
        photoCount = videoCount = 0;
        Utils2.appendLog(this, logName(), "flight start " + flyRecord.getLocation());
    }

    /**
     * Writes the flight that is under way, if any, to the flight records.
     */
    private void saveFlight() {
        if (flyRecord == null) {
            return;
        }
        long seconds = (System.currentTimeMillis() - flightStart) / 1000;
        // Minutes are not capped at an hour: 125 s gives 2:05 and 3700 s gives 61:40.
        String time = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        FlyDBHelper.getInstance(this).insertData(flyRecord, time, flightDistance, flightAltitude,
                flightSpeed, photoCount, videoCount, settings.getAppId());
        Utils2.appendLog(this, logName(), "flight end " + time + " distance " + flightDistance
                + " altitude " + flightAltitude + " speed " + flightSpeed);
        // Clearing the record makes a second call, such as a disarm followed by onDestroy, write
        // nothing.
        flyRecord = null;
    }

    // MV mode: the background music picked for the phone recording and the pickers over the video

    private static final int REQUEST_MUSIC_FILE = 1000;
    /**
     * A tapped screen's position in this list is passed to the render thread as its split mode.
     */
    private static final int[] SCREEN_IDS = {R.drawable.mv_screen_0, R.drawable.mv_screen_1,
            R.drawable.mv_screen_2, R.drawable.mv_screen_3, R.drawable.mv_screen_4, R.drawable.mv_screen_5,
            R.drawable.mv_screen_6, R.drawable.mv_screen_7, R.drawable.mv_screen_8, R.drawable.mv_screen_9,
            R.drawable.mv_screen_10};
    private MusicManagerInfo bgmInfo;
    /**
     * Kept in a field so onDestroy can remove the same instance that initMv adds.
     */
    private final MusicChangeListener musicListener = new MusicChangeListener() {
        @Override
        public void onMusicChanged(MusicManagerInfo info) {
            bgmInfo = info;
        }
    };
    private RecyclerView mvPickerView;
    private MVScreenAdapter screenAdapter;
    private MVFilterAdapter filterAdapter;
    private MVARAdapter arAdapter;

    private void initMv() {
        mvPickerView = findViewById(R.id.mv_picker_view);
        // One horizontal RecyclerView serves the screen, filter and AR pickers; showMvPicker swaps
        // its adapter.
        mvPickerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        screenAdapter = new MVScreenAdapter(this, SCREEN_IDS);
        screenAdapter.setOnScreenClickListener((v, position) -> {
            // The render thread exists only once the video surface has one; until then, taps on
            // picker items do nothing.
            RenderThread thread = videoView.getRenderThread();
            if (thread != null) {
                thread.setSplitMode(position);
            }
        });
        findViewById(R.id.mv_frame_btn).setOnClickListener(v -> showMvPicker(screenAdapter, false));
        filterAdapter = new MVFilterAdapter(this, FilterManager.getInstance(this));
        filterAdapter.setOnFilterClickListener((v, position) -> {
            RenderThread thread = videoView.getRenderThread();
            if (thread != null) {
                // The filter of the tapped position is built by FilterManager and handed to the
                // render thread as a whole group.
                thread.requestFilterGroup(FilterManager.getInstance(this).createFilter(this, position));
            }
        });
        findViewById(R.id.mv_filter_btn).setOnClickListener(v -> showMvPicker(filterAdapter, true));
        arAdapter = new MVARAdapter(this);
        arAdapter.setOnItemClickListener((position, manageInfo) -> {
            RenderThread thread = videoView.getRenderThread();
            if (thread != null) {
                thread.requestLoadModel(manageInfo, true);
            }
        });
        findViewById(R.id.mv_ar_btn).setOnClickListener(v -> showMvPicker(arAdapter, false));
        findViewById(R.id.mv_music_btn).setOnClickListener(v ->
                new MVMusicFragment().show(getSupportFragmentManager(), "mv_music"));
        MusicChangeNotifier.getInstance().addListener(musicListener);
    }

    /**
     * Shows that picker over the video in MV mode, or closes it when it is the one showing.
     */
    private void showMvPicker(RecyclerView.Adapter<?> adapter, boolean filter) {
        // Tapping the button of the picker already shown closes it; tapping another one swaps the
        // adapter into the same view and raises it.
        if (mvPickerView.getVisibility() == View.VISIBLE && mvPickerView.getAdapter() == adapter) {
            mvPickerView.setVisibility(View.GONE);
            isShowingMv = false;
            isShowingFilter = false;
        } else {
            mvPickerView.setAdapter(adapter);
            mvPickerView.setVisibility(View.VISIBLE);
            mvPickerView.bringToFront();
            isShowingMv = true;
            isShowingFilter = filter;
        }
    }

    /**
     * The MV picker stays above the layers the map raises (the sticks, the small map), so each of
     * its items takes a finger.
     */
    @Override
    protected void bringLayersToFront(boolean isMapLocked) {
        super.bringLayersToFront(isMapLocked);
        // This override also runs from onCreate before initMv has created the picker, so the
        // picker may still be null.
        if (mvPickerView != null) {
            mvPickerView.bringToFront();
        }
    }

    /**
     * The music the next phone recording mixes in, or null.
     */
    public MusicManagerInfo getBgmInfo() {
        return bgmInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An .aac file picked from storage in the music picker is used like a listed track.
        if (requestCode == REQUEST_MUSIC_FILE && resultCode == RESULT_OK && data != null) {
            // Only the first picked path is used; an empty or missing list leaves the music as it
            // is.
            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            if (paths != null && !paths.isEmpty()) {
                File file = new File(paths.get(0));
                // The title is the file name with .aac removed, so song.aac is listed as song; the
                // change goes through the notifier that musicListener is registered with, which is
                // how bgmInfo gets set.
                MusicChangeNotifier.getInstance().notifyMusicChanged(new MusicManagerInfo(
                        new AacInfo(0, file.getAbsolutePath(), 0, file.getName().replace(".aac", ""), file.getName())));
            }
        }
    }

    // ---------------------------------------------------------------- live video

    private SurfaceViewAPI18 videoView;
    private MediaCodec decoder;
    private YuvDecodeCallback decodeCallback;
    private Thread decodeThread;
    private NativeVideo videoReceiver;
    private Mp4Recorder phoneRecorder;
    private AudioRecordTask audioTask;
    /**
     * The size last sent to the render thread, starting at the decoder's configured 1280x720;
     * framePump updates it when frames change size.
     */
    private int renderWidth = 1280, renderHeight = 720;

    /**
     * Hands the newest decoded frame to the render thread, 25 times a second.
     */
    private final Runnable framePump = new Runnable() {
        @Override
        public void run() {
            RenderThread thread = videoView.getRenderThread();
            // The field is read once, so a frame set during this tick does not mix with the
            // previous one.
            ByteBuffer frame = mediaFrame;
            if (thread != null && frame != null) {
                // A size change is sent to the render thread before the first frame of the new
                // size.
                if (mediaWidth != renderWidth || mediaHeight != renderHeight) {
                    renderWidth = mediaWidth;
                    renderHeight = mediaHeight;
                    thread.requestChangeSize(mediaWidth, mediaHeight);
                }
                // An I420 frame takes width x height x 3/2 bytes: 1280x720 gives 1382400; a fresh
                // array per tick goes to the render thread.
                byte[] data = new byte[mediaWidth * mediaHeight * 3 / 2];
                // Copying through a duplicate leaves the shared buffer's position untouched, and
                // position 0 makes the copy start at the frame's first byte.
                ByteBuffer copy = frame.duplicate();
                copy.position(0);
                copy.get(data);
                thread.requestFrame(data);
            }
            // The pump reposts itself whether or not a frame was ready, about 25 times a second,
            // until onDestroy removes it.
            handler.postDelayed(this, 40);
        }
    };

    /**
     * Starts the video path: drone stream -> H.264 decoder -> YUV -> setMediaFrame -> renderer,
     * and the video controls (zoom, snapshot).
     */
    private void initVideo() {
        videoView = findViewById(R.id.surface_view);
        videoView.setOnMatrixEvent((scale, x, y) -> {
            RenderThread thread = videoView.getRenderThread();
            if (thread != null) {
                thread.requestBuoyPosition(scale, x, y);
            }
        });
        findViewById(R.id.snapshot_btn).setOnClickListener(v -> takeSnapshot());
        try {
            decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            // The callback gets the main handler and this screen, and a thread of its own runs it;
            // NativeVideo then takes the stream from the drone's host and hands it to that
            // callback.
            decodeCallback = new YuvDecodeCallback(decoder, 0, 0, handler, this);
            decoder.setCallback(decodeCallback);
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
            // The decoder is set for 1280x720 H.264 with flexible YUV 4:2:0 output and no output
            // surface, so frames come back as buffers.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            decoder.configure(format, null, null, 0);
            decoder.start();
            decodeThread = new Thread(decodeCallback, "VideoDecode");
            decodeThread.start();
            videoReceiver = new NativeVideo(DroneAddress.host(), decodeCallback);
            videoReceiver.start();
        } catch (Exception e) {
            // Any failure here is logged and the screen goes on without live video; videoView is
            // already set, so the other video methods still find it.
            Log.e("MainActivity", "no video decoder", e);
        }
    }

    private void releaseVideo() {
        // Teardown runs in this order: the phone recording stops, the receiver closes so no new
        // data arrives, the decode thread is interrupted, and only then is the codec stopped and
        // released.
        recordOnPhone(false);
        if (videoReceiver != null) {
            videoReceiver.close();
        }
        if (decodeThread != null) {
            decodeThread.interrupt();
        }
        if (decoder != null) {
            decoder.stop();
            decoder.release();
            decoder = null;
        }
    }

    /**
     * Records the filtered video to an MP4 on the phone, with the picked music, else the
     * microphone when the settings say so.
     */
    private void recordOnPhone(boolean start) {
        RenderThread thread = videoView.getRenderThread();
        // A new recording starts only with no recorder running and a render thread present; with
        // no render thread, nothing is recorded.
        if (start && phoneRecorder == null && thread != null) {
            try {
                phoneRecorder = new Mp4Recorder(this, renderWidth, renderHeight,
                        bgmInfo != null && bgmInfo.getPath() != null, bgmInfo, null, 0);
            } catch (Exception e) {
                Log.e("MainActivity", "no video encoder", e);
                return;
            }
            // The recorder is handed to the render thread, which feeds it the filtered frames.
            thread.requestCamera(phoneRecorder);
            if (settings.isRecordAudio()) {
                audioTask = new AudioRecordTask();
                audioTask.execute();
            }
        } else if (!start && phoneRecorder != null) {
            if (thread != null) {
                thread.requestStopCamera();
            }
            if (audioTask != null) {
                audioTask.setRecording(false);
            }
            // Both are cleared so the next start builds a new recorder and audio task.
            phoneRecorder = null;
            audioTask = null;
        }
    }

    /**
     * Saves the next filtered preview frame as a photo.
     */
    private void takeSnapshot() {
        RenderThread thread = videoView.getRenderThread();
        if (thread == null) {
            return;
        }
        // The listener is set before the size request, so the next frame the render thread
        // produces for that request reaches it.
        thread.setFrameListener(new FrameListener() {
            @Override
            public void onFrame(int width, int height, int[] rgba) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(IntBuffer.wrap(rgba));
                // buildOutputPath(1) may return null, and then no photo is written.
                String path = DeviceStorage.getInstance(MainActivity.this).buildOutputPath(1);
                if (path == null) {
                    return;
                }
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
                    // The frame is saved as a JPEG at quality 95, and the path is passed to
                    // MediaNotifier.scanFile once the write is done.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    MediaNotifier.scanFile(MainActivity.this, path);
                } catch (java.io.IOException e) {
                    Log.e("MainActivity", "snapshot", e);
                }
            }

            @Override
            public void onFinished() {
            }
        });
        // The snapshot is asked for at the current render size, which framePump keeps equal to the
        // last frame's size.
        thread.requestImageSize(renderWidth, renderHeight);
    }
}
