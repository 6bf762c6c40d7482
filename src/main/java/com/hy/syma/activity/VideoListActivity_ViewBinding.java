/*
 * Wires the four clickable views of VideoListActivity to its onClick method, and later removes
 * that wiring. The constructor looks up each view by id in source, keeps it in a field and
 * installs a debouncing listener that forwards the click; unbind clears both the listeners and the
 * fields. The constructor needs the inflated layout in source, and unbind may run only once.
 */
package com.hy.syma.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View backImgView;

  private View videoLayout1View;

  private View videoLayout2View;

  private View videoLayout3View;

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names what required the
    // view, for that error message.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // accepted one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_layout1, "method 'onClick'");
    videoLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_layout2, "method 'onClick'");
    videoLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_layout3, "method 'onClick'");
    videoLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops that anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    backImgView.setOnClickListener(null);
    backImgView = null;
    videoLayout1View.setOnClickListener(null);
    videoLayout1View = null;
    videoLayout2View.setOnClickListener(null);
    videoLayout2View = null;
    videoLayout3View.setOnClickListener(null);
    videoLayout3View = null;
  }
}
