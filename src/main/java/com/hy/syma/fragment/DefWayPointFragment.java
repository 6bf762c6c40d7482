/*
 * Shows a dialog for five default waypoint values, each held by an edit field and a seek bar that
 * mirror each other. onCreateView binds the views and then calls setupListeners, which sets each
 * bar's maximum, attaches a text watcher and a seek bar listener to every pair, and applies the
 * starting positions. The per-pair tracking and editing flags are shared by those listeners so
 * that a change made on one side is not echoed back while the user drags or types. Pressing the
 * close button dismisses the dialog and passes the five bar positions to the SettingsListener, if
 * one is set.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.dialog.BaseDialogFragment;

/**
 * applyWindowStyle, called once the layout is bound, is inherited from BaseDialogFragment.
 */
public class DefWayPointFragment extends BaseDialogFragment {

    @BindView(R.id.hight_edit)
    EditText hightEdit;
    @BindView(R.id.def_hight_seekber)
    SeekBar hightSeekBar;
    @BindView(R.id.speed_edit)
    EditText speedEdit;
    @BindView(R.id.def_speed_seekber)
    SeekBar speedSeekBar;
    @BindView(R.id.standing_time_edit)
    EditText standingTimeEdit;
    @BindView(R.id.standing_time_seekber)
    SeekBar standingSeekBar;
    @BindView(R.id.max_radius_edit)
    EditText maxRadiusEdit;
    @BindView(R.id.max_radius_seekber)
    SeekBar maxRadiusSeekBer;
    @BindView(R.id.max_hight_edit)
    EditText maxHightEdit;
    @BindView(R.id.max_hight_seekber)
    SeekBar maxHightSeekBar;
    Unbinder unbinder;

    private SettingsListener listener;

    /**
     * If no listener is set, the close button only dismisses the dialog and the chosen values are
     * not reported anywhere.
     */
    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Starting positions applied at the end of setupListeners; the seek bar listeners are already
     * attached at that point, so any nonzero start value is also written into the matching edit
     * field.
     */
    private int hightProgress;
    private int speedProgress;
    private int standingProgress;
    private int radiusProgress;
    private int heightProgress;

    /**
     * Each limit serves both as the seek bar maximum and as the cap on typed input: typing 150
     * replaces the text with "100" and moves the bar to 100.
     */
    private int hightMax = 100;
    private int speedMax = 100;
    private int standingMax = 100;
    private int radiusMax = 100;
    private int heightMax = 100;
    // Flags that keep the edit fields and seek bars from echoing each other's updates
    private boolean hightTracking = false;
    /**
     * A tracking flag is true while a finger drags its bar, so the text watcher skips parsing the
     * text the bar writes and does not push progress back.
     */
    private boolean speedTracking = false;
    private boolean standingTracking = false;
    private boolean radiusTracking = false;
    private boolean heightTracking = false;
    /**
     * An editing flag is true from beforeTextChanged to afterTextChanged of an edit that is not
     * driven by a drag, so onProgressChanged does not overwrite what the user is typing.
     */
    private boolean hightEditing = false;
    private boolean speedEditing = false;
    private boolean standingEditing = false;
    private boolean radiusEditing = false;
    private boolean heightEditing = false;

    /**
     * Must run after ButterKnife.bind, because it dereferences every bound view; the limits are
     * set before the starting progress so that progress is clamped to them.
     */
    private void setupListeners() {
        hightSeekBar.setMax(hightMax);
        speedSeekBar.setMax(speedMax);
        standingSeekBar.setMax(standingMax);
        maxRadiusSeekBer.setMax(radiusMax);
        maxHightSeekBar.setMax(heightMax);

        // Height field to bar: typing "75" sets the editing flag, moves the bar to 75 and clears
        // the flag, and the bar's listener leaves the text alone meanwhile.
        hightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!hightTracking) {
                    hightEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, for example after deleting every digit, leaves the bar at its
                // previous position.
                if (!hightTracking && !s.toString().isEmpty()) {
                    int height = parseValue(s.toString());
                    if (height > hightMax) {
                        // Rewriting the text re-enters this watcher with the capped value, which
                        // is no longer above the limit and takes the else branch.
                        hightEdit.setText("" + hightMax);
                        hightSeekBar.setProgress(hightMax);
                    } else {
                        hightSeekBar.setProgress(height);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!hightTracking) {
                    hightEditing = false;
                }
            }
        });
        // Same pattern as the height field, checked against speedMax.
        speedEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!speedTracking) {
                    speedEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!speedTracking && !s.toString().isEmpty()) {
                    int speed = parseValue(s.toString());
                    if (speed > speedMax) {
                        speedEdit.setText("" + speedMax);
                        speedSeekBar.setProgress(speedMax);
                    } else {
                        speedSeekBar.setProgress(speed);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!speedTracking) {
                    speedEditing = false;
                }
            }
        });
        // Same pattern, for standing time against standingMax.
        standingTimeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!standingTracking) {
                    standingEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!standingTracking && !s.toString().isEmpty()) {
                    int standing = parseValue(s.toString());
                    if (standing > standingMax) {
                        standingTimeEdit.setText("" + standingMax);
                        standingSeekBar.setProgress(standingMax);
                    } else {
                        standingSeekBar.setProgress(standing);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!standingTracking) {
                    standingEditing = false;
                }
            }
        });
        // Same pattern, for the maximum radius against radiusMax.
        maxRadiusEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!radiusTracking) {
                    radiusEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!radiusTracking && !s.toString().isEmpty()) {
                    int radius = parseValue(s.toString());
                    if (radius > radiusMax) {
                        maxRadiusEdit.setText("" + radiusMax);
                        maxRadiusSeekBer.setProgress(radiusMax);
                    } else {
                        maxRadiusSeekBer.setProgress(radius);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!radiusTracking) {
                    radiusEditing = false;
                }
            }
        });
        // Same pattern, for the maximum height against heightMax.
        maxHightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!heightTracking) {
                    heightEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!heightTracking && !s.toString().isEmpty()) {
                    int height = parseValue(s.toString());
                    if (height > heightMax) {
                        maxHightEdit.setText("" + heightMax);
                        maxHightSeekBar.setProgress(heightMax);
                    } else {
                        maxHightSeekBar.setProgress(height);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!heightTracking) {
                    heightEditing = false;
                }
            }
        });

        // Bar to height field: every progress change, from a drag or from setProgress, is written
        // as text unless the field is being typed in.
        hightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!hightEditing) {
                    // Setting the text fires the field's watcher; outside a drag, that watcher
                    // sets the bar to the same value, which causes no further change.
                    hightEdit.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The flags are only touched when no typing is in progress, so a drag cannot clear
                // an editing state it did not set.
                if (!hightEditing) {
                    hightTracking = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!hightEditing) {
                    hightTracking = false;
                }
            }
        });
        // Same pattern as the height bar, for speed.
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!speedEditing) {
                    speedEdit.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (!speedEditing) {
                    speedTracking = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!speedEditing) {
                    speedTracking = false;
                }
            }
        });
        // Same pattern, for standing time.
        standingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!standingEditing) {
                    standingTimeEdit.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (!standingEditing) {
                    standingTracking = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!standingEditing) {
                    standingTracking = false;
                }
            }
        });
        // Same pattern, for the maximum radius.
        maxRadiusSeekBer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!radiusEditing) {
                    maxRadiusEdit.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (!radiusEditing) {
                    radiusTracking = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!radiusEditing) {
                    radiusTracking = false;
                }
            }
        });
        // Same pattern, for the maximum height.
        maxHightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!heightEditing) {
                    maxHightEdit.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (!heightEditing) {
                    heightTracking = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!heightEditing) {
                    heightTracking = false;
                }
            }
        });

        // Applied last, so the listeners above can copy any change into the edit fields.
        hightSeekBar.setProgress(hightProgress);
        speedSeekBar.setProgress(speedProgress);
        standingSeekBar.setProgress(standingProgress);
        maxRadiusSeekBer.setProgress(radiusProgress);
        maxHightSeekBar.setProgress(heightProgress);
    }

    @Override
    protected void onDialogListenerReady(DialogListener listener) {
        super.onDialogListenerReady(listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached, and then bound before applyWindowStyle and
        // setupListeners, which rely on the bound fields.
        final View view = inflater.inflate(R.layout.dialog_def_point_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        applyWindowStyle();
        setupListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, the bound fields are null; a second unbind of the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Both ids are routed here, but only the close button has a case; a click on constraint_layout
     * matches nothing and has no effect.
     */
    @OnClick({R.id.tips_closs_btn, R.id.constraint_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tips_closs_btn:
                dismiss();
                if (listener != null) {
                    // The values come from the bars, not from the text, so a field left empty
                    // reports the bar's last position.
                    listener.onSettingsChanged(hightSeekBar.getProgress(), speedSeekBar.getProgress(),
                            standingSeekBar.getProgress(), maxRadiusSeekBer.getProgress(), maxHightSeekBar.getProgress());
                }
                break;
        }
    }

    /**
     * The arguments follow the order of the bars above: height, speed, standing time, radius and
     * maximum height.
     */
    public interface SettingsListener {
        void onSettingsChanged(int height, int speed, int standing, int radius, int maxHeight);
    }
}
