/*
 * Shows a dialog for camera settings: a choice between two stream formats, two on/off switches, a
 * list of record modes and a list of image modes. onCreate reads the two lists and their starting
 * positions from the launch arguments. onCreateView binds the views, reads the saved flags from
 * AppPreferences and builds both lists. Each list click plays the button sound and goes to the
 * ImageSettingListener, while the format and switch changes are written back to AppPreferences. A
 * record mode whose text contains "25fps" locks image positions 1 and 2, and moves the image
 * choice to 0 if one of them was selected.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.DropDownAdapter;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FlyCameraParamFragment extends BaseDialogFragment {

    /**
     * Receives the user's choices from the dialog. Each select callback returns whether the choice
     * is accepted, and that boolean goes back to the list adapter. onShowToggled is called after
     * the show flag has been saved.
     */
    public interface ImageSettingListener {
        boolean onRecordSelected(int index, String value);
        void onShowToggled();
        boolean onImageSelected(int index, String value);
    }

    /**
     * Optional. When it is null, record and image clicks return true and only the local image
     * refresh runs.
     */
    private ImageSettingListener listener;

    /**
     * The callbacks read this field at click time, so a listener set after the view is built still
     * receives later clicks.
     */
    public void setListener(ImageSettingListener listener) {
        this.listener = listener;
    }
    /**
     * Used only to play the button sound on each list click.
     */
    private SoundPlayer cameraSession;
    /**
     * Assigned in onCreateView, not onCreate, so it is null until the view exists. initAdapters
     * and all three state setters depend on it.
     */
    AppPreferences cameraSettings;
    /**
     * Start positions come from the arguments. recordIndex is then updated on every record click;
     * steamIndex changes only when the 25fps rule resets it to 0.
     */
    private int recordIndex, steamIndex;//录制，图像序列
    /**
     * Both lists are replaced in onCreate by the argument lists. Bundle.getStringArrayList returns
     * null when a key is absent.
     */
    private List<String> recordData = new ArrayList<>(), steamData = new ArrayList<>();//录制，图像数据序列
    /**
     * sharpnessAdapter shows recordData and imageAdapter shows steamData.
     */
    private DropDownAdapter sharpnessAdapter, imageAdapter;

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.efficient_tv)
    TextView efficientTv;
    @BindView(R.id.efficient_iv)
    ImageView efficientIv;
    @BindView(R.id.compatibility_tv)
    TextView compatibilityTv;
    @BindView(R.id.compatibility_iv)
    ImageView compatibilityIv;
    @BindView(R.id.image_format_card_view)
    CardView imageFormatCardView;
    @BindView(R.id.auto_tv)
    TextView autoTv;
    @BindView(R.id.auto_iv)
    ImageView autoIv;//自动切换编码器
    @BindView(R.id.auto_card_view)
    CardView autoCardView;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.title_2)
    TextView title2;
    @BindView(R.id.sharpness_select_rv)
    RecyclerView sharpnessSelectRv;
    @BindView(R.id.record_config_card_view)
    CardView recordConfigCardView;
    @BindView(R.id.title_3)
    TextView title3;
    @BindView(R.id.image_select_rv)
    RecyclerView imageSelectRv;
    @BindView(R.id.image_config_card_view)
    CardView imageConfigCardView;
    @BindView(R.id.show_tv)
    TextView showTv;
    @BindView(R.id.show_img)
    ImageView showIv;
    @BindView(R.id.show_card_view)
    CardView showCardView;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraSession = SoundPlayer.getInstance(getContext());
        recordIndex = Objects.requireNonNull(getArguments()).getInt("extra_dialog_record_index");
        steamIndex = Objects.requireNonNull(getArguments()).getInt("extra_dialog_steam_index");
        // Both lists must be present, because refreshImageOptions and the adapters index into
        // them.
        recordData = getArguments().getStringArrayList("extra_dialog_record_data");
        steamData = getArguments().getStringArrayList("extra_dialog_steam_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mMainView = inflater.inflate(R.layout.main_image_setting, container, false);
        ButterKnife.bind(this, mMainView);
        cameraSettings = AppPreferences.getInstance(getContext());
        applyWindowStyle();
        initAdapters();
        return mMainView;
    }

    @OnClick({R.id.efficient_tv, R.id.compatibility_tv, R.id.constraint_layout,R.id.auto_iv,R.id.show_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.efficient_tv:
                setEfficientState(true, true);
                break;
            case R.id.compatibility_tv:
                setEfficientState(false, true);
                break;
            case R.id.constraint_layout:
                dismiss();
                break;
            case R.id.auto_iv:
                // The selected flag is flipped first so the new value can be read back and passed
                // on. setAutoState then sets it again along with the icon.
                autoIv.setSelected(!autoIv.isSelected());
                setAutoState(autoIv.isSelected(),true);
                break;
            case R.id.show_img:
                showIv.setSelected(!showIv.isSelected());
                setShowState(showIv.isSelected(),true);
                break;
            default:
        }
    }

    // 25fps recording disables image options 1 and 2, falling back to option 0 if one of them is selected
    private void refreshImageOptions() {
        // recordIndex must be within recordData. Example: the record entry contains "25fps" and
        // image position 2 is selected, so steamIndex becomes 0, the adapter moves to 0, the
        // listener receives (0, steamData[0]), and positions 1 and 2 are flagged 1.
        if (recordData.get(recordIndex).contains("25fps")) {
            if (imageAdapter.getSelectedPosition() == 1 || imageAdapter.getSelectedPosition() == 2) {
                steamIndex = 0;
                imageAdapter.setSelectedPosition(steamIndex);
                // The listener's return value is ignored here; the reset to 0 is applied either
                // way.
                if (listener != null) listener.onImageSelected(steamIndex, steamData.get(steamIndex));
            }
            // The flags are set on every call, even when nothing was reset, so they stay in step
            // after each record change.
            imageAdapter.setItemDisabled(1, 1);
            imageAdapter.setItemDisabled(2, 1);
        } else {
            // Passing 0 releases positions 1 and 2 again once a mode without "25fps" is chosen.
            imageAdapter.setItemDisabled(1, 0);
            imageAdapter.setItemDisabled(2, 0);
        }
        // One full refresh covers both the selection move and the flag changes.
        imageAdapter.notifyDataSetChanged();
    }

    private void initAdapters() {
        // Passing false for apply shows the saved values without writing them back.
        setEfficientState(cameraSettings.isStreamFormat(),false);
        setAutoState(cameraSettings.isAutoH265(),false);
        setShowState(cameraSettings.isShowOsd(),false);
        // recordIndex is updated before the listener is asked, so it holds the clicked position
        // even if the listener returns false. The image rule reruns only when the choice is
        // accepted or no listener is set.
        sharpnessAdapter = new DropDownAdapter(recordData, getActivity(), (view, position) -> {
            cameraSession.play(cameraSession.buttonSoundId);
            recordIndex = position;
            if (listener != null) {
                boolean canContinue = listener.onRecordSelected(position, recordData.get(position));
                if (canContinue) refreshImageOptions();
                return canContinue;
            }
            refreshImageOptions();
            return true;
        });
        // Preselects the starting position from the arguments.
        sharpnessAdapter.setSelectedPosition(recordIndex);
        sharpnessSelectRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        sharpnessSelectRv.setAdapter(sharpnessAdapter);
        // Image clicks go straight to the listener; steamIndex is not updated here.
        imageAdapter = new DropDownAdapter(steamData, getActivity(), (view, position) -> {
            cameraSession.play(cameraSession.buttonSoundId);
            if (listener != null) return listener.onImageSelected(position, steamData.get(position));
            return true;
        });
        imageAdapter.setSelectedPosition(steamIndex);
        imageSelectRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        imageSelectRv.setAdapter(imageAdapter);
        // Must run after imageAdapter exists, because it reads and changes that adapter's
        // selection.
        refreshImageOptions();
    }

    /**
     * Shows efficientIv or compatibilityIv, never both. apply true saves the choice through
     * setStreamFormat.
     */
    private void setEfficientState(boolean efficient, boolean apply) {
        if (efficient) {
            efficientIv.setVisibility(View.VISIBLE);
            compatibilityIv.setVisibility(View.GONE);
        } else {
            efficientIv.setVisibility(View.GONE);
            compatibilityIv.setVisibility(View.VISIBLE);
        }
        if (apply) cameraSettings.setStreamFormat(efficient);
    }

    /**
     * The switch icon and the selected flag follow the value. apply true also saves it through
     * setAutoH265.
     */
    private void setAutoState(boolean auto, boolean apply) {
        if (auto) autoIv.setImageResource(R.drawable.btn_switch);
        else autoIv.setImageResource(R.drawable.btn_btn_switch_pre);
        autoIv.setSelected(auto);
        if (apply) cameraSettings.setAutoH265(auto);
    }

    /**
     * Works like setAutoState, but a saved change also calls onShowToggled so the listener can
     * react to the new value.
     */
    private void setShowState(boolean show, boolean apply) {
        if (show) showIv.setImageResource(R.drawable.btn_switch);
        else showIv.setImageResource(R.drawable.btn_btn_switch_pre);
        showIv.setSelected(show);
        if (apply) {
            cameraSettings.setShowOsd(show);
            if (null != listener) listener.onShowToggled();
        }
    }
}
