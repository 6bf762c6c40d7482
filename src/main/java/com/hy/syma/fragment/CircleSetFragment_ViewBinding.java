/*
 * Connects CircleSetFragment's view fields and click handling to its inflated layout. The
 * constructor looks up all eight views by id and stores them in the target's fields, failing if
 * any view is missing or of the wrong type. It then routes clicks on the close button and on the
 * constraint layout to target.onViewClicked. unbind reverses this: it clears the target, nulls the
 * fields and detaches both click listeners.
 */
package com.hy.syma.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class CircleSetFragment_ViewBinding implements Unbinder {
    private CircleSetFragment target;

    private View closeButtonView;
    private View constraintLayoutView;

    @UiThread
    public CircleSetFragment_ViewBinding(final CircleSetFragment target, View source) {
        this.target = target;

        // The quoted field names only label the error raised when an id is missing or its view has
        // another type.
        target.hightEdit = Utils.findRequiredViewAsType(source, R.id.circle_height_edit, "field 'hightEdit'", EditText.class);
        target.speedEdit = Utils.findRequiredViewAsType(source, R.id.circle_speed_edit, "field 'speedEdit'", EditText.class);
        target.radiusEdit = Utils.findRequiredViewAsType(source, R.id.circle_radius_edit, "field 'radiusEdit'", EditText.class);
        target.cylinderEdit = Utils.findRequiredViewAsType(source, R.id.cylinder_edit, "field 'cylinderEdit'", EditText.class);
        target.heightSeekBar = Utils.findRequiredViewAsType(source, R.id.circle_height_seekbar, "field 'heightSeekBar'", SeekBar.class);
        target.speedSeekBar = Utils.findRequiredViewAsType(source, R.id.circle_speed_seekbar, "field 'speedSeekBar'", SeekBar.class);
        target.radiusSeekbar = Utils.findRequiredViewAsType(source, R.id.circle_radius_seekbar, "field 'radiusSeekbar'", SeekBar.class);
        target.cylinderSeekBar = Utils.findRequiredViewAsType(source, R.id.cylinder_seekbar, "field 'cylinderSeekBar'", SeekBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tips_closs_btn, "method 'onViewClicked'");
        closeButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so one tap
        // yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint_layout, "method 'onViewClicked'");
        constraintLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleSetFragment target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hightEdit = null;
        target.speedEdit = null;
        target.radiusEdit = null;
        target.cylinderEdit = null;
        target.heightSeekBar = null;
        target.speedSeekBar = null;
        target.radiusSeekbar = null;
        target.cylinderSeekBar = null;

        // The listeners capture the fragment, so detaching them releases the views' references to
        // it.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        constraintLayoutView.setOnClickListener(null);
        constraintLayoutView = null;
    }
}
