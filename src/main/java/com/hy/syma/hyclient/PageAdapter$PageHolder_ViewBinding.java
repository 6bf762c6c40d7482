/*
 * Binds the three row views of PageAdapter$PageHolder and releases them again. The constructor
 * finds each id in the source view and stores it on the holder, and unbind nulls those fields so
 * the holder no longer refers to the views. Each binding serves one holder, and unbind may run
 * only once.
 */
package com.hy.syma.hyclient;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class PageAdapter$PageHolder_ViewBinding implements Unbinder {
  private PageAdapter$PageHolder target;

  @UiThread
  public PageAdapter$PageHolder_ViewBinding(PageAdapter$PageHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has another view type, so a
    // layout change fails here at bind time.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.controlBtn = Utils.findRequiredViewAsType(source, R.id.control_btn, "field 'controlBtn'", Button.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'playBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageAdapter$PageHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.controlBtn = null;
    target.playBtn = null;
  }
}
