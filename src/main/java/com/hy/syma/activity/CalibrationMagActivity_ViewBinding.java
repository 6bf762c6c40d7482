/*
 * Wires CalibrationMagActivity to its inflated layout. The constructor stores the two animation
 * image views and the tip text in the activity's fields. It routes clicks on the start-fly,
 * calibrate and back views to onViewClicked through debouncing listeners. unbind reverses this
 * once, nulling the fields and listeners; a second call throws IllegalStateException.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class CalibrationMagActivity_ViewBinding implements Unbinder {
  private CalibrationMagActivity target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View viewStartFly;

  private View viewCalibrateMag;

  private View viewLast;

  @UiThread
  public CalibrationMagActivity_ViewBinding(final CalibrationMagActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or of another type, so a layout mismatch fails
    // at bind time rather than at first use.
    target.actionAnimIv = Utils.findRequiredViewAsType(source, R.id.action_anim_iv, "field 'actionAnimIv'", ImageView.class);
    target.flightAnimIv = Utils.findRequiredViewAsType(source, R.id.flight_anim_iv, "field 'flightAnimIv'", ImageView.class);
    target.cali_tips = Utils.findRequiredViewAsType(source, R.id.cali_tips, "field 'cali_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_fly_tv, "method 'onViewClicked'");
    viewStartFly = view;
    // Each listener calls the same onViewClicked, which switches on the view id; debouncing drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calibrate_mag_btn, "method 'onViewClicked'");
    viewCalibrateMag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_tv, "method 'onViewClicked'");
    viewLast = view;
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
    CalibrationMagActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionAnimIv = null;
    target.flightAnimIv = null;
    target.cali_tips = null;

    // Detaching listeners keeps the views from calling the released activity.
    viewStartFly.setOnClickListener(null);
    viewStartFly = null;
    viewCalibrateMag.setOnClickListener(null);
    viewCalibrateMag = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
  }
}
