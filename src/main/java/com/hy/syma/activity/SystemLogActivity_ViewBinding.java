/*
 * Binds SystemLogActivity's back layout and RecyclerView from the source view, and sends
 * back-layout clicks to onViewClicked(View) through a debouncing listener. unbind() clears both
 * fields, removes the listener and throws if the binding was already cleared.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class SystemLogActivity_ViewBinding implements Unbinder {
  private SystemLogActivity target;

  private View viewBackLayout;

  @UiThread
  public SystemLogActivity_ViewBinding(final SystemLogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    // Kept so that unbind() can still remove the listener after target.backLayout has been set to
    // null.
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list gets no listener here; the activity receives item taps through its adapter's click
    // listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.recyclerView = null;

    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
  }
}
