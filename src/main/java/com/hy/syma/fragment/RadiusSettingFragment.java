/*
 * Edits the flight height and distance limits with two seek bars, toggles beginner mode and image
 * display, and lets the user pick record and image-transmission options. The host injects option
 * lists, selected indexes and a RadiusSettingListener before the view is created. onCreateView
 * binds the views and highlights the injected selections. onResume runs loadDeviceParams when the
 * stored unit type differs from the one last loaded, and onPause calls saveRadius. Seek bar
 * progress is always stored as value minus minimum, so min, max and progress must be in the same
 * unit. Option clicks ask the listener first and change highlights only when it returns true.
 */
package com.hy.syma.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.model.CameraInfo;

import java.util.List;

import org.libsdl.app.FlySendBaseInfo;

public class RadiusSettingFragment extends Fragment {

    ImageView newHandImage;
    SeekBar distanceSeekBar;
    SeekBar heightSeekBar;
    TextView maxDistanceDefText;
    TextView distanceText;
    TextView maxHeightDefText;
    TextView heightText;
    TextView cameraInfoText;
    TextView maxDistanceText;
    TextView maxHeightText;
    TextView storageOption1;
    TextView storageOption2;
    TextView storageOption3;
    TextView storageOption4;
    TextView imageOption1;
    TextView imageOption2;
    TextView imageOption3;
    ImageView showImage;
    FlySendBaseInfo sendInfo;

    /**
     * These limits are in meters until loadDeviceParams scales them to feet for unit type 0.
     */
    private int heightMax = 120;
    private int distanceMax = 500;
    private int heightDefault = 30;
    private int distanceDefault = 30;
    private int heightMin = 10;
    private int distanceMin = 20;
    private int currentHeight;
    private int currentDistance;
    AppPreferences droneSettings;
    private CameraInfo droneModel;
    private int defaultHeightMax = 120;
    private int defaultDistanceMax = 500;
    /**
     * -1 means nothing has been loaded yet, so the first onResume loads the limits unless the
     * stored unit type is also -1.
     */
    private int unitType = -1;
    /**
     * The same factor scales meters to feet for display and, in convertToUnit, turns feet back
     * into meters for saving.
     */
    private float feetPerMeter = 3.3f;
    private List<String> recordOptions;
    private List<String> imageOptions;
    private int recordSelection;
    private int imageSelection;
    private RadiusSettingListener radiusListener;
    private SoundPlayer flyParams;

    private String unitSuffix() {
        return unitType == 0 ? "ft" : "m";
    }

    /**
     * Highlights exactly one of the three image options. An index outside 0-2 leaves the current
     * highlights unchanged.
     */
    private void highlightImageOption(int index) {
        switch (index) {
            case 0:
                imageOption1.setSelected(true);
                imageOption2.setSelected(false);
                imageOption3.setSelected(false);
                break;
            case 1:
                imageOption1.setSelected(false);
                imageOption2.setSelected(true);
                imageOption3.setSelected(false);
                break;
            case 2:
                imageOption1.setSelected(false);
                imageOption2.setSelected(false);
                imageOption3.setSelected(true);
                break;
        }
    }

    /**
     * loadDeviceParams passes shouldSave false when restoring, so only user clicks persist the
     * flag and notify the listener.
     */
    private void setShowImage(boolean enabled, boolean shouldSave) {
        showImage.setSelected(enabled);
        if (shouldSave) {
            droneSettings.setShowImage(enabled);
            if (radiusListener != null) {
                radiusListener.onSettingsChanged();
            }
        }
    }

    /**
     * Index 0 highlights storageOption2 and index 1 highlights storageOption1, matching the click
     * handlers, which pass 1 for storageOption1 and 0 for storageOption2. An index outside 0-3
     * changes nothing.
     */
    private void highlightStorageOption(int index) {
        switch (index) {
            case 0:
                storageOption1.setSelected(false);
                storageOption2.setSelected(true);
                storageOption3.setSelected(false);
                storageOption4.setSelected(false);
                break;
            case 1:
                storageOption1.setSelected(true);
                storageOption2.setSelected(false);
                storageOption3.setSelected(false);
                storageOption4.setSelected(false);
                break;
            case 2:
                storageOption1.setSelected(false);
                storageOption2.setSelected(false);
                storageOption3.setSelected(true);
                storageOption4.setSelected(false);
                break;
            case 3:
                storageOption1.setSelected(false);
                storageOption2.setSelected(false);
                storageOption3.setSelected(false);
                storageOption4.setSelected(true);
                break;
        }
    }

    /**
     * Option 2 is shown unless the current record option names 25FPS. In that case, when option 2
     * is highlighted, imageSelection becomes 0 before the listener answers. Only the highlight
     * depends on acceptance. recordSelection must be a valid index into recordOptions.
     */
    private void refreshImageOptions() {
        if (!recordOptions.get(recordSelection).contains("25FPS") && !recordOptions.get(recordSelection).contains("25fps")) {
            imageOption2.setVisibility(View.VISIBLE);
        } else {
            if (imageOption2.isSelected()) {
                imageSelection = 0;
                boolean accepted = radiusListener != null && radiusListener.onImageSelected(0, imageOptions.get(0));
                if (accepted) {
                    highlightImageOption(imageSelection);
                }
            }
            imageOption2.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a displayed value back into meters. In feet mode the result is truncated, for example
     * 330 ft / 3.3 gives 100. Meters pass through unchanged.
     */
    private int convertToUnit(int meters) {
        return unitType == 0 ? (int) (meters / feetPerMeter) : meters;
    }

    /**
     * Reads the stored limits and unit type, picks the platform's maximums, scales all bounds to
     * feet when needed, then wires the seek bars, toggles and option clicks. It reruns on every
     * resume where the unit type changed, and each run replaces the listeners.
     */
    private void loadDeviceParams() {
        currentHeight = droneSettings.getMaxHeight();
        currentDistance = droneSettings.getMaxDistance();
        CameraInfo cameraInfo = AppPreferences.getInstance(getContext()).getCameraInfo();
        // Only platform 7 changes the maximums here. Child 114 gets 500 m height and 4000 m
        // distance, and any other child gets 120 and 500. Other platforms keep the values already
        // in the fields.
        if (cameraInfo != null && cameraInfo.getPlatform() == 7) {
            if (cameraInfo.getChild() == 114) {
                defaultHeightMax = 500;
                defaultDistanceMax = 4000;
            } else {
                defaultHeightMax = 120;
                defaultDistanceMax = 500;
            }
        }

        unitType = droneSettings.getUnitType();
        int savedHeight = droneSettings.getMaxHeight();
        int savedDistance = droneSettings.getMaxDistance();
        // Unit type 0 shows limits in feet
        if (unitType == 0) {
            // Example with the default maximums: 120 m becomes (int)(120 * 3.3) = 396 ft and the
            // minimum becomes 66 ft, so the height bar spans 0-330. In feet mode both minimums
            // come from 20 m.
            heightMax = (int) (defaultHeightMax * feetPerMeter);
            distanceMax = (int) (defaultDistanceMax * feetPerMeter);
            heightMin = (int) (20 * feetPerMeter);
            distanceMin = (int) (20 * feetPerMeter);
            heightDefault = (int) (30 * feetPerMeter);
            distanceDefault = (int) (30 * feetPerMeter);
            currentHeight = (int) (currentHeight * feetPerMeter);
            currentDistance = (int) (currentDistance * feetPerMeter);
            savedHeight = (int) (savedHeight * feetPerMeter);
            savedDistance = (int) (savedDistance * feetPerMeter);
        } else {
            heightMax = defaultHeightMax;
            distanceMax = defaultDistanceMax;
            heightMin = 10;
            distanceMin = 20;
            heightDefault = 30;
            distanceDefault = 30;
        }

        // The listeners are attached before the progress is set below, so that changing the
        // progress fills in the number labels. Each label shows minimum plus progress, for example
        // height progress 20 with minimum 10 shows 30.
        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                heightText.setText("" + (heightMin + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                distanceText.setText("" + (distanceMin + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The max is set before the progress because SeekBar clamps progress to the current max.
        // Example in meters: the height bar max is 120 - 10 = 110, and a stored height of 50 gives
        // progress 40.
        distanceSeekBar.setMax(distanceMax - distanceMin);
        heightSeekBar.setMax(heightMax - heightMin);
        heightSeekBar.setProgress(savedHeight - heightMin);
        distanceSeekBar.setProgress(savedDistance - distanceMin);

        distanceSeekBar.setMax(distanceMax - distanceMin);
        heightSeekBar.setMax(heightMax - heightMin);
        // Shows the default and the allowed range in the current unit after the localized default
        // label, for example "30m,(20-500m)".
        maxDistanceDefText.setText(getString(R.string.default_str) + " " + distanceDefault + unitSuffix() + ",(" + distanceMin + "-" + distanceMax + unitSuffix() + ")");
        maxHeightDefText.setText(getString(R.string.default_str) + " " + heightDefault + unitSuffix() + ",(" + heightMin + "-" + heightMax + unitSuffix() + ")");

        // Restores both toggles without saving. If beginner mode is on, it overrides the progress
        // just set with the defaults and locks both bars.
        setNewHandMode(droneSettings.isNewHandMode(), false);
        setShowImage(droneSettings.isShowImage(), false);
        newHandImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewHandMode(!newHandImage.isSelected(), true);
            }
        });
        showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowImage(!showImage.isSelected(), true);
            }
        });
        // storageOption1 maps to record index 1 and storageOption2 to index 0, the reverse of
        // their numbering.
        storageOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStorageOptionClick(1);
            }
        });
        storageOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStorageOptionClick(0);
            }
        });
        storageOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStorageOptionClick(2);
            }
        });
        storageOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStorageOptionClick(3);
            }
        });
        imageOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageOptionClick(0);
            }
        });
        imageOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageOptionClick(1);
            }
        });
        imageOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageOptionClick(2);
            }
        });

        // Hides the second image option if the restored record option carries the 25FPS tag.
        refreshImageOptions();
    }

    /**
     * Reads recordOptions and both selections, so the host must set them before the view is
     * created. recordOptions.size() is only evaluated for a platform 8 model.
     */
    private void bindViews(View root) {
        newHandImage = root.findViewById(R.id.new_hand_img);
        distanceSeekBar = root.findViewById(R.id.distance_seek_bar);
        heightSeekBar = root.findViewById(R.id.height_seek_bar);
        maxDistanceDefText = root.findViewById(R.id.max_distance_def_tv);
        distanceText = root.findViewById(R.id.distance_tv);
        maxHeightDefText = root.findViewById(R.id.max_height_def_tv);
        heightText = root.findViewById(R.id.height_tv);
        cameraInfoText = root.findViewById(R.id.camera_info_tv);
        showImage = root.findViewById(R.id.show_img);
        storageOption1 = root.findViewById(R.id.storage_set_tv1);
        storageOption2 = root.findViewById(R.id.storage_set_tv2);
        storageOption3 = root.findViewById(R.id.storage_set_tv3);
        storageOption4 = root.findViewById(R.id.storage_set_tv4);
        maxDistanceText = root.findViewById(R.id.max_distance_tv);
        maxHeightText = root.findViewById(R.id.max_height_tv);
        // The first two record labels and all three image labels are fixed text with a localized
        // suffix. Options 3 and 4 are made visible only on platform 8, when recordOptions has at
        // least three or four entries.
        storageOption1.setText("2.7K@25FPS" + getString(R.string.default_s));
        storageOption2.setText("2K@50FPS" + getString(R.string.fluid));
        if (droneModel != null && droneModel.getPlatform() == 8 && recordOptions.size() >= 3) {
            storageOption3.setVisibility(View.VISIBLE);
            if (recordOptions.size() >= 4) {
                storageOption4.setVisibility(View.VISIBLE);
            }
        }
        imageOption1 = root.findViewById(R.id.image_transmission_tv1);
        imageOption2 = root.findViewById(R.id.image_transmission_tv2);
        imageOption3 = root.findViewById(R.id.image_transmission_tv3);
        imageOption1.setText("720P@25FPS" + getString(R.string.default_s));
        imageOption2.setText("720P@30FPS" + getString(R.string.fluid));
        imageOption3.setText("2K@25FPS" + getString(R.string.high_resolution));
        Log.d("steamParamIndex", "initView: " + imageSelection);
        highlightImageOption(imageSelection);
        highlightStorageOption(recordSelection);
    }

    /**
     * The click sound plays first. imageSelection and the highlight change only if a listener
     * exists and returns true, so a rejected choice leaves both as they were.
     */
    private void onImageOptionClick(int index) {
        flyParams.play(flyParams.buttonSoundId);
        boolean accepted = radiusListener != null && radiusListener.onImageSelected(index, imageOptions.get(index));
        if (accepted) {
            imageSelection = index;
            highlightImageOption(index);
        }
    }

    /**
     * recordSelection is updated before the listener answers, so it holds the clicked index even
     * when the choice is rejected. Only the image-option refresh and the highlight depend on
     * acceptance.
     */
    private void onStorageOptionClick(int index) {
        flyParams.play(flyParams.buttonSoundId);
        recordSelection = index;
        boolean accepted = radiusListener != null && radiusListener.onRecordSelected(index, recordOptions.get(index));
        if (accepted) {
            refreshImageOptions();
            highlightStorageOption(recordSelection);
        }
    }

    /**
     * Turning the mode on snaps both bars to the defaults and disables them. Turning it off by a
     * click (shouldSave true) moves both bars to their maximums, while a restore with shouldSave
     * false keeps their current progress. Only clicks persist the flag.
     */
    private void setNewHandMode(boolean enabled, boolean shouldSave) {
        newHandImage.setSelected(enabled);
        if (enabled) {
            heightSeekBar.setProgress(heightDefault - heightMin);
            distanceSeekBar.setProgress(distanceDefault - distanceMin);
            heightSeekBar.setEnabled(false);
            distanceSeekBar.setEnabled(false);
            heightSeekBar.setAlpha(0.2f);
            distanceSeekBar.setAlpha(0.2f);
            maxDistanceText.setTextColor(Color.parseColor("#50ffffff"));
            maxHeightText.setTextColor(Color.parseColor("#50ffffff"));
        } else {
            if (shouldSave) {
                heightSeekBar.setProgress(heightMax - heightMin);
                distanceSeekBar.setProgress(distanceMax - distanceMin);
            }
            heightSeekBar.setAlpha(1f);
            distanceSeekBar.setAlpha(1f);
            maxDistanceText.setTextColor(Color.parseColor("#ffffff"));
            maxHeightText.setTextColor(Color.parseColor("#ffffff"));
            heightSeekBar.setEnabled(true);
            distanceSeekBar.setEnabled(true);
        }
        if (shouldSave) {
            droneSettings.setNewHandMode(enabled);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The sound player and the preferences are fetched before bindViews, which reads
        // droneModel to decide which record options to show.
        View view = inflater.inflate(R.layout.include_fly_setting, container, false);
        flyParams = SoundPlayer.getInstance(getContext());
        flyParams.loadSounds();
        droneSettings = AppPreferences.getInstance(getContext());
        droneModel = droneSettings.getCameraInfo();

        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // New views need a full load on the next resume.
        unitType = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        saveRadius();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a change of unit type triggers a reload, so ordinary resumes do not rebind the
        // listeners or reset the bars.
        if (unitType != droneSettings.getUnitType()) {
            loadDeviceParams();
        }
    }

    /**
     * Reads both bars as minimum plus progress and converts them to meters. It then sends them to
     * the flight link with MagDec 0, stores them, and broadcasts the distance as def_maxRadius.
     * Because it runs from onPause, it needs bound views and an attached activity.
     */
    public void saveRadius() {
        int heightValue = convertToUnit(heightMin + heightSeekBar.getProgress());
        int distanceValue = convertToUnit(distanceMin + distanceSeekBar.getProgress());

        sendInfo = new FlySendBaseInfo();
        sendInfo.setLimhigh(heightValue);
        sendInfo.setLimdistance(distanceValue);
        sendInfo.setMagDec(0);
        FlightLinkManager.getInstance().sendBaseInfo(sendInfo);

        droneSettings.setMaxHeight(heightValue);
        droneSettings.setMaxDistance(distanceValue);
        Intent intent = new Intent();
        intent.setAction("com.hy.syma.RefreshRadiusBroadCastReceiver");
        intent.putExtra("def_maxRadius", distanceValue);
        getActivity().sendBroadcast(intent);
    }

    public void setCallback(SettingDialogFragment.SettingDialogCallback callback) {
    }

    /**
     * This setter and the ones below only assign fields that bindViews, loadDeviceParams and the
     * click handlers read, so they must be called before the view is created.
     */
    public void setImageOptions(List<String> steamOptions) {
        this.imageOptions = steamOptions;
    }

    public void setRadiusListener(RadiusSettingListener radiusListener) {
        this.radiusListener = radiusListener;
    }

    public void setRecordOptions(List<String> recordOptions) {
        this.recordOptions = recordOptions;
    }

    public void setRecordSelection(int recordIndex) {
        this.recordSelection = recordIndex;
    }

    public void setImageSelection(int steamIndex) {
        this.imageSelection = steamIndex;
    }

    /**
     * The record and image callbacks return whether the choice is accepted, which decides whether
     * the highlight changes. onSettingsChanged fires after a click on the image-display toggle is
     * saved.
     */
    public interface RadiusSettingListener {
        boolean onRecordSelected(int index, String value);

        void onSettingsChanged();

        boolean onImageSelected(int index, String value);
    }
}
