/*
 * Runs the compass calibration screen in two stages that the drone reports. Once any drone packet
 * has arrived, the calibrate tap sends MagCor 1 and then, one second later, MagCor 0. The same tap
 * shows a non-cancelable progress dialog and two looping frame animations. onInfo compares each
 * incoming field with the copy kept in receiveInfo and posts handler messages only on a change, so
 * every view update runs in the handler. The XY flag turning 1 switches to vertical animations;
 * the Z flag turning 1 resets the screen and schedules MainActivity; no progress within two
 * seconds, or progress reaching 120, ends the run with a toast.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.callback2.FlyDataListener;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.fragment.ProgressDialogFragment;
import com.hy.syma.util.ActivityConfigurer;
import com.hy.syma.util.ToastUtil;

import org.libsdl.app.FlyReceiveBaseInfo;
import org.libsdl.app.FlyReceiveGPSInfo;
import org.libsdl.app.FlyReceiveInfo;
import org.libsdl.app.FlyReceiveTmpInfo;
import org.libsdl.app.FlySendInfo;

/**
 * 磁场校准界面
 */
public class CalibrationMagActivity extends BaseActivity implements FlyDataListener {

    /**
     * Log tag; CalibrationMagActivity2 uses the same string, so log lines from both screens read
     * alike.
     */
    private static final String TAG = "CalibrationActivity";

    /**
     * Handler message codes; every delayed step and view change goes through these so it runs on
     * the handler's looper and can be cancelled with removeMessages.
     */
    private static final int MSG_FLY_SEND_MAG_ADJUST = 1;
    private static final int MSG_UI_DISMISS_DIALOG = 2;
    private static final int MSG_UI_DISMISS_DIALOG2 = 3;
    private static final int MSG_FLY_SHOW_CALIBRATION_VERTICAL = 4;
    private static final int MSG_FLY_SHOW_HORIZONTAL = 5;
    private static final int MSG_FLY_CALIBRATION_SUCCESS = 6;
    /**
     * Posted two seconds after the calibrate tap and removed once a positive progress value
     * arrives, so it fires only when the drone has not reported progress in time.
     */
    private static final int MSG_UI_CALIBRATION_TIMEOUT = 7;
    private static final int MSG_UI_CALIBRATION_TIME_ELAPSED = 8;
    /**
     * Queued two seconds after success; onPause saves and removes it, and onResume reposts it.
     */
    private static final int MSG_UI_START_FLY_UP = 9;

    @BindView(R.id.action_anim_iv)
    ImageView actionAnimIv;
    @BindView(R.id.flight_anim_iv)
    ImageView flightAnimIv;
    @BindView(R.id.cali_tips)
    TextView cali_tips;

    /**
     * Read back from the image views' drawables: the first two in initAnimations, the last two
     * when the XY stage ends. The handler null-checks them because each stays null until its stage
     * is reached.
     */
    private AnimationDrawable actionAnimation;//上下左右旋转动画
    private AnimationDrawable flightAnimation;//飞机指向动画
    private AnimationDrawable verticalAnimation;//上下动画
    private AnimationDrawable flightFastAnimation;//飞机指向动画（快）

    /**
     * Set by the first onInfo packet and never reset here; until then the calibrate button only
     * shows a toast.
     */
    private boolean connected = false;
    /**
     * True from the calibrate tap until MSG_FLY_SHOW_HORIZONTAL runs; while true, the back and
     * start-fly taps do nothing.
     */
    private boolean calibrating = false;
    /**
     * Set when MainActivity is launched, so a repeated tap or a queued MSG_UI_START_FLY_UP cannot
     * launch it twice; onResume clears it.
     */
    private boolean navigating = false;
    private boolean flyUpPending = false;

    private FlightLinkManager flyManager;
    private FlySendInfo sendInfo;
    /**
     * Last seen values, used only for change detection in onInfo; because it starts as a fresh
     * object, the first packet is compared with its default values.
     */
    private FlyReceiveInfo receiveInfo;

    private ProgressDialogFragment progressDialog;
    private ActivityConfigurer animHelper;//动画帮助类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mag_calibration);
        ButterKnife.bind(this);

        flyManager = FlightLinkManager.getInstance();

        sendInfo = new FlySendInfo();
        receiveInfo = new FlyReceiveInfo();
        // Sends the freshly built command once, before any calibration tap changes MagCor.
        sendFlyInfo();

        // soundPoolHelper is inherited from BaseActivity; loading the sounds here lets every click
        // play the button sound.
        soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
        soundPoolHelper.loadSounds();

        animHelper = ActivityConfigurer.getInstance(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Queues the reset to the idle screen, so a run interrupted by leaving the page is not
        // left mid-animation; the reset runs after onPause returns.
        handler.sendEmptyMessage(MSG_FLY_SHOW_HORIZONTAL);
        // Detaches the listener, which is why onResume registers it again.
        flyManager.startSending();
        // Dropping the failure messages keeps their toasts from appearing while the screen is
        // hidden.
        cancelTimeouts();
        // Records whether a success jump was queued before removing it, so MainActivity is not
        // started from the background.
        flyUpPending = handler.hasMessages(MSG_UI_START_FLY_UP);
        handler.removeMessages(MSG_UI_START_FLY_UP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flyManager.startListening(this);
        // Cleared on return so the start-fly tap and a replayed jump can launch MainActivity
        // again.
        navigating = false;
        if (flyUpPending) {
            flyUpPending = false;
            // A replayed jump runs at once, not after the rest of its original two-second delay.
            handler.sendEmptyMessage(MSG_UI_START_FLY_UP);
        }
    }

    /**
     * 开始校准
     */
    private void startCalibrate() {
        Log.i(TAG, "calibrate:");
        sendMagAdjust();
        progressDialog = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_dialog_title_key", getResources().getString(R.string.calibrating));
        bundle.putBoolean("extra_dialog_cancelable", false);
        progressDialog.setArguments(bundle);
        progressDialog.show(getSupportFragmentManager(), ProgressDialogFragment.class.getSimpleName());
        // Both fire two seconds after the tap. The dialog closes whatever the outcome, and the
        // timeout shows the failure toast unless onInfo removed it first. For example, progress 5
        // reported at 1.2 s cancels the timeout, while no progress by 2.0 s ends the run.
        handler.sendEmptyMessageDelayed(MSG_UI_DISMISS_DIALOG2, 2000);
        handler.sendEmptyMessageDelayed(MSG_UI_CALIBRATION_TIMEOUT, 2000);
    }

    /**
     * 取消倒计时
     */
    private void cancelTimeouts() {
        // Called from onPause so neither failure toast appears after the user has left.
        if (handler.hasMessages(MSG_UI_CALIBRATION_TIMEOUT)) {
            handler.removeMessages(MSG_UI_CALIBRATION_TIMEOUT);
        }
        if (handler.hasMessages(MSG_UI_CALIBRATION_TIME_ELAPSED)) {
            handler.removeMessages(MSG_UI_CALIBRATION_TIME_ELAPSED);
        }
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // Re-reads the current drawables on each tap, since the handler may have replaced them;
        // both must be AnimationDrawable or the cast throws.
        actionAnimation = (AnimationDrawable) actionAnimIv.getDrawable();
        flightAnimation = (AnimationDrawable) flightAnimIv.getDrawable();
    }

    /**
     * Sends MagCor 1 now and queues MSG_FLY_SEND_MAG_ADJUST to send 0 after 1000 ms. While that
     * reset is queued, further calls send nothing, so a second tap within the same second neither
     * lengthens nor repeats the pulse.
     */
    private void sendMagAdjust() {
        Log.i(TAG, "updateCalibrate:init ");
        if (!handler.hasMessages(MSG_FLY_SEND_MAG_ADJUST)) {
            sendInfo.setMagCor(1);
            sendFlyInfo();
            handler.sendEmptyMessageDelayed(MSG_FLY_SEND_MAG_ADJUST, 1000);
        }
        Log.i(TAG, "updateCalibrate:end");
    }

    public void sendFlyInfo() {
        // Sends the whole sendInfo object, carrying whatever MagCor value it currently holds.
        flyManager.sendCommand(sendInfo);
    }

    @OnClick({R.id.start_fly_tv, R.id.calibrate_mag_btn, R.id.last_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_fly_tv: {
                // Ignored during a run or while a launch is under way; the queued success jump is
                // removed so it cannot start a second MainActivity.
                if (!calibrating && !navigating) {
                    navigating = true;
                    if (handler.hasMessages(MSG_UI_START_FLY_UP)) {
                        handler.removeMessages(MSG_UI_START_FLY_UP);
                    }
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.last_tv: {
                if (!calibrating) {
                    finish();
                }
                break;
            }
            case R.id.calibrate_mag_btn: {
                if (!connected) {
                    ToastUtil.show(this, R.string.connect_device);
                } else {
                    // calibrating is set first so the guards hold for the whole run;
                    // initAnimations must run before start() because it assigns both animations.
                    calibrating = true;
                    startCalibrate();
                    initAnimations();
                    actionAnimation.start();
                    flightAnimation.start();
                    cali_tips.setVisibility(View.VISIBLE);
                    cali_tips.setText(R.string.start_xy_cali);
                    cali_tips.startAnimation(animHelper.getTipsAnimation());
                }
                break;
            }
        }
        // The button sound plays for every click, including ones the guards above ignore.
        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
    }

    @Override
    public void onInfo(FlyReceiveInfo info) {
        // onInfo only records values and posts messages; all view changes are left to the handler.
        if (!connected) {
            connected = true;
        }
        // Acts only on transitions: a change of the XY flag to 1 starts the vertical stage, and
        // any other new value is only recorded so it does not trigger again.
        if (receiveInfo.getMagXYCalib() != info.getMagXYCalib()) {
            if (info.getMagXYCalib() == 1) {
                handler.sendEmptyMessage(MSG_FLY_SHOW_CALIBRATION_VERTICAL);
            }
            receiveInfo.setMagXYCalib(info.getMagXYCalib());
        }
        if (receiveInfo.getMagZCalib() != info.getMagZCalib()) {
            // The reset is queued ahead of the success message, so the screen is already idle when
            // the toast and delayed jump start.
            if (info.getMagZCalib() == 1) {
                //退出校准
                handler.sendEmptyMessage(MSG_FLY_SHOW_HORIZONTAL);
                handler.sendEmptyMessage(MSG_FLY_CALIBRATION_SUCCESS);
            }
            receiveInfo.setMagZCalib(info.getMagZCalib());
        }
        if (receiveInfo.getCalibProgress() != info.getCalibProgress()) {
            // Any new positive progress value shows the drone responded, which cancels the
            // two-second no-response timeout.
            if (info.getCalibProgress() > 0) {
                if (handler.hasMessages(MSG_UI_CALIBRATION_TIMEOUT)) {
                    handler.removeMessages(MSG_UI_CALIBRATION_TIMEOUT);
                }
            }
            // A change to exactly 120 ends the run with the time-out toast and a reset.
            if (info.getCalibProgress() == 120) {//超时
                handler.sendEmptyMessage(MSG_UI_CALIBRATION_TIME_ELAPSED);
            }
            receiveInfo.setCalibProgress(info.getCalibProgress());
        }
    }

    /**
     * The remaining listener callbacks carry nothing this screen uses and are left empty.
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
    public void onGpsInfo(FlyReceiveGPSInfo info) {
    }

    @Override
    public void onBaseInfo(FlyReceiveBaseInfo info) {
    }

    /**
     * Created by the no-argument constructor while the activity is built, so it is bound to that
     * thread's looper, and every message below runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FLY_SEND_MAG_ADJUST: {
                    Log.i(TAG, "updateCalibrate:MSG_FLY_SEND_MAG_ADJUST");
                    sendInfo.setMagCor(0);
                    sendFlyInfo();
                    break;
                }
                // Swaps the progress views for the finished text, then closes the dialog 800 ms
                // later.
                case MSG_UI_DISMISS_DIALOG: {
                    if (progressDialog != null && progressDialog.isVisible()) {
                        progressDialog.resetProgressViews();
                        progressDialog.showMessage(R.string.calibrate_finished);
                        handler.sendEmptyMessageDelayed(MSG_UI_DISMISS_DIALOG2, 800);
                    }
                    break;
                }
                case MSG_UI_DISMISS_DIALOG2: {
                    // The visibility check skips a dialog that is already closed or was never
                    // shown.
                    if (progressDialog != null && progressDialog.isVisible()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
                case MSG_FLY_SHOW_CALIBRATION_VERTICAL: {
                    // setImageResource replaces each drawable, so the new animations are read back
                    // from the views before they start.
                    if (actionAnimation != null) {
                        actionAnimation.stop();
                    }
                    actionAnimIv.setImageResource(R.drawable.calibrate_vertical);
                    verticalAnimation = (AnimationDrawable) actionAnimIv.getDrawable();
                    if (flightAnimation != null) {
                        flightAnimation.stop();
                    }
                    flightAnimIv.setImageResource(R.drawable.calibrate_fast);
                    flightFastAnimation = (AnimationDrawable) flightAnimIv.getDrawable();
                    cali_tips.setText(R.string.start_z_cali);
                    verticalAnimation.start();
                    flightFastAnimation.start();
                    break;
                }
                // Shared reset used by success, failure, time-out and onPause; it cancels the tip
                // animation before hiding the tip, and clearing calibrating re-enables the back
                // and start-fly taps.
                case MSG_FLY_SHOW_HORIZONTAL: {
                    if (verticalAnimation != null) {
                        verticalAnimation.stop();
                    }
                    if (flightFastAnimation != null) {
                        flightFastAnimation.stop();
                    }
                    actionAnimIv.setImageResource(R.drawable.calibrate_level);
                    flightAnimIv.setImageResource(R.drawable.calibrate);
                    cali_tips.clearAnimation();
                    cali_tips.setVisibility(View.GONE);
                    calibrating = false;
                    break;
                }
                // Shows the success toast and queues the jump to MainActivity two seconds later.
                case MSG_FLY_CALIBRATION_SUCCESS: {
                    ToastUtil.show(CalibrationMagActivity.this, R.string.cali_success);
                    //跳转至主界面
                    sendEmptyMessageDelayed(MSG_UI_START_FLY_UP, 2000);
                    break;
                }
                // No progress arrived within two seconds: failure toast, then reset.
                case MSG_UI_CALIBRATION_TIMEOUT: {
                    ToastUtil.show(CalibrationMagActivity.this, R.string.cali_fail);
                    sendEmptyMessage(MSG_FLY_SHOW_HORIZONTAL);
                    break;
                }
                // Progress reached 120: time-out toast, then reset.
                case MSG_UI_CALIBRATION_TIME_ELAPSED: {
                    ToastUtil.show(CalibrationMagActivity.this, R.string.cali_time_out);
                    sendEmptyMessage(MSG_FLY_SHOW_HORIZONTAL);
                    break;
                }
                case MSG_UI_START_FLY_UP: {
                    // Skipped if the user already opened MainActivity with the start-fly tap.
                    if (!navigating) {
                        Intent intent = new Intent(CalibrationMagActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
