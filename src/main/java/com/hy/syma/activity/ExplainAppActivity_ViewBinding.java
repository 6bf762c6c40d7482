/*
 * Connects ExplainAppActivity to its layout. The constructor finds main_layout and the back button
 * in source and sends back-button clicks to onViewClicked. unbind undoes both and can run only
 * once.
 */
package com.hy.syma.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class ExplainAppActivity_ViewBinding implements Unbinder {
  private ExplainAppActivity target;

  private View viewIvBack;

  @UiThread
  public ExplainAppActivity_ViewBinding(final ExplainAppActivity target, View source) {
    this.target = target;

    View view;
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled.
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
    ExplainAppActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_layout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
