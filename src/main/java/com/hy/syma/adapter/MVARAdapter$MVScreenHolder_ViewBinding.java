/*
 * Wires MVARAdapter.MVScreenHolder's name image, selection mark, name text and circular progress
 * view to views in the inflated item_mv_frame row, and releases them on unbind. The holder calls
 * ButterKnife.bind in its constructor, which is how this binding is created for each new holder.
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
import com.hy.syma.circularProgressView.MVCircularProgressView;

public class MVARAdapter$MVScreenHolder_ViewBinding implements Unbinder {
  private MVARAdapter.MVScreenHolder target;

  @UiThread
  public MVARAdapter$MVScreenHolder_ViewBinding(MVARAdapter.MVScreenHolder target, View source) {
    this.target = target;

    target.nameImg = Utils.findRequiredViewAsType(source, R.id.name_img, "field 'nameImg'", ImageView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // progress_view must be an MVCircularProgressView in the row layout, or this type-checked
    // lookup throws.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", MVCircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVARAdapter.MVScreenHolder target = this.target;
    // target is nulled first, so only the first unbind succeeds and later ones throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameImg = null;
    target.selectImg = null;
    target.nameTv = null;
    target.progressView = null;
  }
}
