/*
 * Settings screen for on-screen and voice prompts, route display, speed unit, region and version
 * info. onCreateView binds the views, gets the AppPreferences, SoundPlayer and TcpDispatcher
 * singletons, then calls setupViews, which reads stored values into the UI. Each toggle writes its
 * new state back to AppPreferences. Choosing a region row sends a SWITCH_5G command over TCP on
 * the TaskExecutor and updates the dropdown.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.AreaAdapter;
import com.hy.syma.callback.OnItemClickListener;
import com.hy.syma.config.CommandType;
import com.hy.syma.config.CountryCodeTable;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.config2.TaskExecutor;
import com.hy.syma.model.CameraInfo;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.util.AppInfoUtil;
import com.hy.syma.util.CommandBuilder;
import com.hy.syma.util.ToastUtil;

public class MoreFragment extends Fragment implements OnItemClickListener {
    Unbinder binding;
    @BindView(R.id.display_prompt_message)
    TextView displayPromptMessage;
    @BindView(R.id.display_prompt_message_iv)
    ImageView displayPromptMessageIv;
    @BindView(R.id.voice_prompt)
    TextView voicePrompt;
    @BindView(R.id.voice_prompt_iv)
    ImageView voicePromptIv;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.mph_tv)
    TextView mphTv;
    @BindView(R.id.ms_tv)
    TextView msTv;
    @BindView(R.id.kmh_tv)
    TextView kmhTv;
    @BindView(R.id.show_the_route)
    TextView showTheRoute;
    @BindView(R.id.show_the_route_iv)
    ImageView showTheRouteIv;
    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;
    @BindView(R.id.line_10)
    Guideline line10;
    @BindView(R.id.line_90)
    Guideline line90;
    @BindView(R.id.operation_frequency_selection)
    TextView operationFrequencySelection;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.area_name)
    TextView areaName;
    @BindView(R.id.drop_down_img)
    ImageView dropDownImg;
    @BindView(R.id.uav_id)
    TextView uavId;
    @BindView(R.id.uav_id_tv)
    TextView uavIdTv;
    @BindView(R.id.wifi_ver)
    TextView wifiVer;
    @BindView(R.id.wifi_ver_tv)
    TextView wifiVerTv;
    @BindView(R.id.uav_ver)
    TextView uavVer;
    @BindView(R.id.uav_ver_tv)
    TextView uavVerTv;
    @BindView(R.id.area_drop_layout)
    LinearLayout areaDropLayout;
    @BindView(R.id.area_recyclerView)
    RecyclerView areaRecyclerView;
    @BindView(R.id.app_ver)
    TextView appVer;
    @BindView(R.id.app_ver_tv)
    TextView appVerTv;
    @BindView(R.id.area_content_layout)
    LinearLayout areaContentLayout;
    /**
     * Rows are read as [0] a hex country code string, [1] the display name and [2] a decimal mode,
     * where only a mode above 0 can be selected.
     */
    private String[][] areaTable;
    private AreaAdapter areaAdapter;
    /**
     * May be null; then the selected area stays at row 0.
     */
    CameraInfo deviceInfo;
    private AppPreferences settingsManager;
    private TcpDispatcher tcpClient;
    private SoundPlayer deviceManager;

    //当前选中区域的索引
    private int selectedArea = 0;

    //按十六进制区域码查找索引,找不到时返回0
    private int findAreaIndex(int hexValue) {
        // The first row whose hex code matches wins. For example, a row code "1F" parses to 31 and
        // matches a region of 31. A region with no matching row falls back to row 0.
        for (int size = 0; size < areaTable.length; size++) {
            int value = Integer.parseInt(areaTable[size][0], 16);
            if (hexValue == value) {
                return size;
            }
        }
        return 0;
    }

    private void setupViews() {
        // The table is always the English one, for both names and codes.
        areaTable = CountryCodeTable.countryTableEn;
        areaAdapter = new AreaAdapter(areaTable);
        areaAdapter.setOnItemClickListener(this);
        setupAreaList();
        if (deviceInfo != null) {
            selectedArea = findAreaIndex(deviceInfo.getRegion());
        }
        showAreaName(selectedArea);
        areaAdapter.setSelectedPosition(selectedArea);
        areaAdapter.notifyDataSetChanged();
        // The false flags show stored values without writing them back to preferences.
        updateDisplayPrompt(settingsManager.isBottomTips(), false);
        updateVoicePrompt(settingsManager.isSoundTips(), false);
        showTheRouteIv.setSelected(settingsManager.isShowRoute());
        updateSpeedUnit(settingsManager.getUnitId(), false);
        uavIdTv.setText(settingsManager.getDeviceId());
        wifiVerTv.setText(settingsManager.getVersionStr());
        // Model and version number are joined with no separator.
        uavVerTv.setText(settingsManager.getDroneModel() + settingsManager.getDroneVersionNum());
        appVerTv.setText(AppInfoUtil.getPackageInfo(getContext()).versionName);
    }

    private void setupAreaList() {
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        areaRecyclerView.setHasFixedSize(true);
        areaRecyclerView.setNestedScrollingEnabled(false);
        areaRecyclerView.setAdapter(areaAdapter);
    }

    private void showAreaName(int index) {
        String areaNameText = areaTable[index][1];
        // Every row except index 0 gets the "(5G)" suffix appended to its name.
        if (index > 0) {
            areaNameText += "(5G)";
        }
        areaName.setText(areaNameText);
    }

    private void updateDisplayPrompt(boolean isChecked, boolean updateSettings) {
        displayPromptMessageIv.setSelected(isChecked);
        if (updateSettings) {
            settingsManager.setBottomTips(isChecked);
        }
    }

    private void updateVoicePrompt(boolean isChecked, boolean updateSettings) {
        voicePromptIv.setSelected(isChecked);
        if (updateSettings) {
            settingsManager.setSoundTips(isChecked);
        }
    }

    // 0 = mph, 1 = m/s, 2 = km/h
    private void updateSpeedUnit(int unitId, boolean updateSettings) {
        // An id outside 0–2 changes no selection, but it is still stored when updateSettings is
        // true.
        switch (unitId) {
            case 0:
                mphTv.setSelected(true);
                msTv.setSelected(false);
                kmhTv.setSelected(false);
                break;
            case 1:
                mphTv.setSelected(false);
                msTv.setSelected(true);
                kmhTv.setSelected(false);
                break;
            case 2:
                mphTv.setSelected(false);
                msTv.setSelected(false);
                kmhTv.setSelected(true);
                break;
        }
        if (updateSettings) {
            settingsManager.setUnitId(unitId);
        }
    }

    private void sendSwitchCommand(final CommandType command, final int countryCode, final int mode) {
        // Wrapped as a Runnable for the shared executor, so building and sending the command
        // happen off the calling thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String cmd = CommandBuilder.build(command, countryCode, mode);
                tcpClient.sendText(cmd);
            }
        });
        TaskExecutor.getInstance().execute(thread);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The button sound plays before any check, so it also sounds when the choice is refused.
        deviceManager.play(deviceManager.buttonSoundId);
        int mode = Integer.parseInt(areaTable[position][2]);
        // A mode of 0 or below in column 2 refuses the row with set_5g_fail and leaves the
        // selection unchanged.
        if (mode > 0) {
            if (tcpClient.isConnected()) {
                // For example, a row "1F" with mode 2 calls CommandBuilder.build(SWITCH_5G, 31,
                // 2).
                int countryCode = Integer.parseInt(areaTable[position][0], 16);
                sendSwitchCommand(CommandType.SWITCH_5G, countryCode, mode);
                // The selection and success toast follow at once, without waiting for any reply.
                // selectedArea is not saved to preferences; setupViews rebuilds it from the stored
                // camera region.
                selectedArea = position;
                areaAdapter.setSelectedPosition(selectedArea);
                areaDropLayout.setVisibility(View.GONE);
                showAreaName(selectedArea);
                areaAdapter.notifyDataSetChanged();
                ToastUtil.show(getContext(), R.string.set_success_tips);
            } else {
                ToastUtil.show(getContext(), R.string.connect_device);
            }
        } else {
            ToastUtil.show(getContext(), R.string.set_5g_fail);
        }
    }

    @OnClick({R.id.display_prompt_message_iv, R.id.voice_prompt_iv, R.id.mph_tv, R.id.ms_tv, R.id.kmh_tv, R.id.area_layout, R.id.main_layout, R.id.show_the_route_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.display_prompt_message_iv:
                // The icon's selected state is the source of truth: the new value is its inverse,
                // which is then saved.
                updateDisplayPrompt(!displayPromptMessageIv.isSelected(), true);
                break;
            case R.id.voice_prompt_iv:
                updateVoicePrompt(!voicePromptIv.isSelected(), true);
                break;
            case R.id.show_the_route_iv:
                showTheRouteIv.setSelected(!showTheRouteIv.isSelected());
                // The value saved is read back after the toggle, so it always matches the icon.
                settingsManager.setShowRoute(showTheRouteIv.isSelected());
                break;
            case R.id.mph_tv:
                updateSpeedUnit(0, true);
                break;
            case R.id.ms_tv:
                updateSpeedUnit(1, true);
                break;
            case R.id.kmh_tv:
                updateSpeedUnit(2, true);
                break;
            case R.id.area_layout:
                // Tapping the area row opens the region list if it is hidden and closes it
                // otherwise.
                if (areaDropLayout.getVisibility() != View.VISIBLE) {
                    areaDropLayout.setVisibility(View.VISIBLE);
                } else {
                    areaDropLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.main_layout:
                // Tapping elsewhere on the main layout only closes an open region list.
                if (areaDropLayout.getVisibility() != View.GONE) {
                    areaDropLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.include_fly_more, container, false);
        // Binding must come first, and the singletons must be set before setupViews, which reads
        // views, settingsManager and deviceInfo.
        binding = ButterKnife.bind(this, root);
        settingsManager = AppPreferences.getInstance(getContext());
        deviceInfo = settingsManager.getCameraInfo();
        deviceManager = SoundPlayer.getInstance(getContext());
        // Sounds are loaded on every view creation, before any click can play buttonSoundId.
        deviceManager.loadSounds();
        tcpClient = TcpDispatcher.getInstance(getContext());
        setupViews();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views when the view hierarchy is destroyed.
        binding.unbind();
    }
}
