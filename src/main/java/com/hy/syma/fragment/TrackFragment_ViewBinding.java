/*
 * Binds TrackFragment's layout views by id into the fragment's package-visible fields, and routes
 * taps on the all-records, find-drone and system-log views to onClick. The constructor assigns
 * every field from the inflated source and throws if an id is missing or a view has the wrong
 * type. unbind reverses this by nulling each field and removing the three click listeners. The
 * fragment keeps the returned Unbinder and calls unbind from onDestroyView, and that call must
 * happen only once per binding.
 */
package com.hy.syma.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class TrackFragment_ViewBinding implements Unbinder {
  private TrackFragment target;

  private View allFlightRecordsView;

  private View findDroneView;

  private View systemLogView;

  /**
   * Marked UiThread because it reads views and installs listeners on them.
   */
  @UiThread
  public TrackFragment_ViewBinding(final TrackFragment target, View source) {
    this.target = target;

    View view;
    // The all-records and find-drone views are both a bound field and a click target. The same
    // found view is cast into the field and also kept here so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.all_flight_records, "field 'allFlightRecords' and method 'onClick'");
    target.allFlightRecords = Utils.castView(view, R.id.all_flight_records, "field 'allFlightRecords'", TextView.class);
    allFlightRecordsView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap starts the activity once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_drone, "field 'findDrone' and method 'onClick'");
    target.findDrone = Utils.castView(view, R.id.find_drone, "field 'findDrone'", TextView.class);
    findDroneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flightTimeTv = Utils.findRequiredViewAsType(source, R.id.flight_time_tv, "field 'flightTimeTv'", TextView.class);
    target.flightTime = Utils.findRequiredViewAsType(source, R.id.flight_time, "field 'flightTime'", TextView.class);
    target.flightDistanceTv = Utils.findRequiredViewAsType(source, R.id.flight_distance_tv, "field 'flightDistanceTv'", TextView.class);
    target.flightDistance = Utils.findRequiredViewAsType(source, R.id.flight_distance, "field 'flightDistance'", TextView.class);
    target.flightsTv = Utils.findRequiredViewAsType(source, R.id.flights_tv, "field 'flightsTv'", TextView.class);
    target.flights = Utils.findRequiredViewAsType(source, R.id.flights, "field 'flights'", TextView.class);
    target.maxMileageIv = Utils.findRequiredViewAsType(source, R.id.max_mileage_iv, "field 'maxMileageIv'", ImageView.class);
    target.maxMileageTv = Utils.findRequiredViewAsType(source, R.id.max_mileage_tv, "field 'maxMileageTv'", TextView.class);
    target.maxMileageDataTv = Utils.findRequiredViewAsType(source, R.id.max_mileage_data_tv, "field 'maxMileageDataTv'", TextView.class);
    // line1 and line2 are plain View fields, so they need no type check and are assigned directly.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.maxAltitudeIv = Utils.findRequiredViewAsType(source, R.id.max_altitude_iv, "field 'maxAltitudeIv'", ImageView.class);
    target.maxAltitudeTv = Utils.findRequiredViewAsType(source, R.id.max_altitude_tv, "field 'maxAltitudeTv'", TextView.class);
    target.maxAltitudeDataTv = Utils.findRequiredViewAsType(source, R.id.max_altitude_data_tv, "field 'maxAltitudeDataTv'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.maxSpeedIv = Utils.findRequiredViewAsType(source, R.id.max_speed_iv, "field 'maxSpeedIv'", ImageView.class);
    target.maxSpeedTv = Utils.findRequiredViewAsType(source, R.id.max_speed_tv, "field 'maxSpeedTv'", TextView.class);
    target.maxSpeedDataTv = Utils.findRequiredViewAsType(source, R.id.max_speed_data_tv, "field 'maxSpeedDataTv'", TextView.class);
    // The guideline is type-checked like the other views; a view of another type under this id
    // throws.
    target.line50 = Utils.findRequiredViewAsType(source, R.id.line_50, "field 'line50'", Guideline.class);
    // The system-log view is only a click target, so only the listener holder keeps it.
    view = Utils.findRequiredView(source, R.id.system_log, "method 'onClick'");
    systemLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be nulled after this.target is cleared.
    TrackFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allFlightRecords = null;
    target.findDrone = null;
    target.flightTimeTv = null;
    target.flightTime = null;
    target.flightDistanceTv = null;
    target.flightDistance = null;
    target.flightsTv = null;
    target.flights = null;
    target.maxMileageIv = null;
    target.maxMileageTv = null;
    target.maxMileageDataTv = null;
    target.line1 = null;
    target.maxAltitudeIv = null;
    target.maxAltitudeTv = null;
    target.maxAltitudeDataTv = null;
    target.line2 = null;
    target.maxSpeedIv = null;
    target.maxSpeedTv = null;
    target.maxSpeedDataTv = null;
    target.line50 = null;

    // Removing the listeners drops their references to the fragment, so views that outlive the
    // fragment's view no longer reach it.
    allFlightRecordsView.setOnClickListener(null);
    allFlightRecordsView = null;
    findDroneView.setOnClickListener(null);
    findDroneView = null;
    systemLogView.setOnClickListener(null);
    systemLogView = null;
  }
}
