/*
 * A dialog fragment where the user sets a maximum flight height and radius, switches a novice
 * mode, and sees a longitude and latitude pair, with the results reported to an OnFlySetListener.
 * onCreateView reads the defaults and coordinates from the arguments, fills the views through
 * setupViews, then applies novice mode, which rewrites both edit boxes. Input is kept in range in
 * two stages: text watchers cap each value at its limit while typing, and the clamp methods
 * enforce the minimum of 30 and sync the seek bars when the keyboard shows or hides or an editor
 * action fires. Every click goes through onViewClicked: the close button reports height, radius
 * and mode, and the find button reports the coordinates.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.dialog.BaseDialogFragment;
import com.hy.syma.view.AdjustSizeConstraintLayout;

public class FlySetFragment extends BaseDialogFragment {
    @BindView(R.id.max_hight_edit)
    EditText maxHightEdit;
    @BindView(R.id.max_radius_edit)
    EditText maxRadiusEdit;
    @BindView(R.id.max_hight_seekber)
    SeekBar maxHightSeekBar;
    @BindView(R.id.max_radius_seekber)
    SeekBar maxRadiusSeekBar;
    @BindView(R.id.novice_mode_iv)
    ImageView noviceModeIv;
    @BindView(R.id.iv_height_sub)
    ImageView ivHeightSub;
    @BindView(R.id.iv_height_plus)
    ImageView ivHeightPlus;
    @BindView(R.id.iv_radius_sub)
    ImageView ivRadiusSub;
    @BindView(R.id.iv_radius_plus)
    ImageView ivRadiusPlus;
    Unbinder binding;
    @BindView(R.id.lon_lat_context)
    TextView lonLatContext;
    @BindView(R.id.find_btn)
    TextView findBtn;
    @BindView(R.id.constraint_layout)
    AdjustSizeConstraintLayout constraintLayout;
    @BindView(R.id.max_radius_scope_tv)
    TextView maxRadiusScopeTv;
    @BindView(R.id.max_height_scope_tv)
    TextView maxHeightScopeTv;
    private SoundPlayer configManager;
    /**
     * Upper bound for height in every check: the scope label, text watcher, clamp, plus button and
     * non-novice value; the lower bound 30 is written inline at each of those places instead.
     */
    private int maxHeightLimit = 70;
    /**
     * Upper bound for radius, used the same way as maxHeightLimit; e.g. typing 300 in the radius
     * box becomes 250.
     */
    private int maxRadiusLimit = 250;

    /**
     * Replaced by the "isNoviceMode" argument in onCreateView, flipped by the novice switch, and
     * passed back in onSettingsConfirmed.
     */
    private boolean noviceMode = true;
    /**
     * Scratch value for the plus and minus buttons; it holds whichever box, height or radius, was
     * stepped last.
     */
    private int selectedHeight;
    /**
     * Read from the "lat" argument; shown after longitude in lonLatContext and passed first to
     * onLocationSelected.
     */
    private float latitude;
    private float longitude;
    private OnFlySetListener listener;

    public void setListener(OnFlySetListener listener) {
        this.listener = listener;
    }
    /**
     * Read from the "def_height" and "def_radius" arguments and written into the edit boxes by
     * setupViews.
     */
    private int defaultHeight, defaultRadius;

    @Override
    protected void onDialogListenerReady(DialogListener listener) {
        super.onDialogListenerReady(listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the button clicks, which play its buttonSoundId.
        configManager = SoundPlayer.getInstance(getContext());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fly_setting, container, false);
        binding = ButterKnife.bind(this, view);
        applyWindowStyle();
        // getArguments() must be set before the view is built; a missing key reads as 0, false or
        // 0.0 from the Bundle.
        defaultHeight = getArguments().getInt("def_height");//默认高度
        defaultRadius = getArguments().getInt("def_radius");//默认半径
        noviceMode = getArguments().getBoolean("isNoviceMode");//获取新手模式状态
        latitude = getArguments().getFloat("lat");
        longitude = getArguments().getFloat("lon");
        // setupViews needs these fields filled first, since it writes the defaults and coordinates
        // into the views.
        setupViews();
        // Runs after setupViews, so in either mode its text replaces the default values just
        // written.
        applyNoviceMode(noviceMode);
        // Stops the keyboard from covering the screen with its own extracted editor in landscape,
        // so the dialog stays in view.
        maxHightEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        maxRadiusEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        return view;
    }

    private void setupViews() {
        // Both labels use the scope format with the fixed minimum 30, e.g. 30 and 70 for height,
        // 30 and 250 for radius.
        maxHeightScopeTv.setText(String.format(getString(R.string.scope), 30, maxHeightLimit));
        maxRadiusScopeTv.setText(String.format(getString(R.string.scope), 30, maxRadiusLimit));
        lonLatContext.setText("(" + longitude + "," + latitude + ")");
        maxHightEdit.setText(String.valueOf(defaultHeight));
        maxRadiusEdit.setText(defaultRadius + "");
        constraintLayout.setSoftKeyBoardListener(new AdjustSizeConstraintLayout.SoftKeyBoardListener() {
            // 键盘弹出或收起时校验输入框数值范围
            @Override
            public void onKeyboardShown(int height) {
                clampHeightInput();
                clampRadiusInput();
            }

            @Override
            public void onKeyboardHidden(int height) {
                clampHeightInput();
                clampRadiusInput();
            }
        });
        // The watcher caps values during typing; the minimum is enforced only by the clamp calls
        // when editing ends.
        maxHightEdit.addTextChangedListener(heightWatcher);
        maxHightEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.w("onCreateView", "event " + actionId + " " + (event != null ? event.toString() : ""));
                clampHeightInput();
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs after the clamp.
                return false;
            }
        });
        maxRadiusEdit.addTextChangedListener(radiusWatcher);
        maxRadiusEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.w("onCreateView", "onEditorAction " + actionId + " " + (event != null ? event.toString() : ""));
                clampRadiusInput();
                return false;
            }
        });
    }

    /**
     * Forces the height text into 30..maxHeightLimit and syncs the seek bar: "85" becomes "70"
     * with progress 70, "45" sets progress 45, and "12" or empty becomes "30" with the seek bar
     * unchanged. The text must parse as an int.
     */
    private void clampHeightInput() {
        if (!maxHightEdit.getText().toString().isEmpty()) {
            int num = Integer.parseInt(maxHightEdit.getText().toString());
            if (num > maxHeightLimit) {
                // setText runs heightWatcher again, which leaves "70" alone since it is not above
                // the limit.
                maxHightEdit.setText(maxHeightLimit + "");
                maxHightSeekBar.setProgress(maxHeightLimit);
            } else if (num < 30) {
                maxHightEdit.setText("30");//最小值为30米
            } else {
                maxHightSeekBar.setProgress(num);
            }
        } else {
            maxHightEdit.setText("30");
        }
    }

    /**
     * Same as clampHeightInput for radius, except that above the limit only the text is reset,
     * e.g. "400" becomes "250" and the seek bar keeps its value.
     */
    private void clampRadiusInput() {
        if (!maxRadiusEdit.getText().toString().isEmpty()) {
            int num = Integer.parseInt(maxRadiusEdit.getText().toString());
            if (num > maxRadiusLimit) {
                maxRadiusEdit.setText(maxRadiusLimit + "");
            } else if (num < 30) {
                maxRadiusEdit.setText("30");//最小值为30米
            } else {
                maxRadiusSeekBar.setProgress(num);
            }
        } else {
            maxRadiusEdit.setText("30");
        }
    }

    /**
     * Novice mode pins both values at 30 and disables every edit box, seek bar and step button;
     * leaving it re-enables them and sets both values to the limits, 70 and 250.
     */
    private void applyNoviceMode(boolean isNovice) {
        if (isNovice) {
            noviceModeIv.setImageResource(R.drawable.btn_switch);
            maxHightEdit.setText("30");
            maxRadiusEdit.setText("30");
            maxHightEdit.setEnabled(false);
            maxRadiusEdit.setEnabled(false);
            maxHightSeekBar.setEnabled(false);
            maxRadiusSeekBar.setEnabled(false);
            ivHeightSub.setEnabled(false);
            ivRadiusSub.setEnabled(false);
            ivHeightPlus.setEnabled(false);
            ivRadiusPlus.setEnabled(false);
        } else {
            noviceModeIv.setImageResource(R.drawable.btn_btn_switch_pre);
            maxHightEdit.setEnabled(true);
            maxRadiusEdit.setEnabled(true);
            maxHightSeekBar.setEnabled(true);
            maxRadiusSeekBar.setEnabled(true);
            ivHeightSub.setEnabled(true);
            ivRadiusSub.setEnabled(true);
            ivHeightPlus.setEnabled(true);
            ivRadiusPlus.setEnabled(true);
            maxHightEdit.setText(maxHeightLimit + "");
            maxRadiusEdit.setText(maxRadiusLimit + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; the bound fields are null after
        // this.
        binding.unbind();
    }

    @OnClick({R.id.tips_closs_btn, R.id.novice_mode_iv, R.id.iv_height_sub, R.id.iv_height_plus, R.id.iv_radius_sub, R.id.iv_radius_plus, R.id.find_btn, R.id.constraint_layout, R.id.def_point_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Doing nothing here still consumes the tap, so it does not fall through to
            // constraint_layout, whose click dismisses the dialog.
            case R.id.def_point_bg:
                break;
            case R.id.find_btn:
                configManager.play(configManager.buttonSoundId);
                dismiss();
                // The float coordinates are widened to double for the listener.
                if (listener != null)
                    listener.onLocationSelected(latitude, longitude);
                break;
            case R.id.novice_mode_iv:
                noviceMode = !noviceMode;
                applyNoviceMode(noviceMode);
                break;
            case R.id.tips_closs_btn:
                configManager.play(configManager.buttonSoundId);
                dismiss();
                if (listener != null) {
                    // Empty boxes report 30; no clamp runs here, so the reported text is whatever
                    // the watchers and clamps last left.
                    int radius = maxRadiusEdit.getText().toString().isEmpty() ? 30 : Integer.parseInt(maxRadiusEdit.getText().toString());
                    int height = maxHightEdit.getText().toString().isEmpty() ? 30 : Integer.parseInt(maxHightEdit.getText().toString());
                    listener.onSettingsConfirmed(height, radius, noviceMode);
                }
                break;
            case R.id.iv_radius_sub:
                if (!maxRadiusEdit.getText().toString().isEmpty()) {
                    selectedHeight = Integer.parseInt(maxRadiusEdit.getText().toString());
                    // Decrements and floors at 30, e.g. 31 gives 30 and 30 stays 30; an empty box
                    // does nothing and plays no sound.
                    maxRadiusEdit.setText((selectedHeight - 1) >= 30 ? (selectedHeight - 1) + "" : "30");//最小值为30米
                    configManager.play(configManager.buttonSoundId);
                }
                break;
            case R.id.iv_radius_plus:
                if (!maxRadiusEdit.getText().toString().isEmpty()) {
                    selectedHeight = Integer.parseInt(maxRadiusEdit.getText().toString());
                    // Increments and caps at maxRadiusLimit, e.g. 250 stays 250.
                    maxRadiusEdit.setText((selectedHeight + 1) <= maxRadiusLimit ? (selectedHeight + 1) + "" : maxRadiusLimit + "");
                    configManager.play(configManager.buttonSoundId);
                }
                break;
            case R.id.iv_height_sub:
                if (!maxHightEdit.getText().toString().isEmpty()) {
                    selectedHeight = Integer.parseInt(maxHightEdit.getText().toString());
                    maxHightEdit.setText((selectedHeight - 1) >= 30 ? (selectedHeight - 1) + "" : "30");//最小值为30米
                    configManager.play(configManager.buttonSoundId);
                }
                break;
            case R.id.iv_height_plus:
                if (!maxHightEdit.getText().toString().isEmpty()) {
                    selectedHeight = Integer.parseInt(maxHightEdit.getText().toString());
                    maxHightEdit.setText((selectedHeight + 1) <= maxHeightLimit ? (selectedHeight + 1) + "" : maxHeightLimit + "");
                    configManager.play(configManager.buttonSoundId);
                }
                break;
            case R.id.constraint_layout:
                // Tapping the outer layout closes the dialog without calling the listener.
                dismiss();
                break;
        }
    }

    private TextWatcher heightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // More than six characters are cut back to six, which fires this watcher again; this
            // keeps the parse below within int range.
            if (s.length() > 6) {
                s.delete(6, s.length());
            } else if (s.length() > 1 && Integer.parseInt(s.toString()) > maxHeightLimit) {
                s.clear();
                s.append("" + maxHeightLimit);
            }
        }
    };
    /**
     * Same rules as heightWatcher, with maxRadiusLimit as the cap, e.g. "300" becomes "250".
     */
    private TextWatcher radiusWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 6) {
                s.delete(6, s.length());
            } else if (s.length() > 1 && Integer.parseInt(s.toString()) > maxRadiusLimit) {
                s.clear();
                s.append("" + maxRadiusLimit);
            }
        }
    };

    /**
     * onLocationSelected is called from the find button, onSettingsConfirmed from the close button
     * with the current height, radius and mode.
     */
    public interface OnFlySetListener {
        void onLocationSelected(double lat, double lon);

        void onSettingsConfirmed(int height, int radius, boolean isNoviceMode);
    }
}
