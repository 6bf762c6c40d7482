/*
 * Looks up the three views of a LogAdapter$TextHolder in its row view and stores them in the
 * holder, and on unbind sets them back to null. Construction must happen on the UI thread, before
 * the holder's fields are read.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class LogAdapter$TextHolder_ViewBinding implements Unbinder {
  private LogAdapter$TextHolder target;

  @UiThread
  public LogAdapter$TextHolder_ViewBinding(LogAdapter$TextHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or names a view of another class, so a
    // row layout lacking item_textView, item_divider_img or item_checkbox fails here.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_textView, "field 'name'", TextView.class);
    target.dividerImg = Utils.findRequiredViewAsType(source, R.id.item_divider_img, "field 'dividerImg'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogAdapter$TextHolder target = this.target;
    // unbind works once; a repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.dividerImg = null;
    target.checkbox = null;
  }
}
