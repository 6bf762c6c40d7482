/*
 * Fills and clears the two view fields of a StringAdapter$TextHolder. The constructor looks up the
 * label and the divider by id in the row view, throwing if either is missing or of the wrong type.
 * unbind nulls both fields and throws if it is called a second time.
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

public class StringAdapter$TextHolder_ViewBinding implements Unbinder {
  private StringAdapter$TextHolder target;

  @UiThread
  public StringAdapter$TextHolder_ViewBinding(StringAdapter$TextHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_textView, "field 'name'", TextView.class);
    target.dividerImg = Utils.findRequiredViewAsType(source, R.id.item_divider_img, "field 'dividerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StringAdapter$TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.dividerImg = null;
  }
}
