/*
 * Binds CalibrationActivity's animation image to its calibrateAnimIv field and routes its three
 * buttons to onViewClicked through debouncing listeners. The image is bound before the click
 * listeners, and unbind clears the field and detaches every listener.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class CalibrationActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second unbind call is detected and throws.
     */
    private CalibrationActivity target;

    private View nextTvView;
    private View calibrateBtnView;
    private View ivBackView;

    @UiThread
    public CalibrationActivity_ViewBinding(final CalibrationActivity target, View source) {
        this.target = target;

        View view;
        // Requires the view to exist and be an ImageView; this field is then read by
        // initCalibrateAnimation after ButterKnife.bind returns.
        target.calibrateAnimIv = Utils.findRequiredViewAsType(source, R.id.calibrate_anim_iv, "field 'calibrateAnimIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClicked'");
        nextTvView = view;
        // Each button routes to the same onViewClicked, which switches on the view id.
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

    @Override
    @CallSuper
    public void unbind() {
    // Bindings can be released once; after this the activity's image field is null again.
    CalibrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.calibrateAnimIv = null;
        // Removing the listeners stops the views from holding a path back to the activity.
        nextTvView.setOnClickListener(null);
        nextTvView = null;
        calibrateBtnView.setOnClickListener(null);
        calibrateBtnView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
