/*
 * Connects StartTipsActivity's three annotated fields and its onClick method to views in the
 * layout. The constructor finds each required view, stores it both in the activity field and in a
 * private reference, and gives it a debouncing listener that forwards to onClick. unbind reverses
 * this once, nulling the fields and detaching every listener; a second call throws
 * IllegalStateException.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class StartTipsActivity_ViewBinding implements Unbinder {
  private StartTipsActivity target;

  private View viewBackImg;

  private View viewStartTv;

  private View viewSkipTv;

  @UiThread
  public StartTipsActivity_ViewBinding(final StartTipsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_img is absent from source; the text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", LinearLayout.class);
    viewBackImg = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap triggers onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'skipTv' and method 'onClick'");
    target.skipTv = Utils.castView(view, R.id.skip_tv, "field 'skipTv'", TextView.class);
    viewSkipTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'startTv' and method 'onClick'");
    target.startTv = Utils.castView(view, R.id.start_tv, "field 'startTv'", TextView.class);
    viewStartTv = view;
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
    StartTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails at the null check above.
    this.target = null;

    target.backImg = null;
    target.skipTv = null;
    target.startTv = null;

    // The private references exist so listeners can still be removed here after the activity
    // fields were nulled.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewSkipTv.setOnClickListener(null);
    viewSkipTv = null;
    viewStartTv.setOnClickListener(null);
    viewStartTv = null;
  }
}
