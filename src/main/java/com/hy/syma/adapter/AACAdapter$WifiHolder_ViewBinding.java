/*
 * Fills the three view fields of an AACAdapter$WifiHolder from a row view and later clears them.
 * The constructor looks up each view by id and type, and unbind nulls the same fields, so the two
 * must run in that order and unbind only once.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class AACAdapter$WifiHolder_ViewBinding implements Unbinder {
  private AACAdapter$WifiHolder target;

  @UiThread
  public AACAdapter$WifiHolder_ViewBinding(AACAdapter$WifiHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.dividerImg = Utils.findRequiredViewAsType(source, R.id.divider_img, "field 'dividerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AACAdapter$WifiHolder target = this.target;
    // A second unbind finds the target already nulled and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.timeTv = null;
    target.dividerImg = null;
  }
}
