/*
 * Wires clicks on cancel_tv and submit_tv to DeregisterFragment.onViewClicked and passes the
 * clicked view along, so the fragment can tell the buttons apart by id. No fields are bound.
 * unbind detaches both listeners.
 */
package com.hy.syma.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class DeregisterFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind so that a repeated unbind can be detected.
     */
    private DeregisterFragment target;

    private View cancelView;
    private View submitView;

    @UiThread
    public DeregisterFragment_ViewBinding(final DeregisterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the quoted text names the method in
        // the error message.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
        submitView = view;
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
        DeregisterFragment target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops their captured reference to the fragment.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
