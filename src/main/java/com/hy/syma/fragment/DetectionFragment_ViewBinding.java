/*
 * Connects DetectionFragment to its inflated layout. The constructor fills five view fields and
 * routes clicks on submit_tv to the fragment's no-argument onViewClicked. unbind nulls the fields
 * and detaches that click listener.
 */
package com.hy.syma.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.circularProgressView.CircularProgressView;

public class DetectionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private DetectionFragment target;

    /**
     * Kept only so that unbind can remove the click listener on submit_tv.
     */
    private View submitView;

    @UiThread
    public DetectionFragment_ViewBinding(final DetectionFragment target, View source) {
        this.target = target;

        View view;
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        // submit_tv is both a bound field and a click target, so it is found once and then cast,
        // rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
        target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The fragment's handler takes no view argument, so the clicked view is not passed
                // on.
                target.onViewClicked();
            }
        });
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
        target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectionFragment target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled so it no longer holds the destroyed views.
        target.progressView = null;
        target.contentTv = null;
        target.submitTv = null;
        target.constraintLayout = null;
        target.bottomTv = null;

        // The listener captures the fragment, so it is detached along with the view reference.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
