/*
 * Fills the name text, divider image and selection mark fields of an AreaAdapter.AreaHolder from
 * its row view, then clears them on unbind. Each lookup requires a view with the given id and type
 * to exist in the row. unbind may run only once, because it drops its target after the first call.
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

public class AreaAdapter$AreaHolder_ViewBinding implements Unbinder {
  private AreaAdapter.AreaHolder target;

  @UiThread
  public AreaAdapter$AreaHolder_ViewBinding(AreaAdapter.AreaHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.dividerImg = Utils.findRequiredViewAsType(source, R.id.divider_img, "field 'dividerImg'", ImageView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAdapter.AreaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.dividerImg = null;
    target.selectIv = null;
  }
}
