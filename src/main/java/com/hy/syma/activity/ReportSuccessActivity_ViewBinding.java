/*
 * Connects ReportSuccessActivity to its layout: the constructor writes the check text view into
 * the activity and routes its clicks to onClick(), and unbind undoes both once.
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

public class ReportSuccessActivity_ViewBinding implements Unbinder {
  private ReportSuccessActivity target;

  private View checkTvView;

  @UiThread
  public ReportSuccessActivity_ViewBinding(final ReportSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if check_tv is missing from source or is not a TextView.
    view = Utils.findRequiredView(source, R.id.check_tv, "field 'checkTv' and method 'onClick'");
    target.checkTv = Utils.castView(view, R.id.check_tv, "field 'checkTv'", TextView.class);
    checkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes a repeat unbind throw instead of clearing twice.
    ReportSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkTv = null;

    checkTvView.setOnClickListener(null);
    checkTvView = null;
  }
}
