/*
 * Binds the title, share icon and info text of a SystemLogAdapter.AreaHolder from a row view,
 * finding each by id and checking it against its expected type. unbind nulls all three fields and
 * drops the holder reference, so a later unbind throws IllegalStateException instead of clearing
 * again.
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

public class SystemLogAdapter$AreaHolder_ViewBinding implements Unbinder {
  private SystemLogAdapter.AreaHolder target;

  @UiThread
  public SystemLogAdapter$AreaHolder_ViewBinding(SystemLogAdapter.AreaHolder target, View source) {
    this.target = target;

    // The title_tv view is stored in the field named name.
    target.name = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'name'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemLogAdapter.AreaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.shareImg = null;
    target.infoTv = null;
  }
}
