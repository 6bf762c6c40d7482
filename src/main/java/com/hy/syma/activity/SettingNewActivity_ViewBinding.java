/*
 * Connects SettingNewActivity to its layout. The constructor finds each required view by id and
 * stores backImg and contactUs in the activity. It puts debouncing listeners on the back image and
 * the help, quick start, safety and video entries, and every one of them calls the activity's
 * onClick. unbind nulls the activity's fields, detaches those listeners and refuses a second call.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class SettingNewActivity_ViewBinding implements Unbinder {
  private SettingNewActivity target;

  private View backImgView;

  private View helpManualView;

  private View quickStartView;

  private View safeView;

  private View helpVideoView;

  @UiThread
  public SettingNewActivity_ViewBinding(final SettingNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_img is missing from source, and castView throws if it is not
    // an ImageView, so a layout mismatch surfaces at bind time rather than as a null field.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // contactUs is stored without a listener, so it has no ...View field here, and unbind only
    // nulls the activity's field.
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", TextView.class);
    // The help entries are bound for clicks only; the activity has no fields for them, so these
    // stored views are the only handles for removing their listeners.
    view = Utils.findRequiredView(source, R.id.help_manual, "method 'onClick'");
    helpManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_start, "method 'onClick'");
    quickStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe, "method 'onClick'");
    safeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_video, "method 'onClick'");
    helpVideoView = view;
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
    SettingNewActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a second unbind
    // throws instead of calling setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.contactUs = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    helpManualView.setOnClickListener(null);
    helpManualView = null;
    quickStartView.setOnClickListener(null);
    quickStartView = null;
    safeView.setOnClickListener(null);
    safeView = null;
    helpVideoView.setOnClickListener(null);
    helpVideoView = null;
  }
}
