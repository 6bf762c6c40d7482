/*
 * Assigns the screen image and selection mark of an MVScreenAdapter.MVScreenHolder from its
 * item_mv_screen row, and releases them on unbind. The holder's constructor creates this binding
 * through ButterKnife.bind.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class MVScreenAdapter$MVScreenHolder_ViewBinding implements Unbinder {
  private MVScreenAdapter.MVScreenHolder target;

  @UiThread
  public MVScreenAdapter$MVScreenHolder_ViewBinding(MVScreenAdapter.MVScreenHolder target,
      View source) {
    this.target = target;

    // Throws if screen_img or screen_select_img is missing or is not an ImageView.
    target.screenImg = Utils.findRequiredViewAsType(source, R.id.screen_img, "field 'screenImg'", ImageView.class);
    target.screenSelectImg = Utils.findRequiredViewAsType(source, R.id.screen_select_img, "field 'screenSelectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVScreenAdapter.MVScreenHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenImg = null;
    target.screenSelectImg = null;
  }
}
