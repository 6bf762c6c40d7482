/*
 * Wires the back icon of Explain5GActivity to its onViewClicked through a debouncing click
 * listener. unbind removes that listener and can run only once; a second call throws
 * IllegalStateException.
 */
package com.hy.syma.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class Explain5GActivity_ViewBinding implements Unbinder {
  private Explain5GActivity target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View viewBack;

  @UiThread
  public Explain5GActivity_ViewBinding(final Explain5GActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    Explain5GActivity target = this.target;
    // A null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
