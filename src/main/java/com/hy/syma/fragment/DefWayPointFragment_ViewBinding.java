/*
 * Connects DefWayPointFragment to its inflated layout. The constructor, reached through
 * ButterKnife.bind, fills the fragment's ten view fields and routes clicks on two views to
 * onViewClicked. unbind reverses this: it nulls the fields and detaches the click listeners.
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

public class DefWayPointFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private DefWayPointFragment target;

    /**
     * Kept only so that unbind can remove the click listeners it set here.
     */
    private View tipsCloseView;
    private View constraintLayoutView;

    @UiThread
    public DefWayPointFragment_ViewBinding(final DefWayPointFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error message.
        target.hightEdit = Utils.findRequiredViewAsType(source, R.id.hight_edit, "field 'hightEdit'", EditText.class);
        target.speedEdit = Utils.findRequiredViewAsType(source, R.id.speed_edit, "field 'speedEdit'", EditText.class);
        target.standingTimeEdit = Utils.findRequiredViewAsType(source, R.id.standing_time_edit, "field 'standingTimeEdit'", EditText.class);
        target.maxRadiusEdit = Utils.findRequiredViewAsType(source, R.id.max_radius_edit, "field 'maxRadiusEdit'", EditText.class);
        target.maxHightEdit = Utils.findRequiredViewAsType(source, R.id.max_hight_edit, "field 'maxHightEdit'", EditText.class);
        target.hightSeekBar = Utils.findRequiredViewAsType(source, R.id.def_hight_seekber, "field 'hightSeekBar'", SeekBar.class);
        target.speedSeekBar = Utils.findRequiredViewAsType(source, R.id.def_speed_seekber, "field 'speedSeekBar'", SeekBar.class);
        target.standingSeekBar = Utils.findRequiredViewAsType(source, R.id.standing_time_seekber, "field 'standingSeekBar'", SeekBar.class);
        target.maxRadiusSeekBer = Utils.findRequiredViewAsType(source, R.id.max_radius_seekber, "field 'maxRadiusSeekBer'", SeekBar.class);
        target.maxHightSeekBar = Utils.findRequiredViewAsType(source, R.id.max_hight_seekber, "field 'maxHightSeekBar'", SeekBar.class);
        // These clicking views are not stored in the fragment; only the click handler is wired,
        // through ButterKnife's debouncing listener, which drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.tips_closs_btn, "method 'onViewClicked'");
        tipsCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint_layout, "method 'onViewClicked'");
        constraintLayoutView = view;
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
        DefWayPointFragment target = this.target;
        // A second unbind on the same binding fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to the destroyed view hierarchy.
        target.hightEdit = null;
        target.speedEdit = null;
        target.standingTimeEdit = null;
        target.maxRadiusEdit = null;
        target.maxHightEdit = null;
        target.hightSeekBar = null;
        target.speedSeekBar = null;
        target.standingSeekBar = null;
        target.maxRadiusSeekBer = null;
        target.maxHightSeekBar = null;

        // The listeners capture the fragment, so they are cleared as well as the view references.
        this.tipsCloseView.setOnClickListener(null);
        this.tipsCloseView = null;
        this.constraintLayoutView.setOnClickListener(null);
        this.constraintLayoutView = null;
    }
}
