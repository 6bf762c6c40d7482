/*
 * Fills the ten view fields of a FlyRecorderAdapter.FlyRecorderHolder from one record row: the row
 * container, the selection image, and eight text views for date, location, time, distance,
 * altitude, speed, photo and video values. The constructor requires each id to be present with the
 * stated type, and unbind nulls the same ten fields in the same order. The binding keeps its
 * target only until the first unbind, so a second call throws instead of clearing twice.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class FlyRecorderAdapter$FlyRecorderHolder_ViewBinding implements Unbinder {
  private FlyRecorderAdapter.FlyRecorderHolder target;

  @UiThread
  public FlyRecorderAdapter$FlyRecorderHolder_ViewBinding(FlyRecorderAdapter.FlyRecorderHolder target,
      View source) {
    this.target = target;

    // The selection image is looked up first; the adapter sets its on or off state on each bind.
    target.item_iv_select = Utils.findRequiredViewAsType(source, R.id.item_iv_select, "field 'item_iv_select'", ImageView.class);
    target.item_main = Utils.findRequiredViewAsType(source, R.id.item_main, "field 'item_main'", ConstraintLayout.class);
    target.item_tv_data = Utils.findRequiredViewAsType(source, R.id.item_tv_data, "field 'item_tv_data'", TextView.class);
    target.item_tv_location = Utils.findRequiredViewAsType(source, R.id.item_tv_location, "field 'item_tv_location'", TextView.class);
    target.item_tv_time = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'item_tv_time'", TextView.class);
    target.item_tv_distance = Utils.findRequiredViewAsType(source, R.id.item_tv_distance, "field 'item_tv_distance'", TextView.class);
    target.item_tv_altitude = Utils.findRequiredViewAsType(source, R.id.item_tv_altitude, "field 'item_tv_altitude'", TextView.class);
    target.item_tv_speed = Utils.findRequiredViewAsType(source, R.id.item_tv_speed, "field 'item_tv_speed'", TextView.class);
    target.item_tv_photo = Utils.findRequiredViewAsType(source, R.id.item_tv_photo, "field 'item_tv_photo'", TextView.class);
    target.item_tv_video = Utils.findRequiredViewAsType(source, R.id.item_tv_video, "field 'item_tv_video'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyRecorderAdapter.FlyRecorderHolder target = this.target;
    // Guards against a second unbind; after this point the binding no longer refers to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_iv_select = null;
    target.item_main = null;
    target.item_tv_data = null;
    target.item_tv_location = null;
    target.item_tv_time = null;
    target.item_tv_distance = null;
    target.item_tv_altitude = null;
    target.item_tv_speed = null;
    target.item_tv_photo = null;
    target.item_tv_video = null;
  }
}
