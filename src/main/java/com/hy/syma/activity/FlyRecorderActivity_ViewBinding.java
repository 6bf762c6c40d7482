/*
 * Binds FlyRecorderActivity's list, select icon and seven summary text views from an inflated
 * layout, and routes the back, select and delete icons to onViewClicked. The constructor fills the
 * activity fields and sets the listeners. unbind, allowed once, nulls those fields and detaches
 * the three listeners through the views kept here.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class FlyRecorderActivity_ViewBinding implements Unbinder {
  private FlyRecorderActivity target;

  /**
   * Kept only so unbind can detach listeners. Back and delete have no activity field, so these
   * fields are the only references to them here.
   */
  private View ivSelectView;

  private View ivBackView;

  private View ivDeleteView;

  @UiThread
  public FlyRecorderActivity_ViewBinding(final FlyRecorderActivity target, View source) {
    this.target = target;

    View view;
    target.flyRecorderRv = Utils.findRequiredViewAsType(source, R.id.fly_recorder_rv, "field 'flyRecorderRv'", RecyclerView.class);
    // iv_select is both the ivSelect field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLocationCount = Utils.findRequiredViewAsType(source, R.id.tv_location_count, "field 'tvLocationCount'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.tvDistanceCount = Utils.findRequiredViewAsType(source, R.id.tv_distance_count, "field 'tvDistanceCount'", TextView.class);
    target.tvAltitudeMax = Utils.findRequiredViewAsType(source, R.id.tv_altitude_max, "field 'tvAltitudeMax'", TextView.class);
    target.tvSpeedMax = Utils.findRequiredViewAsType(source, R.id.tv_speed_max, "field 'tvSpeedMax'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
    // Looked up for the listener only, so the error description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * A second call throws, because target is nulled before any other work.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlyRecorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flyRecorderRv = null;
    target.ivSelect = null;
    target.tvLocationCount = null;
    target.tvTimeCount = null;
    target.tvDistanceCount = null;
    target.tvAltitudeMax = null;
    target.tvSpeedMax = null;
    target.tvPhotoCount = null;
    target.tvVideoCount = null;

    // Removing the listeners releases the anonymous wrappers that capture the activity.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
