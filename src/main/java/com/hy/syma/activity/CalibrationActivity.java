/*
 * Runs one calibration screen: once the flight link has reported any telemetry, a calibrate tap
 * sends a gyro-calibration command, shows a non-cancelable progress dialog, plays a frame
 * animation and waits for the result in onInfo. Every timed step is a message on one Handler, and
 * cancelling a step means removing its message code. A failure fires at 2 s unless calibration
 * progress is reported, and a timeout at 6 s unless the calibration flag turns to 1. On success,
 * CalibrationMagActivity opens 2 s later. The calibrating, navigating and goNextPending flags keep
 * back and next taps, pauses and that automatic move from clashing or opening the next screen
 * twice.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.callback2.FlyDataListener;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.fragment.ProgressDialogFragment;
import com.hy.syma.util.ToastUtil;

import org.libsdl.app.FlyReceiveBaseInfo;
import org.libsdl.app.FlyReceiveGPSInfo;
import org.libsdl.app.FlyReceiveInfo;
import org.libsdl.app.FlyReceiveTmpInfo;
import org.libsdl.app.FlySendInfo;

public class CalibrationActivity extends BaseActivity implements FlyDataListener {

    private static final String TAG = "CalibrationActivity";

    /**
     * Handler message codes; each delayed step is cancelled with removeMessages on its code, so
     * the codes must stay distinct.
     */
    private static final int MSG_FLY_SEND_GYRO_ADJUST = 1;
    private static final int MSG_HIDE_PROGRESS_DIALOG = 2;
    private static final int MSG_FINISH_PROGRESS_DIALOG = 3;
    private static final int MSG_CALIBRATE_DONE = 5;
    private static final int MSG_CALIBRATE_SUCCESS = 6;
    private static final int MSG_CALIBRATE_FAIL = 7;
    private static final int MSG_CALIBRATE_TIMEOUT = 8;
    private static final int MSG_CALIBRATE_GO_NEXT = 9;

    /**
     * Delay between the success toast and the automatic move to the next screen.
     */
    private static final long TOAST_DURATION_2S = 2000L;
    /**
     * Time after a calibrate tap within which a calibration-progress report must arrive, or
     * MSG_CALIBRATE_FAIL fires.
     */
    private static final long CALIBRATION_FAIL_TIMEOUT = 2000L;
    /**
     * Time after a calibrate tap within which insCalib must change to 1, or MSG_CALIBRATE_TIMEOUT
     * fires.
     */
    private static final long CALIBRATION_TIMEOUT = 6000L;

    /**
     * Keys under which startCalibration stores the dialog title and a cancelable flag of false in
     * the fragment's arguments.
     */
    private static final String KEY_PROGRESS_DIALOG_TITLE = "extra_dialog_title_key";
    private static final String KEY_PROGRESS_DIALOG_CANCELABLE = "extra_dialog_cancelable";

    private FlightLinkManager flyController;
    private FlySendInfo sendInfo;

    /**
     * Filled in by the generated binding during ButterKnife.bind, so it is null until onCreate has
     * bound the layout.
     */
    @BindView(R.id.calibrate_anim_iv)
    ImageView calibrateAnimIv;
    /**
     * Started on each calibrate tap and rewound to frame 0 by MSG_CALIBRATE_DONE.
     */
    private AnimationDrawable calibrateAnimDrawable;

    /**
     * Becomes true on the first onInfo and is never reset; until then a calibrate tap only shows a
     * toast.
     */
    private boolean deviceConnected = false;
    /**
     * True from startCalibration until MSG_CALIBRATE_DONE is handled; while it is set, back and
     * next taps are ignored.
     */
    private boolean calibrating = false;
    /**
     * Set by a next tap so that a later MSG_CALIBRATE_GO_NEXT does not push a second copy of the
     * next screen; onResume clears it.
     */
    private boolean navigating = false;
    /**
     * Set by onPause when an automatic move was still queued, so that onResume can queue it again.
     */
    private boolean goNextPending = false;

    /**
     * Holds the last insCalib and calibProgress seen, so onInfo acts only when a value changes,
     * not on every repeated report.
     */
    private FlyReceiveInfo receiveInfo;

    /**
     * Created without a Looper argument, so it is tied to the looper of the thread that constructs
     * the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FLY_SEND_GYRO_ADJUST: //陀螺仪校准结束
                    Log.i(TAG, "updateCalibrate:MSG_FLY_SEND_GYRO_ADJUST");
                    sendInfo.setLevelCor(0);// 关闭陀螺校准
                    sendFlyInfo();
                    break;
                case MSG_HIDE_PROGRESS_DIALOG:
                    if (progressDialog != null && progressDialog.isVisible()) {
                        progressDialog.resetProgressViews();
                        progressDialog.showMessage(R.string.calibrate_finished);
                        // Keeps the finished text on screen for 800 ms before
                        // MSG_FINISH_PROGRESS_DIALOG closes the dialog.
                        handler.sendEmptyMessageDelayed(MSG_FINISH_PROGRESS_DIALOG, 800);
                    }
                    break;
                case MSG_FINISH_PROGRESS_DIALOG:
                    // The visibility check makes a late message harmless once the dialog has
                    // already been closed.
                    if (progressDialog != null && progressDialog.isVisible()) {
                        progressDialog.dismiss();
                    }
                    break;
                case MSG_CALIBRATE_DONE:
                    if (calibrateAnimDrawable != null) {
                        calibrateAnimDrawable.stop();
                        // Goes back to frame 0 instead of staying on whatever frame the animation
                        // stopped at.
                        calibrateAnimDrawable.selectDrawable(0);
                    }
                    calibrating = false;
                    break;
                case MSG_CALIBRATE_SUCCESS:
                    ToastUtil.show(CalibrationActivity.this, R.string.cali_success);
                    // Example: success reported 3 s after the tap opens the next screen at about 5
                    // s.
                    sendEmptyMessageDelayed(MSG_CALIBRATE_GO_NEXT, TOAST_DURATION_2S);
                    break;
                case MSG_CALIBRATE_FAIL:
                    ToastUtil.show(CalibrationActivity.this, R.string.cali_fail);
                    // A failure ends the attempt, so the pending timeout is dropped and no second
                    // toast appears.
                    removeMessages(MSG_CALIBRATE_TIMEOUT);
                    sendEmptyMessage(MSG_CALIBRATE_DONE);
                    break;
                case MSG_CALIBRATE_TIMEOUT:
                    ToastUtil.show(CalibrationActivity.this, R.string.cali_time_out);
                    // Reached only after a progress report has removed MSG_CALIBRATE_FAIL, because
                    // a failure that fires removes this message; progress started, but insCalib
                    // did not reach 1 within 6 s.
                    sendEmptyMessage(MSG_CALIBRATE_DONE);
                    break;
                case MSG_CALIBRATE_GO_NEXT:
                    // Skipped when next was already tapped, because that tap has already opened
                    // the next screen.
                    if (!navigating) {
                        startActivity(new Intent(CalibrationActivity.this, CalibrationMagActivity.class));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private ProgressDialogFragment progressDialog;

    /**
     * The button sound plays on every tap, including taps ignored because of the calibrating or
     * navigating flags.
     */
    @OnClick({R.id.calibrate_btn, R.id.next_tv, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_tv:
                // navigating stays true until onResume, so more taps before the new screen covers
                // this one do nothing.
                if (!calibrating && !navigating) {
                    navigating = true;
                    // Drops a queued automatic move so that the next screen opens only once.
                    if (handler.hasMessages(MSG_CALIBRATE_GO_NEXT)) {
                        handler.removeMessages(MSG_CALIBRATE_GO_NEXT);
                    }
                    startActivity(new Intent(CalibrationActivity.this, CalibrationMagActivity.class));
                }
                break;
            case R.id.calibrate_btn:
                // calibrating is not checked here, so a repeat tap starts a new dialog and
                // reschedules the result timers.
                if (deviceConnected) {
                    calibrateAnimDrawable.start();
                    startCalibration();
                } else {
                    ToastUtil.show(this, R.string.connect_device);
                }

                break;
            case R.id.iv_back:
                // Back is ignored during calibration, which leaves the dialog and timers to
                // finish.
                if (!calibrating) {
                    onBackPressed();
                }
                break;
        }
        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
    }

    /**
     * Example: a tap at t=0 sends levelCor 1 at once and levelCor 0 at 1 s, closes the dialog at 2
     * s, fails at 2 s unless calibProgress above 0 arrives first, and times out at 6 s unless
     * insCalib changes to 1.
     */
    private void startCalibration() {
        Log.i(TAG, "calibrate:");
        calibrating = true;
        // Clears the timers of an earlier attempt so that a repeat tap does not leave two failure
        // or timeout messages queued.
        cancelCalibrationTimeouts();
        startGyroAdjust();

        progressDialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PROGRESS_DIALOG_TITLE, getResources().getString(R.string.calibrating));
        args.putBoolean(KEY_PROGRESS_DIALOG_CANCELABLE, false);
        progressDialog.setArguments(args);
        progressDialog.show(getSupportFragmentManager(), ProgressDialogFragment.class.getSimpleName());
        // The dialog closes after 2 s whatever the outcome; the result is shown by toast.
        handler.sendEmptyMessageDelayed(MSG_FINISH_PROGRESS_DIALOG, 2 * 1000);

        handler.sendEmptyMessageDelayed(MSG_CALIBRATE_FAIL, CALIBRATION_FAIL_TIMEOUT); //是否校准成功2S后需要收到反馈，否则为失败.

        handler.sendEmptyMessageDelayed(MSG_CALIBRATE_TIMEOUT, CALIBRATION_TIMEOUT); // 停止校准6S后完成校准，否则为超时
    }

    /**
     * Removes both pending result messages; called when an attempt starts, when success arrives,
     * and on pause.
     */
    private void cancelCalibrationTimeouts() {
        if (handler.hasMessages(MSG_CALIBRATE_FAIL)) {
            handler.removeMessages(MSG_CALIBRATE_FAIL);
        }
        if (handler.hasMessages(MSG_CALIBRATE_TIMEOUT)) {
            handler.removeMessages(MSG_CALIBRATE_TIMEOUT);
        }
    }

    private void initCalibrateAnimation() {
        // The cast needs the image's drawable to be an AnimationDrawable, and this must run after
        // ButterKnife.bind has set calibrateAnimIv.
        calibrateAnimDrawable = (AnimationDrawable) calibrateAnimIv.getDrawable();
    }

    private void startGyroAdjust() {
        Log.i(TAG, "updateCalibrate:init ");
        // While a switch-off is still pending, the command is not resent, so taps within that 1 s
        // keep the first window instead of extending it.
        if (!handler.hasMessages(MSG_FLY_SEND_GYRO_ADJUST)) {
            sendInfo.setLevelCor(1);// 开启陀螺校准
            sendFlyInfo();
            handler.sendEmptyMessageDelayed(MSG_FLY_SEND_GYRO_ADJUST, 1 * 1000);
        }
        Log.i(TAG, "updateCalibrate:end");
    }

    public void sendFlyInfo() {
        // Passes the whole current sendInfo to the shared link manager, so every value set on it
        // goes out with each call.
        flyController.sendCommand(sendInfo);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        ButterKnife.bind(this);

        // The link manager comes from a shared getInstance, while sendInfo and receiveInfo are
        // created for this screen.
        flyController = FlightLinkManager.getInstance();
        sendInfo = new FlySendInfo();
        receiveInfo = new FlyReceiveInfo();

        initCalibrateAnimation();
        sendFlyInfo();
        // Set here, before any click can reach onViewClicked, which plays sounds through it.
        soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
        soundPoolHelper.loadSounds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        flyController.startSending();
        // Leaving the screen drops pending failure and timeout reports and clears calibrating. A
        // queued MSG_CALIBRATE_GO_NEXT is held back until the screen resumes.
        cancelCalibrationTimeouts();
        goNextPending = handler.hasMessages(MSG_CALIBRATE_GO_NEXT);
        handler.removeMessages(MSG_CALIBRATE_GO_NEXT);
        handler.sendEmptyMessage(MSG_CALIBRATE_DONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen for telemetry on every resume, including on return from the next
        // screen.
        flyController.startListening(this);
        // Coming back from the next screen makes the next button work again.
        navigating = false;
        if (goNextPending) {
            goNextPending = false;
            // Sent with no delay, so a success reached before the pause opens the next screen as
            // soon as this screen is back.
            handler.sendEmptyMessage(MSG_CALIBRATE_GO_NEXT);
        }
    }

    /**
     * Called for each telemetry report, and each field is compared with the stored value. Example:
     * insCalib arriving as 0, 1, 1 triggers success once, on the change to 1.
     */
    @Override
    public void onInfo(FlyReceiveInfo info) {
        if (!deviceConnected) {
            // Any report counts as a live link and enables the calibrate button.
            deviceConnected = true;
        }
        if (receiveInfo.getInsCalib() != info.getInsCalib()) {
            if (info.getInsCalib() == 1) {
                //校准成功
                cancelCalibrationTimeouts();
                // DONE is queued before SUCCESS, so calibrating is already false and the animation
                // rewound when the success toast shows.
                handler.sendEmptyMessage(MSG_CALIBRATE_DONE);
                handler.sendEmptyMessage(MSG_CALIBRATE_SUCCESS);
            }
            receiveInfo.setInsCalib(info.getInsCalib());
        }
        if (receiveInfo.getCalibProgress() != info.getCalibProgress()) {
            // Any progress above 0 counts as the drone answering, so the 2 s failure is dropped;
            // the 6 s timeout keeps running until insCalib becomes 1.
            if (info.getCalibProgress() > 0) {
                if (handler.hasMessages(MSG_CALIBRATE_FAIL)) {
                    handler.removeMessages(MSG_CALIBRATE_FAIL);
                }
            }
            receiveInfo.setCalibProgress(info.getCalibProgress());
        }
    }

    /**
     * Temperature, status, error, GPS and base reports are received but not used on this screen.
     */
    @Override
    public void onTmpInfo(FlyReceiveTmpInfo info) {

    }

    @Override
    public void onStatusCode(int statusCode) {

    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @Override
    public void onGpsInfo(FlyReceiveGPSInfo gpsInfo) {

    }

    @Override
    public void onBaseInfo(FlyReceiveBaseInfo baseInfo) {

    }
}
