/*
 * Attaches debouncing click listeners to VideoHelpActivity's bg_iv and back_img views, and both
 * call its onClick(View). No activity fields are filled, so unbind() only clears target, removes
 * the two listeners and drops the views. It throws if called twice.
 */
package com.hy.syma.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class VideoHelpActivity_ViewBinding implements Unbinder {
  private VideoHelpActivity target;

  private View viewBgIv;

  private View viewBackImg;

  @UiThread
  public VideoHelpActivity_ViewBinding(final VideoHelpActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, so a missing bg_iv is reported as needed for onClick.
    view = Utils.findRequiredView(source, R.id.bg_iv, "method 'onClick'");
    viewBgIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no activity fields to clear here, so target is checked and cleared directly
    // without copying it to a local first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBgIv.setOnClickListener(null);
    viewBgIv = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
