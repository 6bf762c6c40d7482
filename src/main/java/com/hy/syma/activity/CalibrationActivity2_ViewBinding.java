/*
 * Wires CalibrationActivity2's three buttons to its onViewClicked through debouncing click
 * listeners. It keeps each view reference so that unbind can detach the listeners and release the
 * activity.
 */
package com.hy.syma.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class CalibrationActivity2_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private CalibrationActivity2 target;

    private View nextTvView;
    private View calibrateBtnView;
    private View ivBackView;

    @UiThread
    public CalibrationActivity2_ViewBinding(final CalibrationActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClicked'");
        nextTvView = view;
        // The debouncing listener filters rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.calibrate_btn, "method 'onViewClicked'");
        calibrateBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * May be called only once; a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
    CalibrationActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Detaching the listeners lets the views drop their reference to the activity.
        nextTvView.setOnClickListener(null);
        nextTvView = null;
        calibrateBtnView.setOnClickListener(null);
        calibrateBtnView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
