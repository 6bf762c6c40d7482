/*
 * Runs the same two-stage compass calibration as CalibrationMagActivity, but guides the user with
 * one GIF view instead of two frame animations. Once drone data has arrived, the calibrate tap
 * sends MagCor 1 and then 0 one second apart, shows a non-cancelable progress dialog and starts
 * the GIF. onInfo posts handler messages only when a reported field changes. The handler swaps the
 * GIF and tip for the vertical stage. It returns to a stopped idle GIF on success, failure,
 * time-out or pause, and on success it also plays the compass sound and schedules MainActivity two
 * seconds later.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CalibrationMagActivity2 extends BaseActivity implements FlyDataListener {

    /**
     * Same tag string as CalibrationMagActivity, so log lines from both screens read alike.
     */
    private static final String TAG = "CalibrationActivity";

    /**
     * Handler codes; posting every step keeps view work on the handler's looper and lets delayed
     * steps be cancelled.
     */
    private static final int MSG_FLY_SEND_MAG_ADJUST = 1;
    private static final int MSG_UI_DISMISS_DIALOG = 2;
    private static final int MSG_UI_DISMISS_DIALOG2 = 3;
    private static final int MSG_FLY_SHOW_CALIBRATION_VERTICAL = 4;
    private static final int MSG_FLY_SHOW_HORIZONTAL = 5;
    private static final int MSG_FLY_CALIBRATION_SUCCESS = 6;
    /**
     * Queued two seconds after the tap; removed when a positive progress value arrives.
     */
    private static final int MSG_UI_CALIBRATION_TIMEOUT = 7;
    private static final int MSG_UI_CALIBRATION_TIME_ELAPSED = 8;
    /**
     * Queued after success; carried across a pause through flyUpPending.
     */
    private static final int MSG_UI_START_FLY_UP = 9;

    /**
     * Its drawable is cast to GifDrawable in several places, so every image set on it must be a
     * GIF.
     */
    @BindView(R.id.gif_view)
    GifImageView gifView;
    @BindView(R.id.cali_tips)
    TextView cali_tips;

    /**
     * Set by the first packet and never reset here; it gates the calibrate button.
     */
    private boolean connected = false;
    /**
     * True during a run; blocks the back and start-fly taps until the idle reset.
     */
    private boolean calibrating = false;
    /**
     * Prevents a second MainActivity launch from a repeated tap or the success timer; cleared in
     * onResume.
     */
    private boolean navigating = false;
    private boolean flyUpPending = false;

    private FlightLinkManager flyManager;
    private FlySendInfo sendInfo;
    /**
     * Last seen drone values, used only to detect changes in onInfo.
     */
    private FlyReceiveInfo receiveInfo;

    private ProgressDialogFragment progressDialog;
    private ActivityConfigurer animHelper;//动画帮助类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mag_calibration_2);
        ButterKnife.bind(this);

        flyManager = FlightLinkManager.getInstance();

        sendInfo = new FlySendInfo();
        receiveInfo = new FlyReceiveInfo();
        // Sends the fresh command once, before MagCor is changed by any tap.
        sendFlyInfo();

        soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
        soundPoolHelper.loadSounds();

        animHelper = ActivityConfigurer.getInstance(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Queued reset: it stops the GIF, hides the tip and clears calibrating after onPause
        // returns.
        handler.sendEmptyMessage(MSG_FLY_SHOW_HORIZONTAL);
        flyManager.startSending();
        // Removes the failure messages so no toast appears while the screen is hidden.
        cancelTimeouts();
        // Saves and drops a queued success jump, so MainActivity is not started from the
        // background.
        flyUpPending = handler.hasMessages(MSG_UI_START_FLY_UP);
        handler.removeMessages(MSG_UI_START_FLY_UP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens to the drone again on each resume, because onPause detaches the listener. The
        // GIF is then stopped so it stays still until calibration starts; gif_view must hold a
        // GifDrawable or the cast throws.
        flyManager.startListening(this);
        ((GifDrawable) gifView.getDrawable()).stop();
        // Cleared so launches are allowed again after returning.
        navigating = false;
        if (flyUpPending) {
            flyUpPending = false;
            // Replays the saved jump immediately instead of waiting out its remaining delay.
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
        // Two seconds after the tap the dialog closes; the failure timeout also fires then, unless
        // progress was reported. For example, progress 3 at 0.8 s cancels it.
        handler.sendEmptyMessageDelayed(MSG_UI_DISMISS_DIALOG2, 2000);
        handler.sendEmptyMessageDelayed(MSG_UI_CALIBRATION_TIMEOUT, 2000);
    }

    /**
     * 取消倒计时
     */
    private void cancelTimeouts() {
        // Used by onPause so the failure toasts never fire after leaving.
        if (handler.hasMessages(MSG_UI_CALIBRATION_TIMEOUT)) {
            handler.removeMessages(MSG_UI_CALIBRATION_TIMEOUT);
        }
        if (handler.hasMessages(MSG_UI_CALIBRATION_TIME_ELAPSED)) {
            handler.removeMessages(MSG_UI_CALIBRATION_TIME_ELAPSED);
        }
    }

    /**
     * Sends MagCor 1 and queues the return to 0 after 1000 ms; a call while that return is queued
     * sends nothing.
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
        // Sends sendInfo as it is, including its current MagCor.
        flyManager.sendCommand(sendInfo);
    }

    @OnClick({R.id.start_fly_tv, R.id.calibrate_mag_btn, R.id.last_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_fly_tv: {
                // Ignored during a run or an ongoing launch; the queued success jump is dropped so
                // only one MainActivity starts.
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
                    // Sets calibrating before anything else so the back and start-fly guards apply
                    // from the first moment of the run.
                    calibrating = true;
                    startCalibrate();
                    stopAnimation();
                    ((GifDrawable) gifView.getDrawable()).start();
                    cali_tips.setVisibility(View.VISIBLE);
                    cali_tips.setText(R.string.start_xy_cali);
                    cali_tips.startAnimation(animHelper.getTipsAnimation());
                }
                break;
            }
        }
        // Plays for every click, even ones the guards ignore.
        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
    }

    private void stopAnimation() {
    }

    @Override
    public void onInfo(FlyReceiveInfo info) {
        // Any packet counts as a live link; this only records values and posts messages.
        if (!connected) {
            connected = true;
        }
        // Only a change of the XY flag to 1 starts the vertical stage; other new values are just
        // stored.
        if (receiveInfo.getMagXYCalib() != info.getMagXYCalib()) {
            if (info.getMagXYCalib() == 1) {
                handler.sendEmptyMessage(MSG_FLY_SHOW_CALIBRATION_VERTICAL);
            }
            receiveInfo.setMagXYCalib(info.getMagXYCalib());
        }
        if (receiveInfo.getMagZCalib() != info.getMagZCalib()) {
            // The reset is queued before success, so the screen is idle when the toast and the
            // delayed jump begin.
            if (info.getMagZCalib() == 1) {
                //退出校准
                handler.sendEmptyMessage(MSG_FLY_SHOW_HORIZONTAL);
                handler.sendEmptyMessage(MSG_FLY_CALIBRATION_SUCCESS);
            }
            receiveInfo.setMagZCalib(info.getMagZCalib());
        }
        if (receiveInfo.getCalibProgress() != info.getCalibProgress()) {
            // A new positive progress value cancels the two-second no-response timeout.
            if (info.getCalibProgress() > 0) {
                if (handler.hasMessages(MSG_UI_CALIBRATION_TIMEOUT)) {
                    handler.removeMessages(MSG_UI_CALIBRATION_TIMEOUT);
                }
            }
            // A change to exactly 120 ends the run with the time-out toast.
            if (info.getCalibProgress() == 120) {//超时
                handler.sendEmptyMessage(MSG_UI_CALIBRATION_TIME_ELAPSED);
            }
            receiveInfo.setCalibProgress(info.getCalibProgress());
        }
    }

    /**
     * Callbacks this screen has no use for.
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
     * No-argument Handler, bound to the looper of the thread that builds the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Ends the one-second MagCor pulse.
                case MSG_FLY_SEND_MAG_ADJUST: {
                    Log.i(TAG, "updateCalibrate:MSG_FLY_SEND_MAG_ADJUST");
                    sendInfo.setMagCor(0);
                    sendFlyInfo();
                    break;
                }
                // Shows the finished text, then closes the dialog after 800 ms.
                case MSG_UI_DISMISS_DIALOG: {
                    if (progressDialog != null && progressDialog.isVisible()) {
                        progressDialog.resetProgressViews();
                        progressDialog.showMessage(R.string.calibrate_finished);
                        handler.sendEmptyMessageDelayed(MSG_UI_DISMISS_DIALOG2, 800);
                    }
                    break;
                }
                case MSG_UI_DISMISS_DIALOG2: {
                    // Skips a dialog already closed or never shown.
                    if (progressDialog != null && progressDialog.isVisible()) {
                        progressDialog.dismiss();
                    }
                    break;
                }
                case MSG_FLY_SHOW_CALIBRATION_VERTICAL: {
                    // Swaps in the vertical-stage GIF and the Z-stage tip.
                    gifView.setImageResource(R.mipmap.jiaozhun1);
                    cali_tips.setText(R.string.start_z_cali);
                    break;
                }
                case MSG_FLY_SHOW_HORIZONTAL: {
                    // Loads the idle GIF, then stops the newly loaded drawable so it stays still
                    // until the next calibrate tap starts it.
                    gifView.setImageResource(R.mipmap.jiaozhun2);
                    ((GifDrawable) gifView.getDrawable()).stop();
                    cali_tips.clearAnimation();
                    cali_tips.setVisibility(View.GONE);
                    calibrating = false;
                    break;
                }
                case MSG_FLY_CALIBRATION_SUCCESS: {
                    // Success also plays the compass-calibration sound before the toast.
                    soundPoolHelper.playCompassCalibration();
                    ToastUtil.show(CalibrationMagActivity2.this, R.string.cali_success);
                    //跳转至主界面
                    sendEmptyMessageDelayed(MSG_UI_START_FLY_UP, 2000);
                    break;
                }
                // No progress within two seconds: failure toast, then reset.
                case MSG_UI_CALIBRATION_TIMEOUT: {
                    ToastUtil.show(CalibrationMagActivity2.this, R.string.cali_fail);
                    sendEmptyMessage(MSG_FLY_SHOW_HORIZONTAL);
                    break;
                }
                // Progress reached 120: time-out toast, then reset.
                case MSG_UI_CALIBRATION_TIME_ELAPSED: {
                    ToastUtil.show(CalibrationMagActivity2.this, R.string.cali_time_out);
                    sendEmptyMessage(MSG_FLY_SHOW_HORIZONTAL);
                    break;
                }
                case MSG_UI_START_FLY_UP: {
                    // Skipped if the start-fly tap already opened MainActivity.
                    if (!navigating) {
                        Intent intent = new Intent(CalibrationMagActivity2.this, MainActivity.class);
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
