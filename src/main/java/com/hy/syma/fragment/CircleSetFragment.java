/*
 * Dialog fragment that edits four integer settings: height, speed, radius and cylinder. Each
 * setting has an EditText paired with a SeekBar, and the two are kept in sync in both directions.
 * onCreateView inflates and binds the layout, then calls setupListeners, which sets each bar's
 * maximum, attaches text watchers and seek listeners, and finally writes the starting values into
 * the fields. For each setting, an Editing flag and a Tracking flag stop one side's update from
 * echoing back into the other. Tapping the close button dismisses the dialog and hands the four
 * bar positions to the registered listener.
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

public class CircleSetFragment extends BaseDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.circle_height_edit)          EditText hightEdit;
    @BindView(R.id.circle_speed_edit)           EditText speedEdit;
    @BindView(R.id.circle_radius_edit)          EditText radiusEdit;
    @BindView(R.id.cylinder_edit)               EditText cylinderEdit;
    @BindView(R.id.circle_height_seekbar)       SeekBar heightSeekBar;
    @BindView(R.id.circle_speed_seekbar)        SeekBar speedSeekBar;
    @BindView(R.id.circle_radius_seekbar)       SeekBar radiusSeekbar;
    @BindView(R.id.cylinder_seekbar)            SeekBar cylinderSeekBar;

    /**
     * Upper limits for the bars and the cap applied to typed values. setupListeners passes them to
     * setMax before any watcher runs.
     */
    private int heightMax = 100;
    private int speedMax = 100;
    private int radiusMax = 100;
    private int cylinderMax = 100;

    /**
     * True while the user drags that bar. While it is set, the field's watcher neither marks the
     * field as editing nor moves the bar, so text written by the drag does not push back into the
     * bar.
     */
    private boolean heightTracking = false;
    private boolean speedTracking = false;
    private boolean radiusTracking = false;
    private boolean cylinderTracking = false;

    /**
     * True from beforeTextChanged to afterTextChanged of a text change not caused by a drag. While
     * it is set, the bar's onProgressChanged does not rewrite the text, which breaks the setText,
     * setProgress, setText cycle.
     */
    private boolean heightEditing = false;
    private boolean speedEditing = false;
    private boolean radiusEditing = false;
    private boolean cylinderEditing = false;

    /**
     * May stay null; it is called only from the close-button branch of onViewClicked.
     */
    private OnCircleParamsListener listener;

    public void setListener(OnCircleParamsListener listener) {
        this.listener = listener;
    }
    /**
     * Receives the four bar positions. Because SeekBar clamps progress to its range, each value
     * lies between 0 and its max, 100 by default.
     */
    public interface OnCircleParamsListener{
        void onParamsConfirmed(int height,int speed, int radius, int cylinder);
    }

    /**
     * Applied through the fields at the end of setupListeners, after the listeners exist, so the
     * bars receive the same values.
     */
    private int initialHeight;
    private int initialSpeed;
    private int initialRadius;
    private int initialCylinder;

    @Override
    protected void onDialogListenerReady(DialogListener dialogListener) {
        super.onDialogListenerReady(dialogListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_def_circle_setting, container, false);
        // The fields must be bound before setupListeners runs, because every step there uses them.
        unbinder = ButterKnife.bind(this, view);
        applyWindowStyle();

        // Keep the edit fields and seek bars in sync
        setupListeners();

        return view;
    }

    /**
     * Wires height, speed, radius and cylinder the same way. The maxima come first, then the
     * watchers and seek listeners, and the initial values last, so each initial setText already
     * flows through its watcher.
     */
    private void setupListeners() {
        heightSeekBar.setMax(heightMax);
        speedSeekBar.setMax(speedMax);
        radiusSeekbar.setMax(radiusMax);
        cylinderSeekBar.setMax(cylinderMax);

        hightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped during a drag, so text written by onProgressChanged is not treated as
                // the user editing.
                if (!heightTracking) {
                    heightEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is ignored, so the bar keeps its last position and that is what
                // gets reported on close.
                if (!heightTracking && !s.toString().isEmpty()) {
                    int temp = parseValue(s.toString());
                    // Typing 150 with a max of 100 rewrites the field to 100 and sets the bar to
                    // 100. The nested setText runs the watcher again and clears heightEditing
                    // before this call returns.
                    if (temp > heightMax) {
                        hightEdit.setText(heightMax + "");
                        heightSeekBar.setProgress(heightMax);
                    } else {
                        // heightEditing is true here, so the bar's onProgressChanged does not
                        // write the number back into the field.
                        heightSeekBar.setProgress(temp);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!heightTracking) {
                    // Clearing the flag here lets later drags update the field again.
                    heightEditing = false;
                }
            }
        });

        // Same scheme as the height field, using the speed flags and speedMax.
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
                    int temp = parseValue(s.toString());
                    if (temp > speedMax) {
                        speedEdit.setText(speedMax + "");
                        speedSeekBar.setProgress(speedMax);
                    } else {
                        speedSeekBar.setProgress(temp);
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

        // Same scheme as the height field, using the radius flags and radiusMax.
        radiusEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!radiusTracking) {
                    radiusEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!radiusTracking && !s.toString().isEmpty()) {
                    int temp = parseValue(s.toString());
                    if (temp > radiusMax) {
                        radiusEdit.setText(radiusMax + "");
                        radiusSeekbar.setProgress(radiusMax);
                    } else {
                        radiusSeekbar.setProgress(temp);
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

        // Same scheme as the height field, using the cylinder flags and cylinderMax.
        cylinderEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!cylinderTracking) {
                    cylinderEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!cylinderTracking && !s.toString().isEmpty()) {
                    int temp = parseValue(s.toString());
                    if (temp > cylinderMax) {
                        cylinderEdit.setText(cylinderMax + "");
                        cylinderSeekBar.setProgress(cylinderMax);
                    } else {
                        cylinderSeekBar.setProgress(temp);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!cylinderTracking) {
                    cylinderEditing = false;
                }
            }
        });

        // Writes every progress change into the field, whether from a drag or from code, unless
        // the change came from the field's own watcher.
        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!heightEditing) {
                    hightEdit.setText(progress + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A drag that begins while the field is mid-edit does not set the tracking flag,
                // so the field's watcher keeps controlling the bar.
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

        // Mirrors the height bar listener for speed.
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!speedEditing) {
                    speedEdit.setText(progress + "");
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

        // Mirrors the height bar listener for radius.
        radiusSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!radiusEditing) {
                    radiusEdit.setText(progress + "");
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

        // Mirrors the height bar listener for cylinder.
        cylinderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!cylinderEditing) {
                    cylinderEdit.setText(progress + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (!cylinderEditing) {
                    cylinderTracking = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!cylinderEditing) {
                    cylinderTracking = false;
                }
            }
        });

        // These run after the listeners are attached, so each field's watcher copies its
        // value into its bar.
        hightEdit.setText(initialHeight + "");
        speedEdit.setText(initialSpeed + "");
        radiusEdit.setText(initialRadius + "");
        cylinderEdit.setText(initialCylinder + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; it nulls the bound view fields, so nothing may use them after this
        // point.
        unbinder.unbind();
    }

    @OnClick({R.id.tips_closs_btn,R.id.constraint_layout})
    public void onViewClicked(View view) {
        // Clicks on constraint_layout also arrive here but match no case, so they do nothing.
        switch (view.getId()){
            case R.id.tips_closs_btn:
                // The values reported below are read from the bars, not from the text, so an
                // emptied field reports the bar's previous position.
                dismiss();
                if (listener != null) {
                    listener.onParamsConfirmed(
                            heightSeekBar.getProgress(),
                            speedSeekBar.getProgress(),
                            radiusSeekbar.getProgress(),
                            cylinderSeekBar.getProgress()
                    );
                }
                break;
        }
    }
}
