/*
 * Dialog that edits height, speed and standing time, each as an EditText mirrored by a SeekBar,
 * and on the close button reports the three bar positions to a SettingListener. onCreateView binds
 * the views and then setupListeners wires each pair both ways. The tracking flags mark a drag in
 * progress and the editing flags mark a text change in progress. Each side checks the other's
 * flag, so a change pushed across does not bounce back.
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

public class WayPointFragment extends BaseDialogFragment {

    @BindView(R.id.hight_edit)
    EditText hightEdit;
    @BindView(R.id.speed_edit)
    EditText speedEdit;
    @BindView(R.id.standing_time_edit)
    EditText standingTimeEdit;
    @BindView(R.id.def_hight_seekber)
    SeekBar hightSeekBar;
    @BindView(R.id.def_speed_seekber)
    SeekBar speedSeekBar;
    @BindView(R.id.standing_time_seekber)
    SeekBar standingSeekBar;

    Unbinder unbinder;

    /**
     * Upper limits for both the bars and the typed values; a typed value above its limit is
     * rewritten to the limit.
     */
    private int maxHeight = 100;
    private int maxSpeed = 100;
    private int maxStanding = 100;

    /**
     * A tracking flag is true between onStartTrackingTouch and onStopTrackingTouch; an editing
     * flag is true from beforeTextChanged to afterTextChanged.
     */
    private boolean heightTracking = false, speedTracking = false, standingTracking = false;
    private boolean heightEditing = false, speedEditing = false, standingEditing = false;

    private void setupListeners() {
        hightSeekBar.setMax(maxHeight);
        speedSeekBar.setMax(maxSpeed);
        standingSeekBar.setMax(maxStanding);
        hightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!heightTracking) {
                    heightEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!heightTracking) {
                    if (!s.toString().isEmpty()) {
                        // Example: typing 150 with maxHeight 100 rewrites the text to 100, which
                        // re-enters this watcher and sets the bar to 100. An empty field is
                        // skipped, so the bar, and the value later reported, keeps its last
                        // position.
                        int integer = parseValue(s.toString());
                        if (integer > maxHeight) {
                            hightEdit.setText("" + maxHeight);
                            hightSeekBar.setProgress(maxHeight);
                        } else {
                            // setProgress clamps a value below the bar's range; because
                            // heightEditing is set, the resulting onProgressChanged does not write
                            // text back.
                            hightSeekBar.setProgress(integer);
                        }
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
        // The speed and standing-time pairs repeat the height logic with their own flags and
        // limits.
        speedEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!speedTracking) {
                    speedEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!speedTracking) {
                    if (!s.toString().isEmpty()) {
                        int integer = parseValue(s.toString());
                        if (integer > maxSpeed) {
                            speedEdit.setText("" + maxSpeed);
                            speedSeekBar.setProgress(maxSpeed);
                        } else {
                            speedSeekBar.setProgress(integer);
                        }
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
        standingTimeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!standingTracking) {
                    standingEditing = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!standingTracking) {
                    if (!s.toString().isEmpty()) {
                        int integer = parseValue(s.toString());
                        if (integer > maxStanding) {
                            standingTimeEdit.setText("" + maxStanding);
                            standingSeekBar.setProgress(maxStanding);
                        } else {
                            standingSeekBar.setProgress(integer);
                        }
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
        hightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skipped during a text edit, which stops the watcher's own setProgress call from
                // rewriting the field the user is typing in.
                if (!heightEditing) {
                    hightEdit.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // During a drag the watcher ignores the text this listener writes, so the bar is
                // not set again from its own value.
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
        // Setting the start positions after the listeners are attached makes onProgressChanged
        // copy them into the fields; heightProgress and its siblings hold those starting values.
        hightSeekBar.setProgress(heightProgress);
        speedSeekBar.setProgress(speedProgress);
        standingSeekBar.setProgress(standingProgress);
    }

    private int heightProgress;
    private int speedProgress;
    private int standingProgress;

    @Override
    protected void onDialogListenerReady(BaseDialogFragment.DialogListener dialogListener) {
        super.onDialogListenerReady(dialogListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {//绘制布局
        View view = inflater.inflate(R.layout.dialog_point_setting, container, false);
        // Views must be bound before setupListeners, which touches all six.
        unbinder = ButterKnife.bind(this, view);
        applyWindowStyle();
        setupListeners();
        return view;

    }

    @Override
    public void onDestroyView() {//销毁时
        super.onDestroyView();
        // Releases the bound views; nothing may touch them after this.
        unbinder.unbind();
    }

    /**
     * onConfirm receives the bar positions in the order height, speed, standing time; the second
     * argument is the speed bar's current progress, whatever its parameter name.
     */
    public interface SettingListener {
        void onConfirm(int height, int maxSpeed, int standing);
    }

    private WayPointFragment.SettingListener listener;

    public void setListener(WayPointFragment.SettingListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tips_closs_btn, R.id.constraint_layout})
    public void onViewClicked(View view) {
        // Only the close button acts; a click on the constraint layout reaches this method and is
        // ignored. The close button dismisses first and then reports the three bar positions, not
        // the field text, so an empty field reports its bar's last value.
        if (view.getId() == R.id.tips_closs_btn) {
            dismiss();
            if (null != listener) {
                listener.onConfirm(hightSeekBar.getProgress(), speedSeekBar.getProgress(), standingSeekBar.getProgress());
            }

        }
    }
}
