/*
 * Start screen that talks to the aircraft camera over TCP and over the flight data link, lets the
 * user pick a region for the 5G Wi-Fi switch, prompts about the SD card, follows inertial
 * calibration, badges unread messages, and chains platform and app activation requests. TCP
 * replies enter through onCommand, which parses their JSON, stores values in AppPreferences and
 * posts numbered messages to the handler, where all dialogs and toasts are raised. Flight packets
 * enter through onInfo, and server replies come back as handler messages 17, 19 and 25. onCreate
 * must run first to assign settings, tcpClient and deviceManager. onResume then registers the TCP
 * and flight listeners and asks for video status and system parameters, and onPause unregisters
 * the TCP listener. The fields deviceStatus, dialog, areaData and isForeground are shared between
 * these callbacks and the handler.
 */
package com.hy.syma.activity;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.Notifier;
import com.hy.syma.HyApplication;
import com.hy.syma.adapter.AreaAdapter;
import com.hy.syma.callback.OnItemClickListener;
import com.hy.syma.callback2.FlyDataListener;
import com.hy.syma.callback2.RawDataListener;
import com.hy.syma.config.CommandType;
import com.hy.syma.config.CountryCodeTable;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.LocationHelper;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.config2.TaskExecutor;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.crypto.AppRequest;
import com.hy.syma.crypto.PlatformRequest;
import com.hy.syma.fragment.ButtonDialogFragment;
import com.hy.syma.fragment.DetectionFragment;
import com.hy.syma.info.PlatformFactoryInfo;
import com.hy.syma.locale.LocaleContextWrapper;
import com.hy.syma.location.MyLocationService;
import com.hy.syma.model.CameraInfo;
import com.hy.syma.model.JsonInfo;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.tcp.TcpListener;
import com.hy.syma.tcp.TcpManager;
import com.hy.syma.util.ActivityConfigurer;
import com.hy.syma.util.CommandBuilder;
import com.hy.syma.util.MessageScheduler;
import com.hy.syma.util.ToastUtil;
import com.hy.syma.view.ImageLinearLayout;

import java.io.File;

import org.libsdl.app.FlyReceiveBaseInfo;
import org.libsdl.app.FlyReceiveGPSInfo;
import org.libsdl.app.FlyReceiveInfo;
import org.libsdl.app.FlyReceiveTmpInfo;
import org.libsdl.app.FlySendInfo;
import org.libsdl.app.SDLActivity;

/**
 * Acts as the TCP reply listener, the region list click listener and the flight data listener at
 * once, so one object receives every device event this screen reacts to.
 */
public class StartUpActivity extends BaseActivity
        implements TcpListener,OnItemClickListener, RawDataListener, FlyDataListener {


    /**
     * Overlay made visible when the user confirms the 5G prompt and hidden again by handler
     * message 2 after the SWITCH_5G reply arrives.
     */
    @BindView(R.id.init_5g_layout)
    ConstraintLayout init5gLayout;
    /**
     * Hidden on each resume; on pause its animation is cleared only if it is still visible.
     */
    @BindView(R.id.giff)
    ImageView giffImg;
    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;
    @BindView(R.id.user_terms_tv)
    TextView userTermsTv;
    @BindView(R.id.read_select_img)
    ImageView readSelectImg;
    @BindView(R.id.read_select_tv)
    TextView readSelectTv;

    @BindView(R.id.support)
    ImageLinearLayout support;
    @BindView(R.id.area_recyclerView)
    RecyclerView areaRecyclerView;

    private boolean retryConnect;
    /**
     * Preferences singleton assigned in onCreate; it holds the device id, platform ids and app id
     * that the activation chain reads and writes, so no method below may run before onCreate.
     */
    private AppPreferences settings;
    /**
     * Its listener is added in onResume and removed in onPause, so onCommand only fires while this
     * screen is in front.
     */
    private TcpDispatcher tcpClient;
    /**
     * The one SD card prompt currently on screen, or null; message 256 checks it so that repeated
     * card reports do not open a second prompt, and each button resets it to null.
     */
    private ButtonDialogFragment dialog;
    /**
     * Progress dialog shown while a format runs; cleared when the format succeeds or the dialog is
     * cancelled.
     */
    DetectionFragment detectionDialog;
    /**
     * Camera info read from preferences when a SYS_PARAM_GET reply arrives; while it is null,
     * message 1 falls back to the Alt tables and skips the 5G prompt, and message 256 ignores card
     * reports.
     */
    private CameraInfo deviceStatus;
    private FlightLinkManager deviceManager;

    private boolean isBusy =false;
    private AreaAdapter areaAdapter;
    /**
     * Row index into areaData; it survives adapter rebuilds so the highlighted row stays the same
     * when the table is swapped.
     */
    private int selectedArea = 0;
    private String[][] areaData;
    /**
     * Replaced in onCreate by the locale check; true selects the Zh tables, false the En tables.
     */
    private boolean useAltArea = true;

    private boolean syncDone;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MessageReceiver messageReceiver;

    /**
     * Last flight info seen; only its insCalib value is updated, and it is used to detect
     * calibration state changes in onInfo.
     */
    private FlyReceiveInfo flyInfo;
    /**
     * Outgoing flight packet; its video flag is set to 1 when the device reports recording, and it
     * is then pushed again through refreshSendInfo.
     */
    private FlySendInfo sendInfo;
    @BindView(R.id.red_ball)
    TextView redBall;
    /**
     * Created on the loader thread in initResources, not on the main thread.
     */
    private Notifier resourceHelper;

    /**
     * Filled by the loader thread in initResources and handed, with the three model paths, to
     * person detection.
     */
    String[] filePaths = new String[3];
    /**
     * Asset names resolved to file paths through Notifier.loadString once the resource check
     * reports success.
     */
    protected String peModelName = "hy_pe_e.caffemodel";
    protected String paModelName = "hy_pa_e.caffemodel";
    protected String pgModelName = "hy_pg_e.caffemodel";

    private String dataFileName = "MGAData.bin";
    private String dataFilePath = Environment.getExternalStorageDirectory().getPath() + "/SYMA/" + dataFileName;
    private String dataPath = Environment.getExternalStorageDirectory().getPath() + "/SYMA";

    /**
     * True only between onResume and onPause; every dialog raised from the handler checks it, so
     * none opens while the screen is hidden.
     */
    private boolean isForeground = false;
    /**
     * Stops a double tap on start from opening two screens; reset in each onResume.
     */
    private boolean startClicked = false;
    private boolean hasInsData = false;
    /**
     * Last count received by the broadcast receiver; passed on to the support screen.
     */
    private int unreadCount = 0;

    /**
     * Does nothing when the GPS provider is on; otherwise it shows a toast and a dialog whose
     * positive button opens the system location settings and whose negative button only closes it.
     */
    private void checkGpsEnabled(LocationManager locationManager) {


        if (!locationManager.isProviderEnabled("gps")) {
            ToastUtil.showText(this, "请打开GPS");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("请打开GPS连接");
            builder.setMessage("为了获取定位服务，请先打开GPS");
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent it = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivity(it);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }


    /**
     * Created without an explicit Looper, it binds to the looper of the thread that builds the
     * activity, so its cases run on the UI thread and may touch views. onCommand, onInfo and the
     * MessageScheduler requests post the numbered messages below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // device parameters received
                    Log.i("StartUpActivity", "MSG_GET_TCP_DATE");
                    // Kept to compare by reference afterwards, which tells whether a different
                    // table was chosen.
                    String[][] previousData = areaData;
                    // Example: firmware 10008 with a Chinese locale selects countryTableZh;
                    // firmware 10007, or no device info yet, selects countryTableZhAlt.
                    if (deviceStatus != null && deviceStatus.getFirmwareVersion() > 10007f) {
                        areaData = useAltArea ? CountryCodeTable.countryTableZh : CountryCodeTable.countryTableEn;
                    } else {
                        areaData = useAltArea ? CountryCodeTable.countryTableZhAlt : CountryCodeTable.countryTableEnAlt;
                    }
                    // The adapter is created on the first message 1 and rebuilt whenever a later
                    // message selects a different table.
                    if (areaAdapter == null || previousData != areaData) {
                        areaAdapter = new AreaAdapter(areaData);
                        areaAdapter.setSelectedPosition(selectedArea);
                        areaAdapter.setOnItemClickListener(StartUpActivity.this);
                        setupAreaList();
                    }
                    // The prompt opens only when the device is not in Wi-Fi mode 2, its region is
                    // still unset (-1) and the screen is visible; each message 1 that meets this
                    // opens a new prompt.
                    if (deviceStatus != null && deviceStatus.getWifiMode() != 2 && deviceStatus.getRegion() == -1 && isForeground) {
                        ButtonDialogFragment switchDialog = ButtonDialogFragment.create(StartUpActivity.this, R.layout.dialog_switch_5g_wifi, new int[]{R.id.tv_confirm, R.id.tv_cancel});
                        switchDialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                            @Override
                            public void onButtonClick(View dialogView, int clickId, ButtonDialogFragment instance) {
                                switch (clickId) {
                                    case R.id.tv_confirm:
                                        // Confirming only reveals the overlay; the switch command
                                        // itself is sent when a row of the region list is tapped
                                        // in onItemClick.
                                        init5gLayout.setVisibility(View.VISIBLE);
                                        instance.dismiss();
                                        break;
                                    case R.id.tv_cancel:
                                        instance.dismiss();
                                        break;
                                }
                                soundPoolHelper.play(soundPoolHelper.buttonSoundId);
                            }
                        });
                        switchDialog.showDialog();
                    }
                    break;
                // Posted by onCommand when the SWITCH_5G reply arrives; the overlay is hidden even
                // when the screen is in the background, but the result dialog needs the
                // foreground.
                case 2: // 5G switch finished
                    init5gLayout.setVisibility(View.GONE);
                    if (isForeground) {
                        ButtonDialogFragment resultDialog = ButtonDialogFragment.create(StartUpActivity.this, R.layout.dialog_switch_5g_wifi_result, new int[]{R.id.tv_confirm});
                        resultDialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                            @Override
                            public void onButtonClick(View dialogView, int clickId, ButtonDialogFragment instance) {
                                switch (clickId) {
                                    case R.id.tv_confirm:
                                        instance.dismiss();
                                        break;
                                }
                                soundPoolHelper.play(soundPoolHelper.buttonSoundId);
                            }
                        });
                        resultDialog.showDialog();
                    }
                    break;
                case 3: // connection tips
                    if (isForeground) {
                        ButtonDialogFragment tipsDialog = ButtonDialogFragment.create(StartUpActivity.this, R.layout.dialog_connect_tips, new int[]{R.id.tv_confirm});
                        tipsDialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                            @Override
                            public void onButtonClick(View dialogView, int clickId, ButtonDialogFragment instance) {
                                switch (clickId) {
                                    case R.id.tv_confirm:
                                        // The confirm button sends the user to the system Wi-Fi
                                        // settings to join the device network.
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                        instance.dismiss();
                                        break;
                                }
                                soundPoolHelper.play(soundPoolHelper.buttonSoundId);
                            }
                        });
                        tipsDialog.showDialog();
                    }
                    break;
                case 7: // connection failed
                    if (isForeground) {
                        ButtonDialogFragment failDialog = ButtonDialogFragment.create(StartUpActivity.this, R.layout.dialog_connect_tips_fail, new int[]{R.id.tv_again, R.id.tv_skip});
                        failDialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                            @Override
                            public void onButtonClick(View dialogView, int clickId, ButtonDialogFragment instance) {
                                switch (clickId) {
                                    // Both buttons close the dialog; skip additionally opens the
                                    // Wi-Fi settings.
                                    case R.id.tv_again:
                                        retryConnect = false;
                                        break;
                                    case R.id.tv_skip:
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                        break;
                                }
                                instance.dismiss();
                                soundPoolHelper.play(soundPoolHelper.buttonSoundId);
                            }
                        });
                        failDialog.showDialog();
                    }
                    break;
                // Connection tips (message 3) follow sync only while isBusy is false.
                case 6: // sync done
                    syncDone = true;
                    if (!isBusy){
                        handler.sendEmptyMessage(3);
                    }
                    break;
                // A reply that fails to parse leaves info as a fresh default object, whose ids
                // decide whether settings change; after any reply the next step, tryActivate,
                // runs.
                case 17: // platform activation result
                    Log.i("StartUpActivity", "MSG_AVTIVATE_SUCCESS result:" + msg.obj);
                    PlatformFactoryInfo info = new PlatformFactoryInfo();
                    try {
                        info = new PlatformRequest().parsePlatform((String) msg.obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.i("StartUpActivity", "onResponse 激活平台：" + info.toString());
                    // Only non-negative ids are stored. Example: a stored factory id 3 and a reply
                    // of 5 store 5; a reply of -1 keeps 3.
                    if (info.getPlatformFactoryId() >= 0 && settings.getPlatformFactoryId() != info.getPlatformFactoryId()) {
                        settings.setPlatformFactoryId(info.getPlatformFactoryId());
                    }
                    // A new platform id makes the cached mall info and app tag stale, so they are
                    // reset to empty and -1.
                    if (info.getPlatformId() >= 0 && settings.getPlatformId() != info.getPlatformId()) {
                        settings.setPlatformId(info.getPlatformId());
                        settings.setMallInfo("");
                        settings.setAppTag(-1);
                    }
                    tryActivate();
                    break;
                case 9: // download progress
                    Log.i("StartUpActivity", "MSG_DOWNLOAD_PROGRESS " + msg.arg1);
                    int progress = msg.arg1;
                    break;
                case 25: // app online result
                    Log.i("StartUpActivity", "MSG_APP_ONLINE_SUCCESS result:" + msg.obj);
                    break;
                // Cancels the pending timeout from message 154, so the failure toast does not
                // follow a success.
                case 149: // calibration finished
                    handler.removeMessages(155);
                    ToastUtil.showRes(StartUpActivity.this, R.string.vertical_calibration_ok);
                    break;
                case 154: // calibration started, fails unless finished within 10 s
                    ToastUtil.showRes(StartUpActivity.this, R.string.in_calibrate);
                    // If message 149 arrives within 10 000 ms, removeMessages drops this delayed
                    // 155 and no failure toast appears.
                    handler.sendEmptyMessageDelayed(155, 10 * 1000);
                    break;
                case 155: // calibration failed
                    ToastUtil.showRes(StartUpActivity.this, R.string.calibrate_fail);
                    break;
                // A parse failure leaves the stored app id unchanged, so tryActivate can ask again
                // later.
                case 19: // app id result

                    Log.i("StartUpActivity", "appActivate result:" + msg.obj);
                    try {
                        int id = new AppRequest().parseResult((String) msg.obj);
                        Log.i("StartUpActivity", "appId result:" + id);
                        settings.setAppId(id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 256: // sd card info: {freeSpace, totalSpace, format}
                    // A new card prompt is built only while no other prompt from this field is on
                    // screen, so repeated card reports cannot stack dialogs. A removed card closes
                    // the prompt on screen.
                    if (deviceStatus != null && (dialog == null || !dialog.isAdded() || !settings.isSdcardStatus())) {
                        // Array built in onCommand as {freeSpace, totalSpace, format}; both sizes
                        // stay 0 when the card is offline.
                        int[] obj = (int[]) msg.obj;
                        // Runs when the card went offline while a prompt was showing: the prompt
                        // is closed and nothing new opens.
                        if (!settings.isSdcardStatus() && dialog != null && dialog.isAdded()) {
                            dialog.dismiss();
                            dialog = null;
                        } else if (obj[2] == 2 && (obj[1] / 1024) > 20 && settings.isTfTips()) {
                            dialog = ButtonDialogFragment.create(StartUpActivity.this, R.layout.dialog_choice, new int[]{R.id.cancel_tv, R.id.submit_tv});
                            dialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                                @Override
                                public void onButtonClick(View dialogView, int clickId, ButtonDialogFragment instance) {
                                    switch (clickId) {
                                        case R.id.cancel_tv:
                                            settings.setTfTips(false);
                                            break;
                                        case R.id.submit_tv:
                                            // Sends FORMAT with 2 and shows the non-cancelable
                                            // progress dialog until message 257 arrives.
                                            sendCommand(CommandType.FORMAT, 2);
                                            showDetectionDialog(getResources().getString(R.string.tf_format_in));
                                            break;
                                    }
                                    soundPoolHelper.play(soundPoolHelper.buttonSoundId);
                                    instance.dismiss();
                                    dialog = null;
                                }
                            });
                            dialog.setText2(getString(R.string.tf_format2), R.id.content_tv);
                            dialog.setText2(getString(R.string.never_tips), R.id.cancel_tv);
                            dialog.showDialog();
                        } else if (obj.length >= 3 && obj[2] == 1) {
                            dialog = ButtonDialogFragment.create(StartUpActivity.this, R.layout.dialog_choice, new int[]{R.id.cancel_tv, R.id.submit_tv});
                            dialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                                @Override
                                public void onButtonClick(View dialogView, int clickId, ButtonDialogFragment instance) {
                                    switch (clickId) {
                                        case R.id.cancel_tv:
                                            ToastUtil.showRes(StartUpActivity.this, R.string.tf_format_cancel);
                                            break;
                                        case R.id.submit_tv:
                                            sendCommand(CommandType.FORMAT, 0);
                                            showDetectionDialog(getResources().getString(R.string.tf_format_in));
                                            break;
                                    }
                                    soundPoolHelper.play(soundPoolHelper.buttonSoundId);
                                    instance.dismiss();
                                    dialog = null;
                                }
                            });
                            dialog.setText2(getString(R.string.tf_format), R.id.content_tv);
                            dialog.showDialog();
                        }
                    }
                    break;
                case 257: // format result
                    // msg.obj is the boxed result from jsonInfo.getResult(); the cast unboxes it,
                    // so a null obj would throw here.
                    if ((int) msg.obj == 0) {
                        if (detectionDialog != null && detectionDialog.isVisible()) {
                            detectionDialog.dismiss();
                            detectionDialog = null;
                        }
                        ToastUtil.showRes(StartUpActivity.this, R.string.tf_format_success);
                        // Asks for card info again, which returns through onCommand as a fresh
                        // message 256 with the new sizes.
                        sendCommand(CommandType.CARD_INFO_GET, -1);
                    } else {
                        ToastUtil.showRes(StartUpActivity.this, R.string.tf_format_fall);
                        // On failure, FORMAT is sent again with 1.
                        sendCommand(CommandType.FORMAT, 1);
                    }
                    break;
            }

        }
    };

    /**
     * Asks the platform server only when platform data, device id and firmware version are all
     * known (not "N/A"); the reply comes back as handler message 17.
     */
    private void requestOnlineStatus() {

        if (!settings.getPlatformData().equals("N/A") && !settings.getDeviceId().equals("N/A") && !settings.getFwVersion().equals("N/A")) {
            MessageScheduler.activatePlatform(this, handler, 17, 16);
        }
    }

    /**
     * Requests an app id only when none is stored yet (0 or less), the location country is known,
     * a device id exists and a platform factory id was received; the reply comes back as message
     * 19. Otherwise the four values are logged to show which condition failed.
     */
    private void tryActivate() {
        if (settings.getAppId() <= 0 && settings.getLocationCountry().length() > 0 && !settings.getDeviceId().isEmpty() && settings.getPlatformFactoryId() >= 0) {
            MessageScheduler.activateApp(this, handler, 19, 16);
        } else {
            Log.w("StartUpActivity", "appActivate :" + settings.getAppId() + " " + settings.getLocationCountry().length() + " " + settings.getDeviceId().isEmpty() + " " + settings.getPlatformFactoryId());
        }
    }

    /**
     * Reports the app as online only once an app id exists; the reply arrives as message 25 and is
     * only logged.
     */
    private void requestCalibrateInfo() {
        if (settings.getAppId() > 0) {
            MessageScheduler.reportOnline(this, handler, 25, 16);
        }
    }


    /**
     * Listens for the package-scoped unread count action and for the screen turning on; both go to
     * MessageReceiver.
     */
    private void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter(getPackageName() + ".UnreadMessageCount");
        filter.addAction("android.intent.action.SCREEN_ON");

        registerReceiver(messageReceiver, filter);
    }


    /**
     * Inner class so that it can call updateUnreadBadge on this activity.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The screen-on broadcast carries no count and leaves the badge as it is. Another
            // intent without the count extra yields 0, which hides the badge.
            if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                return;
            }
            updateUnreadBadge(intent.getIntExtra("UnreadMessageCount", 0));
        }
    }

    /**
     * Called each time a new adapter is built; the layout manager and flags are set again together
     * with the adapter.
     */
    private void setupAreaList() {
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        areaRecyclerView.setHasFixedSize(true);
        areaRecyclerView.setNestedScrollingEnabled(false);
        areaRecyclerView.setAdapter(areaAdapter);
    }

    /**
     * Work runs on a new thread so the resource check stays off the UI thread. It relies on
     * settings already being assigned, which onCreate does before calling this. Only a check
     * result of 0 passes model paths to person detection; any other result is only logged.
     */
    private void initResources() {
        //load models
        new Thread(new Runnable() {
            @Override
            public void run() {
                File parent = getApplication().getFilesDir();
                Log.i("StartUpActivity", "parent：" + parent);
                filePaths[0] = parent + "/prototxt_tmp.bin";
                filePaths[1] = parent + "/model_tmp.bin";
                filePaths[2] = "";

                resourceHelper = new Notifier(StartUpActivity.this);
                resourceHelper.setListener(new Notifier.OnEventListener() {
                    @Override
                    public void onEvent(int result) {
                        Log.e("StartUpActivity", "Helper ResourcesCallBack result:" + result);
                        if (result == 0) {//ok
                            String peModelPath = Notifier.loadString(StartUpActivity.this, peModelName);
                            String paModelPath = Notifier.loadString(StartUpActivity.this, paModelName);
                            String pgModelPath = Notifier.loadString(StartUpActivity.this, pgModelName);
                            Log.e("StartUpActivity", "HelperMSG_CHECK_OK:" + peModelPath + ",  " + paModelPath + ",  " + pgModelPath);
                            SDLActivity.setPersonDetectPath(filePaths, new String[]{peModelPath, paModelPath, pgModelPath});
                        }
                    }
                });
                // Triggers the check whose result reaches the listener set above; the listener
                // must be set before this call.
                resourceHelper.notifyListener();
                // Hands the network preference to the native side after the model check has been
                // started.
                SDLActivity.setNetType(settings.isNetFirst(), settings.getNetType());
            }
        }).start();
    }

    /**
     * Non-cancelable progress dialog; the cancel callback clears the field so message 257 does not
     * dismiss a dialog that is already gone.
     */
    private void showDetectionDialog(String content) {
        detectionDialog = new DetectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_dialog_title_key", content);
        bundle.putBoolean("extra_dialog_cancelable", false);
        detectionDialog.setArguments(bundle);
        detectionDialog.setListener(new DetectionFragment.CancelListener() {
            @Override
            public void onCancel() {
                detectionDialog = null;
            }
        });
        detectionDialog.show(getSupportFragmentManager(), DetectionFragment.class.getSimpleName());
    }

    /**
     * Runs on the UI thread because it is called from the broadcast receiver. It compares the new
     * count with the number currently shown, so the badge text must always hold an integer.
     * Example: shown 2, new 3 updates the text, plays the notification sound and vibrates; shown
     * 3, new 1 only updates the text; 0 or less hides the badge.
     */
    private void updateUnreadBadge(int count) {
        runOnUiThread(() -> {
            unreadCount = count;
            Log.d("StartUpActivity", "showMessageCount: " + count);
            if (count > 0) {
                int number = Integer.parseInt(redBall.getText().toString());
                if (number != count) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    redBall.setVisibility(View.VISIBLE);
                    redBall.setText(String.valueOf(count));
                    if (count > number) {
                        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), uri);
                        r.play();
                        if (vibrator != null && vibrator.hasVibrator())
                            vibrator.vibrate(new long[]{10, 60}, -1);
                    }
                }
            } else {
                redBall.setText(String.valueOf(count));
                redBall.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Building and sending happen on the shared executor, off the caller's thread; the Thread
     * object is used only as a Runnable and is never started on its own.
     */
    private void sendCommandPair(final CommandType cmd, final int param0, final int param1) {
        final Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                String text = CommandBuilder.buildCommandPair(cmd, param0, param1);
                tcpClient.sendText(text);
            }
        });
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * Same as sendCommandPair with one parameter; order among several queued sends depends on the
     * executor.
     */
    private void sendCommand(final CommandType cmd, final int param) {
        final Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                String text = CommandBuilder.buildCommand(cmd, param);
                tcpClient.sendText(text);
            }
        });
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * Report 0 is an unsolicited card update handled like a CARD_INFO_GET reply; report -1 is a
     * reply to a command. The cmd value indexes CommandType.values(), so the enum order must match
     * the device numbering, and an index outside it throws.
     */
    @Override
    public void onCommand(JsonInfo jsonInfo) {
        if (jsonInfo.getReport() == 0) {
            try {
                JSONObject param = new JSONObject(jsonInfo.getParam());
                // A missing online field counts as offline, leaving the sizes at 0.
                int online = param.optInt("online", 0);
                settings.setSdcardStatus(online == 1);
                int totalSpace = 0;
                int freeSpace = 0;
                int usedSpace = 0;
                if (online == 1) {
                    totalSpace = param.getInt("totalSpace");
                    freeSpace = param.getInt("freeSpace");
                    usedSpace = param.getInt("usedSpace");
                    Log.i("StartUpActivity", "updateJsonInfo totalSpace:" + totalSpace + "; freeSpace:" + freeSpace + "; freeSpace*1f/totalSpace:" + freeSpace * 1f / totalSpace);
                }
                int format = param.optInt("format", 0);
                handler.sendMessage(handler.obtainMessage(256, new int[]{freeSpace, totalSpace, format}));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            return;
        }
        // Other reports are no replies to a command.
        if (jsonInfo.getReport() != -1) {
            return;
        }
        // Mapped by ordinal; see the note above about out-of-range values.
        final CommandType type = CommandType.values()[jsonInfo.getCmd()];
        switch (type) {
            case MAX:
                Log.w("StartUpActivity", "MAX");
                handler.sendEmptyMessage(8);
                break;
            case SWITCH_5G:
                handler.sendEmptyMessage(2);
                break;
            case CARD_INFO_GET:
                try {
                    JSONObject param = new JSONObject(jsonInfo.getParam());
                    int online = param.optInt("online", 0);
                    settings.setSdcardStatus(online == 1);
                    int totalSpace = 0;
                    int freeSpace = 0;
                    int usedSpace = 0;
                    if (online == 1) {
                        totalSpace = param.getInt("totalSpace");
                        freeSpace = param.getInt("freeSpace");
                        usedSpace = param.getInt("usedSpace");
                        Log.i("StartUpActivity", "updateJsonInfo totalSpace:" + totalSpace + "; freeSpace:" + freeSpace + "; freeSpace*1f/totalSpace:" + freeSpace * 1f / totalSpace);
                    }
                    int format = param.optInt("format", 0);
                    handler.sendMessage(handler.obtainMessage(256, new int[]{freeSpace, totalSpace, format}));
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                return;
            case CMD_GET_VIDEO_STATUS:
                try {
                    JSONObject param = new JSONObject(jsonInfo.getParam());
                    // Only a recording flag of 1 changes anything: the outgoing packet is marked
                    // as recording and resent, and 0 leaves it as it was.
                    int status = param.optInt("recording");
                    if (status == 1) {
                        sendInfo.setVideo(1);
                        refreshSendInfo();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                return;
            case SYS_PARAM_GET:
                // The camera info is read from preferences rather than from the reply itself; then
                // the region list is rebuilt (message 1) and device id and card info are
                // requested.
                deviceStatus = AppPreferences.getInstance(this).getCameraInfo();
                handler.sendEmptyMessage(1);
                sendCommandPair(CommandType.CMD_GET_DEVICEID, -1, -1);
                sendCommand(CommandType.CARD_INFO_GET, -1);
                break;
            case FORMAT:
                handler.sendMessage(handler.obtainMessage(257, jsonInfo.getResult()));
                // falls through: the device id parsing also runs for format replies
            case CMD_GET_DEVICEID:
                Log.i("StartUpActivity", "CMD_GET_DEVICEID:" + jsonInfo.getParam());
                try {
                    JSONObject param = new JSONObject(jsonInfo.getParam());
                    // getString throws when deviceID is absent, so a format reply without it is
                    // only logged and the stored id stays unchanged.
                    String deviceId = param.getString("deviceID");
                    settings.setDeviceId(deviceId);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Each areaData row holds a hexadecimal region code at index 0 and a Wi-Fi state at index 2.
     * Example: code "1A" with state 1 sends SWITCH_5G(26, 1) and moves the highlight; a state of 0
     * or less only shows a failure toast and keeps the old selection.
     */
    @Override
    public void onItemClick(View view, int position) {
        soundPoolHelper.play(soundPoolHelper.buttonSoundId);

        int wifiState = Integer.parseInt(areaData[position][2]);
        if (wifiState > 0) {
            sendCommandPair(CommandType.SWITCH_5G, Integer.parseInt(areaData[position][0], 16), wifiState);
            selectedArea = position;
            areaAdapter.setSelectedPosition(position);
            areaAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showRes(this, R.string.set_5g_fail);
        }
    }

    /**
     * Order matters: views are bound before use, settings is assigned before initResources,
     * refreshReadSelect and the activation requests, and deviceManager is assigned before
     * refreshSendInfo pushes the first packet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_start_up);
        ButterKnife.bind(this);
        flyInfo = new FlyReceiveInfo();
        LocationHelper.getInstance(this);
        // Registers this activity for callbacks from the native layer.
        SDLActivity.setMgaResultInterface(this);
        startService(new Intent(this, TcpManager.class));
        startService(new Intent(getApplicationContext(), MyLocationService.class));
        tcpClient = TcpDispatcher.getInstance(this);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        checkGpsEnabled(locationManager);
        deviceManager = FlightLinkManager.getInstance();
        sendInfo = new FlySendInfo();
        refreshSendInfo();
        soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
        soundPoolHelper.loadSounds();
        settings = AppPreferences.getInstance(this);
        settings.setStreamFormat(false);
        // Decides which language tables message 1 will choose.
        useAltArea = LocaleContextWrapper.isChinese(this);
        initResources();
        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        refreshReadSelect();
        requestOnlineStatus();
        requestCalibrateInfo();
        // A long press on the main layout opens the system log screen.
        mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(StartUpActivity.this, SystemLogActivity.class));
                return true;
            }
        });
        registerMessageReceiver();
        support.startAnimation(ActivityConfigurer.getInstance(this).createAnimation());
    }

    /**
     * Releases the flight link, stops both services started in onCreate, frees the sounds and
     * exits the application; the receiver registered in onCreate is unregistered last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlightLinkManager.getInstance().release();
        stopService(new Intent(this, TcpManager.class));
        stopService(new Intent(this, MyLocationService.class));
        if (soundPoolHelper != null) {
            soundPoolHelper.release();
            soundPoolHelper = null;
        }
        HyApplication.getInstance().exitApp();
        unregisterReceiver(messageReceiver);
    }

    /**
     * Clears flags so dialogs stop and the next flight packet counts as the first one again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (giffImg.getVisibility() == View.VISIBLE) {
            giffImg.clearAnimation();
        }
        tcpClient.removeListener(this);
        deviceManager.startSending();
        isForeground = false;
        hasInsData = false;
    }

    /**
     * Registers for TCP and flight events and asks for video status; a link that is already up is
     * asked for system parameters, which leads to messages 1 and 256.
     */
    @Override
    protected void onResume() {
        super.onResume();
        giffImg.setVisibility(View.GONE);
        tcpClient.addListener(this);
        deviceManager.startListening(this);
        isForeground = true;
        startClicked = false;
        hasInsData = false;
        sendCommand(CommandType.CMD_GET_VIDEO_STATUS, 0);
        // A device that answered before this screen listened is asked again for its parameters.
        if (tcpClient.isReady()) {
            sendCommand(CommandType.SYS_PARAM_GET, -1);
        }
    }

    /**
     * Every branch except the 5G overlay plays the button sound; clicks on the overlay are
     * consumed silently so they do not reach the views below.
     */
    @OnClick({2131297362, 2131296703, 2131296425, 2131297390, 2131296668, R.id.explain_5g_tv, R.id.init_5g_layout})
    public void onViewClicked(View view) {
        boolean buttonTone = false;
        switch (view.getId()) {
            case R.id.help:
                buttonTone = true;
                startActivity(new Intent(this, SettingNewActivity.class));
                break;
            case R.id.call:
                buttonTone = true;
                ButtonDialogFragment callDialog = ButtonDialogFragment.create(StartUpActivity.this, R.layout.dialog_call_tips, new int[]{R.id.call, R.id.cancel_tv});
                callDialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View dialogView, int clickId, ButtonDialogFragment instance) {
                        switch (clickId) {
                            case R.id.call:
                                // Opens the dialer with the number prefilled; DIAL does not place
                                // the call by itself.
                                Intent phoneIntent = new Intent(
                                        "android.intent.action.DIAL", Uri.parse("tel:" + "+1(555)010-0100"));
                                startActivity(phoneIntent);
                                break;
                            case R.id.cancel_tv:
                                break;
                        }
                        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
                        instance.dismiss();
                    }
                });
                callDialog.setText2("Call: +1(555)010-0100", R.id.content_tv);
                callDialog.showDialog();
                break;
            case R.id.explain_5g_tv:
                buttonTone = true;
                startActivity(new Intent(this, Explain5GActivity.class));
                break;
            case R.id.giff:
                buttonTone = true;
                startActivity(new Intent(this, GetGiftActivity.class));
                break;
            case R.id.start:
                buttonTone = true;
                // The second tap is ignored until onResume resets the flag. Users who have already
                // seen the tips go straight to MainActivity, everyone else sees the tips screen
                // first.
                if (!startClicked) {
                    startClicked = true;
                    if (settings.isStartTips()) {
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        startActivity(new Intent(this, StartTipsActivity.class));
                    }

                }


                break;
            case R.id.init_5g_layout:

                break;
            case R.id.support:
                buttonTone = true;
                Intent supportIntent = new Intent(this, SupportActivity.class);
                supportIntent.putExtra("messageCount", unreadCount);
                startActivity(supportIntent);

                break;
            default:
                buttonTone = true;
                break;
        }
        if (buttonTone) {
            soundPoolHelper.play(soundPoolHelper.buttonSoundId);
        }
    }

    /**
     * Pushes the current sendInfo through the flight link manager; deviceManager must already be
     * assigned.
     */
    public void refreshSendInfo() {
        deviceManager.sendCommand(sendInfo);
    }

    /**
     * Mirrors the stored policy flag in the checkbox image and its selected state.
     */
    public void refreshReadSelect() {
        if (settings.isPolicy()) {
            readSelectImg.setSelected(true);
            readSelectImg.setImageResource(R.drawable.gouxuan_pre);
        } else {
            readSelectImg.setSelected(false);
            readSelectImg.setImageResource(R.drawable.gouxuan);
        }
    }

    /**
     * Raw TCP and link bytes are ignored on this screen.
     */
    @Override
    public void update(byte[] rawdata) {

    }

    @Override
    public void onRawData(byte[] raw) {

    }

    /**
     * Only calibration changes matter here. Example: stored insCalib 0 and new 1 posts 149; a
     * change to 0 posts 154; any other new value is only recorded, so the next change is measured
     * from it.
     */
    @Override
    public void onInfo(FlyReceiveInfo p) {


        if (!hasInsData){
            hasInsData=true;
        }

        if (!flyInfo.equals(p)) {
            if (flyInfo.getInsCalib() != p.getInsCalib()) {
                if (p.getInsCalib() == 1) {
                    // calibration finished
                    handler.sendEmptyMessage(149);
                } else if (p.getInsCalib() == 0) {
                    // calibration in progress
                    handler.sendEmptyMessage(154);
                }
                flyInfo.setInsCalib(p.getInsCalib());
            }
        }
    }

    /**
     * The remaining flight callbacks ignore their data on this screen.
     */
    @Override
    public void onTmpInfo(FlyReceiveTmpInfo p) {

    }

    @Override
    public void onStatusCode(int code) {

    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onGpsInfo(FlyReceiveGPSInfo p) {

    }

    @Override
    public void onBaseInfo(FlyReceiveBaseInfo p) {

    }

}
