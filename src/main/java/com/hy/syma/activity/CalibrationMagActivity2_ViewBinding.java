/*
 * Wires CalibrationMagActivity2 to its inflated layout. The constructor stores the GIF view and
 * the tip text in the activity's fields, and routes clicks on the start-fly, calibrate and back
 * views to onViewClicked through debouncing listeners. unbind undoes this once, clearing the
 * fields and listeners; a second call throws IllegalStateException.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

import pl.droidsonroids.gif.GifImageView;

public class CalibrationMagActivity2_ViewBinding implements Unbinder {
  private CalibrationMagActivity2 target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewStartFly;

  private View viewCalibrateMag;

  private View viewLast;

  @UiThread
  public CalibrationMagActivity2_ViewBinding(final CalibrationMagActivity2 target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing from the layout or has another type, so
    // layout errors surface at bind time.
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", GifImageView.class);
    target.cali_tips = Utils.findRequiredViewAsType(source, R.id.cali_tips, "field 'cali_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_fly_tv, "method 'onViewClicked'");
    viewStartFly = view;
    // All three listeners forward to the same onViewClicked, which tells them apart by view id;
    // debouncing drops rapid repeat clicks.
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
    CalibrationMagActivity2 target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifView = null;
    target.cali_tips = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewStartFly.setOnClickListener(null);
    viewStartFly = null;
    viewCalibrateMag.setOnClickListener(null);
    viewCalibrateMag = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
  }
}
