/*
 * Fills the avatar image and its selection overlay in an AvatarAdapter.AvatarHolder from the row
 * view, and nulls both on unbind. A missing view id or a wrong type fails during lookup. A second
 * unbind throws because the target is cleared after the first.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class AvatarAdapter$AvatarHolder_ViewBinding implements Unbinder {
  private AvatarAdapter.AvatarHolder target;

  @UiThread
  public AvatarAdapter$AvatarHolder_ViewBinding(AvatarAdapter.AvatarHolder target, View source) {
    this.target = target;

    target.avatar_img = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatar_img'", ImageView.class);
    target.avatar_img_select = Utils.findRequiredViewAsType(source, R.id.avatar_img_select, "field 'avatar_img_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarAdapter.AvatarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_img = null;
    target.avatar_img_select = null;
  }
}
