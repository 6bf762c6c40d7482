/*
 * Connects StartTipsFragment's two clickable views to onViewClicked through debouncing listeners,
 * and removes those listeners again on unbind. No view fields of the fragment are set here,
 * because that fragment declares none.
 */
package com.hy.syma.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class StartTipsFragment_ViewBinding implements Unbinder {
  private StartTipsFragment target;

  private View constraintLayoutView;

  private View tipsCloseButtonView;

  @UiThread
  public StartTipsFragment_ViewBinding(final StartTipsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so the inflated layout must
    // contain both views.
    view = Utils.findRequiredView(source, R.id.constraint_layout, "method 'onViewClicked'");
    constraintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_closs_btn, "method 'onViewClicked'");
    tipsCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
    tipsCloseButtonView.setOnClickListener(null);
    tipsCloseButtonView = null;
  }
}
