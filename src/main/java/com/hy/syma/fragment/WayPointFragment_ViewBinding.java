/*
 * Binds WayPointFragment's six input views by id, routes clicks on the close button and the
 * constraint layout to onViewClicked, and undoes all of it in unbind. The two click views are held
 * here so that unbind can remove their listeners.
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

public class WayPointFragment_ViewBinding implements Unbinder {
    private WayPointFragment target;

    private View tipsCloseView;
    private View constraintLayoutView;

    @UiThread
    public WayPointFragment_ViewBinding(final WayPointFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.hightEdit = Utils.findRequiredViewAsType(source, R.id.hight_edit, "field 'hightEdit'",
                EditText.class);
        target.speedEdit = Utils.findRequiredViewAsType(source, R.id.speed_edit, "field 'speedEdit'",
                EditText.class);
        target.standingTimeEdit = Utils.findRequiredViewAsType(source, R.id.standing_time_edit,
                "field 'standingTimeEdit'", EditText.class);
        target.hightSeekBar = Utils.findRequiredViewAsType(source, R.id.def_hight_seekber, "field 'hightSeekBar'",
                SeekBar.class);
        target.speedSeekBar = Utils.findRequiredViewAsType(source, R.id.def_speed_seekber, "field 'speedSeekBar'",
                SeekBar.class);
        target.standingSeekBar = Utils.findRequiredViewAsType(source, R.id.standing_time_seekber,
                "field 'standingSeekBar'", SeekBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tips_closs_btn, "method 'onViewClicked'");
        tipsCloseView = view;
        // DebouncingOnClickListener drops further clicks for a moment after one is accepted, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint_layout, "method 'onViewClicked'");
        this.constraintLayoutView = view;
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
        WayPointFragment target = this.target;
        // A second unbind throws here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hightEdit = null;
        target.speedEdit = null;
        target.standingTimeEdit = null;
        target.hightSeekBar = null;
        target.speedSeekBar = null;
        target.standingSeekBar = null;

        // Each click listener captured target, so removing them drops that hold on the fragment.
        tipsCloseView.setOnClickListener(null);
        tipsCloseView = null;
        this.constraintLayoutView.setOnClickListener(null);
        this.constraintLayoutView = null;
    }
}
