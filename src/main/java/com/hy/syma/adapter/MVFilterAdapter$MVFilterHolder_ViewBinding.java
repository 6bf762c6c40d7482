/*
 * Assigns the filter image, selection mark and name text of an MVFilterAdapter.MVFilterHolder from
 * its inflated item_mv_filter row, and clears them on unbind. The ButterKnife.bind call in the
 * holder's constructor creates it, so all three fields are set before the adapter binds data.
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

public class MVFilterAdapter$MVFilterHolder_ViewBinding implements Unbinder {
  private MVFilterAdapter.MVFilterHolder target;

  @UiThread
  public MVFilterAdapter$MVFilterHolder_ViewBinding(MVFilterAdapter.MVFilterHolder target,
      View source) {
    this.target = target;

    // A missing filter_img, filter_select_img or filter_name_tv, or a view of another class, makes
    // the lookup throw.
    target.filterImg = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'filterImg'", ImageView.class);
    target.filterSelectImg = Utils.findRequiredViewAsType(source, R.id.filter_select_img, "field 'filterSelectImg'", ImageView.class);
    target.filterNameTv = Utils.findRequiredViewAsType(source, R.id.filter_name_tv, "field 'filterNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVFilterAdapter.MVFilterHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterImg = null;
    target.filterSelectImg = null;
    target.filterNameTv = null;
  }
}
