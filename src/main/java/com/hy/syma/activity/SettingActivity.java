/*
 * Runs the settings screen for a flying device reached over a TCP command link and a separate
 * flight data link. Local choices (language, hand mode, audio recording, bottom tips,
 * stabilisation) are shown from AppPreferences in onResume and saved when tapped. The region
 * picker and the firmware update flow send commands through TcpDispatcher from worker tasks.
 * Replies arrive in onCommand and are turned into numbered messages for the main-thread handler,
 * which drives the UpdateDialogFragment. The TCP listener is registered in onResume and removed in
 * onPause, and onPause also clears every pending handler message.
 */
package com.hy.syma.activity;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.HyApplication;
import com.hy.syma.adapter.AreaAdapter;
import com.hy.syma.callback.OnItemClickListener;
import com.hy.syma.callback2.FlyDataListener;
import com.hy.syma.config.CommandType;
import com.hy.syma.config.CountryCodeTable;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.config2.TaskExecutor;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.fragment.UpdateDialogFragment;
import com.hy.syma.ftp.FtpManager;
import com.hy.syma.locale.LocaleContextWrapper;
import com.hy.syma.model.CameraInfo;
import com.hy.syma.model.JsonInfo;
import com.hy.syma.model.TimeSpan;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.tcp.TcpListener;
import com.hy.syma.util.CommandBuilder;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.ToastUtil;

import java.util.Locale;

import org.libsdl.app.FlyReceiveBaseInfo;
import org.libsdl.app.FlyReceiveGPSInfo;
import org.libsdl.app.FlyReceiveInfo;
import org.libsdl.app.FlyReceiveTmpInfo;
import org.libsdl.app.FlySendInfo;

public class SettingActivity extends BaseActivity implements TcpListener, FlyDataListener,OnItemClickListener, UpdateDialogFragment.OnDownloadListener {

    /**
     * Gates the Log calls below; as a static boolean it starts false.
     */
    private static boolean DEBUG;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.record_on_tv)
    TextView recordOnTv;
    @BindView(R.id.record_off_tv)
    TextView recordOffTv;
    @BindView(R.id.tips_on_tv)
    TextView tipsOnTv;
    @BindView(R.id.tips_off_tv)
    TextView tipsOffTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.english_tv)
    TextView englishTv;
    @BindView(R.id.chinese_tv)
    TextView chineseTv;
    @BindView(R.id.deutsch_tv)
    TextView deutschTv;
    @BindView(R.id.update_btn)
    ImageButton updateBtn;
    @BindView(R.id.stabilitation_on_tv)
    TextView stabilitationOnTv;
    @BindView(R.id.stabilitation_off_tv)
    TextView stabilitationOffTv;
    @BindView(R.id.stabilitation_test_tv)
    TextView stabilitationTestTv;
    @BindView(R.id.left_hand_tv)
    TextView leftHandTv;
    @BindView(R.id.right_hand_tv)
    TextView rightHandTv;
    private UpdateDialogFragment updateDialog;
    @BindView(R.id.stabilitation_layout)
    LinearLayout stabilitationLayout;
    @BindView(R.id.area_name)
    TextView areaName;

    private AppPreferences deviceSettings;
    private FlightLinkManager flyController;
    private TcpDispatcher tcpClient;
    private FlySendInfo sendInfo;
    /**
     * -1 means no stored firmware result; 0 is success and any other value is failure. It is kept
     * so that onResume can replay a result whose handler message was dropped in onPause.
     */
    private int updateErrorCode = -1;//ota 升级结果
    /**
     * Set when message 2 starts an update and cleared by messages 3, 6 or the 120-second timeout
     * (16), so the timeout only reports failure while an update is still running.
     */
    private boolean isUpdating = false;//是否进行升级
    private int updateState;
    private boolean isRightHand;
    private int detectionMode;
    @BindView(R.id.area_recyclerView)
    RecyclerView areaRecyclerView;

    @BindView(R.id.area_layout)
    LinearLayout areaLayout;

    @BindView(R.id.area_drop_layout)
    LinearLayout areaDropLayout;

    private AreaAdapter areaAdapter;
    /**
     * Row of areaData currently shown and selected; 0 is also the fallback when the device's
     * region matches no row.
     */
    private int areaIndex=0;
    private CameraInfo deviceInfo;
    private boolean isMetricArea =true;
    /**
     * Counts taps on the title; from the fifth tap on, each tap shows the device id and platform
     * version.
     */
    private int titleClickCount=0;
    /**
     * Replaced by the "deviceID" field of a CMD_GET_DEVICEID reply; keeps its old value when that
     * reply cannot be parsed.
     */
    String deviceId="N/A";
    /**
     * Each row holds a hexadecimal region code in column 0, a display name in column 1 and a
     * decimal value in column 2; only a value above 0 lets the row be chosen.
     */
    private String[][] areaData;

    /**
     * Handles a tap on a region row. It needs a positive column-2 value and a connected link, then
     * sends SWITCH_5G with the decoded region code and that value. For a row {"1A", name, "3"}
     * this sends 26 and 3. The local selection and label change at once, without waiting for a
     * reply, and message 24 shows the confirmation toast.
     */
    @Override
    public void onItemClick(View view, int position) {
        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
        int what = Integer.parseInt(areaData[position][2]);
        if (what > 0) {
            if (tcpClient.isConnected()) {

                int industry = Integer.parseInt(areaData[position][0], 16);
                sendParamCommand(CommandType.SWITCH_5G, industry, what);
                areaIndex = position;
                areaAdapter.setSelectedPosition(areaIndex);
                areaDropLayout.setVisibility(View.GONE);
                showArea(areaIndex);
                areaAdapter.notifyDataSetChanged();
                handler.sendEmptyMessage(24);
            } else {
                ToastUtil.show(this, R.string.connect_device);
            }
        } else {
            ToastUtil.show(this, R.string.set_5g_fail);
        }
    }

    /**
     * Linear search on the hex-decoded column 0; region 26 matches a row whose code is "1A". With
     * no match it returns 0, so the first row is shown rather than an invalid index.
     */
    private int findAreaIndex(int region) {
        for (int i = 0; i < areaData.length; i++) {
            if (region == Integer.parseInt(areaData[i][0], 16)) {
                return i;
            }
        }
        return 0;
    }

    private void setupRecyclerView(){
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        areaRecyclerView.setHasFixedSize(true);
        areaRecyclerView.setNestedScrollingEnabled(false);
        areaRecyclerView.setAdapter(areaAdapter);
    }
    /**
     * Row 0 is shown by name alone; every later row gets a "(5G)" suffix.
     */
    private void showArea(int position) {
        String name = areaData[position][1];
        if (position > 0) {
            name+="(5G)";
        }
        areaName.setText(name);
    }

    /**
     * Replays a stored firmware result once the dialog is visible again: 0 posts success (6) and
     * anything else posts failure (3). Resetting to -1 stops the same result from being shown
     * twice.
     */
    private void handleFirmwareState() {
        if (updateErrorCode >= 0 && updateDialog != null && updateDialog.isVisible()) {
            handler.sendEmptyMessage(updateErrorCode == 0 ? 6 : 3);
            updateErrorCode = -1;
        }
    }

    /**
     * The right-hand choice is always saved. The left-hand choice is saved only while the
     * right-hand view is enabled. Both choices set isRightHand, which onPause writes to the
     * acc-mode preference.
     */
    private void updateHandSelection(boolean rightHand) {
        isRightHand = rightHand;
        if (rightHand) {
            leftHandTv.setSelected(false);
            rightHandTv.setSelected(true);
            deviceSettings.setHandMode(true);
        } else {
            leftHandTv.setSelected(true);
            rightHandTv.setSelected(false);
            if (rightHandTv.isEnabled()) {
                deviceSettings.setHandMode(false);
            }
        }
    }

    /**
     * 0 selects Off, 1 On and 2 Test. Any other value leaves the three views as they were but is
     * still saved when isSaveSetting is true.
     */
    private void updateStabilitationUi(final int model,boolean isSaveSetting){
        switch (model){
            case 0:
                stabilitationOnTv.setSelected(false);
                stabilitationOffTv.setSelected(true);
                stabilitationTestTv.setSelected(false);
                break;
            case 1:
                stabilitationOnTv.setSelected(true);
                stabilitationOffTv.setSelected(false);
                stabilitationTestTv.setSelected(false);
                break;
            case 2:
                stabilitationOnTv.setSelected(false);
                stabilitationOffTv.setSelected(false);
                stabilitationTestTv.setSelected(true);
                break;
        }
        if (isSaveSetting) {
            deviceSettings.setStabilitation(model);
        }
    }
    private void updateTipsUi(final boolean isOn,boolean isSaveSetting){
        if (isOn) {
            tipsOnTv.setSelected(true);
            tipsOffTv.setSelected(false);
        } else {
            tipsOnTv.setSelected(false);
            tipsOffTv.setSelected(true);
        }
        if (isSaveSetting) {
            deviceSettings.setBottomTips(isOn);
        }
    }
    /**
     * State 3 reports a network error through message 22, state 4 fills the bar, and state 5 sets
     * the bar to start/end as a percent. For example, start 30 and end 120 give 25. A null span or
     * an end of 0 skips the bar so it never divides by zero, but the step text is still updated.
     */
    private void handleDownloadProgress(final int state,int step,TimeSpan timeSpan){
        switch (state){
            case 3:
                handler.sendEmptyMessage(22);
                break;
            case 4:
                updateDialog.setProgressPercent(100);
                updateDialog.setFormattedBottomText(R.string.sftp_downloading, step);
                break;
            case 5:
                if (timeSpan!=null&&timeSpan.getEndTime()>0){
                    float v = 100f * (float) timeSpan.getStartTime() / (float) timeSpan.getEndTime();
                    updateDialog.setProgressPercent((int) v);
                }
                updateDialog.setFormattedBottomText(R.string.sftp_downloading, step);
                break;
        }
    }
    /**
     * Only a true isSaveLanguage relaunches the start screen. This is why onResume passes false:
     * showing the stored language must not start a restart loop.
     */
    private void updateLanguageUi(final String language,boolean isSaveLanguage){
        // Any language other than German or Chinese selects English, as the screens then show
        // the English texts.
        if (language.equals(Locale.GERMAN.getLanguage())) {
            chineseTv.setSelected(false);
            englishTv.setSelected(false);
            deutschTv.setSelected(true);
        } else if (!language.equals(Locale.CHINESE.getLanguage())) {
            chineseTv.setSelected(false);
            englishTv.setSelected(true);
            deutschTv.setSelected(false);
        } else {
            chineseTv.setSelected(true);
            englishTv.setSelected(false);
            deutschTv.setSelected(false);
        }
        if (isSaveLanguage) {
            restartToStartUp(language);
        }
    }
    private void updateRecordUi(boolean isOn,boolean isSaveSetting){
        if (isOn) {
            recordOnTv.setSelected(true);
            recordOffTv.setSelected(false);
        } else {
            recordOnTv.setSelected(false);
            recordOffTv.setSelected(true);
        }
        if (isSaveSetting) {
            deviceSettings.setRecordAudio(isOn);
        }
    }

    /**
     * Maps update progress states to the dialog: 1 is a connection failure, 3 is an update
     * failure, 4 shows the step text, and 5 shows the percentage. Reaching step 2 in state 4 posts
     * message 2, which sends the FIRMWARE_UPDATE command. In state 5, multiplying by 100L before
     * dividing keeps the sum in long and truncates; start 45 and end 180 give 25.
     */
    private void handleUpdateProgress(final int state, final int step, TimeSpan timeSpan) {
        switch (state){
            case 3:
                updateDialog.showSubmitState();
                updateDialog.setContentText(R.string.software_update_failed);
                break;
            case 4:
                updateDialog.setFormattedBottomText(R.string.software_updating, step);
                if (step == 2) {
                    handler.sendEmptyMessage(2);
                }
                break;
            case 5:
                if (timeSpan!=null&&timeSpan.getEndTime()>0){
                    long v = 100L * timeSpan.getStartTime() / timeSpan.getEndTime();
                    updateDialog.setProgressPercent((int) v);
                }
                updateDialog.setFormattedBottomText(R.string.software_updating, step);
                break;
            case 1:
                updateDialog.showSubmitState();
                updateDialog.setContentText(R.string.device_connect_failed);
                break;
        }
    }

    private void restartToStartUp(String language) {
        LocaleContextWrapper.setLanguage(this,language);
        Intent intent = new Intent();
        intent.setClass(this, StartUpActivity.class);
        // CLEAR_TOP closes the screens above StartUpActivity. SINGLE_TOP keeps its instance, whose
        // onDestroy would close the app and the drone link. Screens opened from there are built in
        // the new language.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    /***
     * 检查更新
     */
    private void checkOtaUpdate(){
        // A prompt appears only when the link is ready, camera info is known, the stored update
        // version is above the device's firmware version, and the device reports a description.
        // For example, stored 10010 against device 10008 with a description shows it. Every other
        // path calls updateOtaPrompt(false), which does nothing.
        if (tcpClient.isReady()) {
            boolean newVersion = false;
            if (deviceInfo != null) {
                int version = deviceSettings.getFirmwareUpdate();
                if (DEBUG) {
                    Log.i("SettingActivity", "checkOtaUpdate "+deviceInfo.getFirmwareVersion()
                            +" version"+":"+version);
                }
                newVersion = (version > deviceInfo.getFirmwareVersion()) && (deviceInfo.isHaveDesc());
                if (newVersion) {
                    updateOtaPrompt(true);
                } else {
                    updateOtaPrompt(false);
                }
            }else{
                updateOtaPrompt(false);
            }
        } else {
            if (DEBUG) {
                Log.i("SettingActivity", "checkOtaUpdate VERSION_UNCONNECT");
            }
            updateOtaPrompt(false);
        }
    }

    /**
     * A new dialog is created only when none exists or the old one is no longer added, so repeated
     * checks from messages 0 and onResume do not stack dialogs.
     */
    private void updateOtaPrompt(boolean newVersion) {
        if (newVersion && (updateDialog == null || !updateDialog.isAdded())) {
            updateDialog = new UpdateDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_dialog_cancelable", true);
            updateDialog.setArguments(bundle);
            mDialogFactory.listener.setListener(this);
            updateDialog.show(getSupportFragmentManager(), UpdateDialogFragment.class.getSimpleName());
            // show() only schedules the fragment transaction; running it now adds the dialog
            // before its state and text are set on the next lines.
            getSupportFragmentManager().executePendingTransactions();
            updateDialog.showDownloadingState();
            updateDialog.setContentText(R.string.sftp_avail_version);
        }
    }

    @Override
    public void onDownloadClicked() {
        // Message 2 starts the firmware update and its two-minute timeout.
        handler.sendEmptyMessage(2);
    }

    /**
     * 发送命令
     */
    private void sendTypedCommand(final CommandType commanType, final int extra){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String str= CommandBuilder.buildCommand(commanType, extra);
                boolean b = tcpClient.sendText(str);
                if (commanType== CommandType.FIRMWARE_UPDATE) {
                    handler.sendEmptyMessage(b?4:5);
                }
            }
        });
        TaskExecutor.getInstance().execute(thread);
    }

    /**
     * 发送命令
     */
    private void sendParamCommand(final CommandType commanType, final int extra1, final int extra2){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String str= CommandBuilder.buildCommand(commanType, extra1,extra2);

                if (DEBUG) Log.i("SettingActivity", "str:"+str);

                tcpClient.sendText(str);
            }
        });
        TaskExecutor.getInstance().execute(thread);
    }

    /**
     * 发送命令
     * 特指参数为字符串的命令
     */
    private void sendStringCommand(final CommandType commanType, final String extra){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String str= CommandBuilder.buildCommand(commanType, extra);
                boolean b = tcpClient.sendText(str);
                if (commanType== CommandType.FIRMWARE_UPDATE) {
                    handler.sendEmptyMessage(b?4:5);
                }
            }
        });
        TaskExecutor.getInstance().execute(thread);
    }

    /**
     * Raw TCP bytes are not used on this screen; replies are handled in onCommand.
     */
    @Override
    public void update(byte[] data) {

    }

    @Override
    public void onCommand(JsonInfo info) {
        // The command number is used as an ordinal of CommandType, so it must lie within values();
        // a larger number throws ArrayIndexOutOfBoundsException.
        CommandType commandType = CommandType.values()[info.getCmd()];
        switch (commandType){
            case MAX:
                handler.sendEmptyMessage(9);
                break;
            case FIRMWARE_UPDATE:
                // The result is stored and also posted at once; if onPause drops the message,
                // handleFirmwareState shows it on the next resume.
                updateErrorCode = info.getResult();
                if (DEBUG) {
                    Log.w("SettingActivity", "FIRMWARE_UPDATE e:" + updateErrorCode);
                }
                if (info.getResult() == 0) {
                    handler.sendEmptyMessage(6);
                } else {
                    handler.sendEmptyMessage(3);
                }
                break;
            case CMD_GET_DEVICEID:
                if (DEBUG) {
                    Log.i("SettingActivity", "CMD_GET_DEVICEID:" + info.getParam());
                }
                try {
                    // Only the "deviceID" string of the JSON parameter is read; a malformed
                    // parameter is logged and ignored.
                    deviceId = new JSONObject(info.getParam()).getString("deviceID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case FIRMWARE_VERSION:
                // A new firmware version or system parameters reply reruns checkOtaUpdate through
                // message 0, using the camera info loaded in onResume.
                handler.sendEmptyMessage(0);
                break;
            case SYS_PARAM_GET:
                handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current FlySendInfo over the flight link; message 7 uses it after clearing level
     * correction.
     */
    public void sendSettings(){
        flyController.sendCommand(sendInfo);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * looper; every dialog and toast change passes through here.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    checkOtaUpdate();
                    break;
                case 1:
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        handleUpdateProgress(msg.arg1,msg.arg2,(TimeSpan) msg.obj);
                    }
                    break;
                case 2:
                    isUpdating = true;
                    //开始升级
                    sendStringCommand(CommandType.FIRMWARE_UPDATE, "");
                    // If no success (6) or failure (3) arrives within 120000 ms, two minutes,
                    // message 16 reports that the update should be tried again.
                    sendEmptyMessageDelayed(16, 120000L);
                    break;
                case 3:
                    isUpdating = false;
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        updateDialog.showSubmitState();
                        updateDialog.setContentText(R.string.software_update_failed);
                    }
                    break;
                case 5:
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        updateDialog.showSubmitState();
                        updateDialog.setContentText(R.string.software_update_failed);
                    }
                    break;
                case 6:
                    isUpdating = false;
                    // updateState is set to 2 once an update succeeds.
                    updateState = 2;
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        updateDialog.showSubmitState();
                        updateDialog.setContentText(R.string.software_update_successfully);
                    }
                    break;
                case 7:
                    sendInfo.setLevelCor(0);
                    sendSettings();
                    break;
                case 16:
                    if (isUpdating) {
                        isUpdating = false;
                        if (updateDialog!=null&&updateDialog.isVisible()){
                            updateDialog.showSubmitState();
                            updateDialog.setContentText(R.string.software_update_failed_update_again);
                        }
                    }
                    break;
                case 17:
                    if (DEBUG) {
                        Log.i("SettingActivity","MSG_SFTP_DOWNLOAD_SUCCESS");
                    }
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        updateDialog.showSubmitState();
                        updateDialog.setContentText(R.string.sftp_download_successfully);
                    }
                    break;
                case 18:
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        // The step is shifted by one before display, so a zero-based step 0 is
                        // shown as 1.
                        handleDownloadProgress(msg.arg1,msg.arg2+1,(TimeSpan) msg.obj);
                    }
                    break;
                case 20:
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        updateDialog.showSubmitState();
                        updateDialog.setContentText(R.string.it_is_the_latest_version);
                    }
                    break;
                case 21:
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        updateDialog.showSubmitState();
                        updateDialog.setContentText(R.string.sftp_is_maintaining);
                    }
                    break;
                case 22:
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        updateDialog.showSubmitState();
                        updateDialog.setContentText(R.string.sftp_net_wrong);
                    }
                    break;
                case 23:// 需要更新
                    if (updateDialog!=null&&updateDialog.isVisible()){
                        updateDialog.showDownloadingState();
                        updateDialog.setContentText(R.string.sftp_avail_version);
                    }
                    break;
                case 24://选中5g
                    ToastUtil.show(SettingActivity.this,"设置成功，重启飞行器后生效");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before titleTv and the other fields are touched below.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        deviceSettings = AppPreferences.getInstance(getApplicationContext());
        titleTv.setText(R.string.setting);
        tcpClient=TcpDispatcher.getInstance(this);
        FtpManager.getInstance(this);
        flyController=FlightLinkManager.getInstance();
        sendInfo=new FlySendInfo();

        isMetricArea = LocaleContextWrapper.isChinese(this);
        DeviceStorage.getInstance(this);
        deviceInfo = deviceSettings.getCameraInfo();
        // && binds tighter than ||, so a beta flag alone picks the main tables even when camera
        // info is missing. Without that flag, the firmware must be above 10007 to use them.
        if (deviceInfo!=null &&deviceInfo.getFirmwareVersion() > 10007.0f || deviceSettings.isVersionBate()){
                // isMetricArea, taken from LocaleContextWrapper.isChinese, chooses the Chinese or
                // English table.
                areaData = isMetricArea?CountryCodeTable.countryTableZh:CountryCodeTable.countryTableEn;
        }else {
            areaData = isMetricArea?CountryCodeTable.countryTableZhAlt:CountryCodeTable.countryTableEnAlt;
        }
        // The adapter is built before setupRecyclerView, which attaches it to the list.
        areaAdapter = new AreaAdapter(areaData);
        areaAdapter.setOnItemClickListener(this);
        setupRecyclerView();

        // The listener is added before the device id request, so the reply reaches onCommand.
        TcpDispatcher.getInstance(this).addListener(this);
        soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
        soundPoolHelper.loadSounds();
        sendParamCommand(CommandType.CMD_GET_DEVICEID,-1,-1);
    }

    @Override
    protected void onDestroy() {
        TcpDispatcher.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    /**
     * Leaving the screen hands control back to the flight link's sending and stops TCP callbacks.
     * Clearing all handler messages drops any pending dialog update and the 120-second timeout.
     * The detection mode read in onResume and the current hand choice are then written back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        tcpClient.removeListener(this);
        flyController.startSending();
        handler.removeCallbacksAndMessages(null);
        deviceSettings.setDetectionMode(detectionMode);
        deviceSettings.setAccMode(isRightHand);
    }

    /**
     * Resuming reverses onPause, reloads camera info and redraws every option from preferences
     * without saving it back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        flyController.startListening(this);
        tcpClient.addListener(this);
        deviceInfo = deviceSettings.getCameraInfo();
        detectionMode = deviceSettings.getDetectionMode();
        checkOtaUpdate();
        updateLanguageUi(deviceSettings.getLanguage2(this),false);
        updateHandSelection(deviceSettings.isAccMode());
        updateRecordUi(deviceSettings.isRecordAudio(),false);
        updateTipsUi(deviceSettings.isBottomTips(),false);
        updateStabilitationUi(deviceSettings.getStabilitation(),false);
        // The stabilisation row appears only for firmware above 10007 with the function bit set;
        // otherwise it is removed from the layout.
        stabilitationLayout.setVisibility(deviceInfo!=null&&deviceInfo.getFirmwareVersion() > 10007.0f &&deviceInfo.hasFunctionBit400()? View.VISIBLE:View.GONE);
        handleFirmwareState();
        // Its reply posts message 0, which reruns checkOtaUpdate.
        sendTypedCommand(CommandType.SYS_PARAM_GET,-1);
        if (deviceInfo!=null) {
            // The selected region follows the device's reported region; without camera info the
            // last areaIndex is kept.
            areaIndex = findAreaIndex(deviceInfo.getRegion());
        }
        showArea(areaIndex);
        areaAdapter.setSelectedPosition(areaIndex);
        areaAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_exit_btn,R.id.right_hand_tv, R.id.left_hand_tv , R.id.english_tv, R.id.chinese_tv, R.id.deutsch_tv, R.id.back_img, R.id.record_on_tv, R.id.record_off_tv, R.id.tips_on_tv, R.id.tips_off_tv, R.id.update_btn, R.id.stabilitation_on_tv, R.id.stabilitation_off_tv, R.id.stabilitation_test_tv,R.id.area_layout,R.id.setting_main,R.id.title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.title_tv:
                titleClickCount++;
                if (titleClickCount>=5){
                    String appVersion = deviceSettings.getPlatformVersion();
                    version.setText("DeviceId:"+deviceId+"; "+appVersion);
                }
                break;
            case R.id.area_layout:
                // The region list opens only when camera info is known, the Wi-Fi mode is not 2
                // and the child value is not 105; otherwise the tap does nothing.
                if (deviceInfo !=null &&(deviceInfo.getWifiMode()!=2)&&(deviceInfo.getChild()!=105)){
                    if (areaDropLayout.getVisibility() != View.VISIBLE) {
                        areaDropLayout.setVisibility(View.VISIBLE);
                    } else {
                        areaDropLayout.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.setting_main:
                // A tap on the main layout, outside the list, closes an open region list.
                if (areaDropLayout.getVisibility() != View.GONE) {
                    areaDropLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.stabilitation_on_tv:
                updateStabilitationUi(1,true);
                break;
            case R.id.stabilitation_off_tv:
                updateStabilitationUi(0,true);
                break;
            case R.id.stabilitation_test_tv:
                updateStabilitationUi(2,true);
                break;
            case R.id.right_hand_tv:
                updateHandSelection(true);
                break;
            case R.id.left_hand_tv:
                updateHandSelection(false);
                break;
            case R.id.record_on_tv:
                updateRecordUi(true,true);
                break;
            case R.id.record_off_tv:
                updateRecordUi(false,true);
                break;
            case R.id.tips_on_tv:
                updateTipsUi(true,true);
                break;
            case R.id.tips_off_tv:
                updateTipsUi(false,true);
                break;
            case R.id.update_btn:
                if (DEBUG) {
                    Log.w("SettingActivity", "update_layout click ");
                }
                // Opens the app's store page through ACTION_VIEW instead of using the device
                // firmware flow.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.hy.syma");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.english_tv:
                updateLanguageUi(Locale.ENGLISH.getLanguage(), true);
                break;
            case R.id.chinese_tv:
                updateLanguageUi(Locale.CHINESE.getLanguage(), true);
                break;
            case R.id.deutsch_tv:
                updateLanguageUi(Locale.GERMAN.getLanguage(), true);
                break;
            case R.id.iv_exit_btn:
                HyApplication.getInstance().exitApp();
                break;
        }
        // Runs after the switch, so every listed view plays the button sound, including exit and
        // back.
        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
    }

    /**
     * Flight telemetry callbacks are ignored here; the activity registers for them in onResume.
     */
    @Override
    public void onInfo(FlyReceiveInfo info) {
    }

    @Override
    public void onBaseInfo(FlyReceiveBaseInfo baseInfo) {
    }

    @Override
    public void onGpsInfo(FlyReceiveGPSInfo gpsInfo) {
    }

    @Override
    public void onTmpInfo(FlyReceiveTmpInfo tmpInfo) {
    }

    @Override
    public void onErrorCode(int errorCode) {
    }

    @Override
    public void onStatusCode(int statusCode) {
    }
}
