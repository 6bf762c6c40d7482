/*
 * Binds FlyRecordParamFragment to its layout. It finds the RecyclerView and the root
 * ConstraintLayout by id, failing if either is absent, and sends debounced clicks on the root to
 * onViewClicked, which takes no view argument. unbind clears both fields and the listener, and
 * throws if called twice.
 */
package com.hy.syma.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class FlyRecordParamFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private FlyRecordParamFragment target;

  /**
   * The root layout is kept so unbind can remove its click listener.
   */
  private View view1;
  @UiThread
  public FlyRecordParamFragment_ViewBinding(final FlyRecordParamFragment target, View source) {
    this.target = target;

    View view;
    target.recordingParameterSelectRv = Utils.findRequiredViewAsType(source, R.id.recording_parameter_select_rv, "field 'recordingParameterSelectRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.constraint_layout, "field 'constraintLayout' and method 'onViewClicked'");
    target.constraintLayout = Utils.castView(view, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyRecordParamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordingParameterSelectRv = null;
    target.constraintLayout = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
