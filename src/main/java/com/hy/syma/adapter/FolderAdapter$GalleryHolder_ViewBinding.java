/*
 * Fills each view field of a FolderAdapter$GalleryHolder from its item view and clears them again
 * on unbind. The constructor must run before the holder's fields are read, and unbind may run only
 * once per instance; after it, the holder's view fields are null again.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.view.ImageLinearLayout;

public class FolderAdapter$GalleryHolder_ViewBinding implements Unbinder {
  private FolderAdapter$GalleryHolder target;

  @UiThread
  public FolderAdapter$GalleryHolder_ViewBinding(FolderAdapter$GalleryHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source or if it is not of
    // the requested class; the quoted field name is used in that error message.
    target.galleryImg = Utils.findRequiredViewAsType(source, R.id.gallery_img, "field 'galleryImg'", ImageView.class);
    target.grayImg = Utils.findRequiredViewAsType(source, R.id.gray_img, "field 'grayImg'", ImageView.class);
    target.playImg = Utils.findRequiredViewAsType(source, R.id.play_img, "field 'playImg'", ImageView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", ImageLinearLayout.class);
    target.loadFailedLayout = Utils.findRequiredViewAsType(source, R.id.load_failed_layout, "field 'loadFailedLayout'", ImageLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderAdapter$GalleryHolder target = this.target;
    // A second unbind call arrives here with target already null and fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the holder once unbind
    // returns.
    this.target = null;

    target.galleryImg = null;
    target.grayImg = null;
    target.playImg = null;
    target.selectImg = null;
    target.loadingLayout = null;
    target.loadFailedLayout = null;
  }
}
