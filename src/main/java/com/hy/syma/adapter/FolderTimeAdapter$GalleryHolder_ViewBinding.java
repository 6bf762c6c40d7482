/*
 * Connects the eight views of a gallery item layout to a GalleryHolder: the container, the
 * thumbnail, the gray overlay, the play and select marks, two text views and the download icon.
 * The holder's ButterKnife.bind call creates the binding with the inflated item view as source.
 * unbind drops the target first, then nulls every field, so the holder no longer keeps those
 * views. A second unbind finds the target already null and throws.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class FolderTimeAdapter$GalleryHolder_ViewBinding implements Unbinder {
  private FolderTimeAdapter.GalleryHolder target;

  @UiThread
  public FolderTimeAdapter$GalleryHolder_ViewBinding(FolderTimeAdapter.GalleryHolder target,
      View source) {
    this.target = target;

    // Each lookup pairs a layout id with a field and a view class, so renaming an id or changing a
    // view's class in item_gallery must be matched here.
    target.foldMainLayout = Utils.findRequiredViewAsType(source, R.id.fold_main_layout, "field 'foldMainLayout'", ConstraintLayout.class);
    target.galleryImg = Utils.findRequiredViewAsType(source, R.id.gallery_img, "field 'galleryImg'", ImageView.class);
    target.grayImg = Utils.findRequiredViewAsType(source, R.id.gray_img, "field 'grayImg'", ImageView.class);
    target.playImg = Utils.findRequiredViewAsType(source, R.id.play_img, "field 'playImg'", ImageView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
    target.galleryTv = Utils.findRequiredViewAsType(source, R.id.gallery_text, "field 'galleryTv'", TextView.class);
    target.downloadImg = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'downloadImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderTimeAdapter.GalleryHolder target = this.target;
    // Clearing the target before the fields turns a repeated unbind into an exception rather than
    // a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the holder's references to the inflated views.
    target.foldMainLayout = null;
    target.galleryImg = null;
    target.grayImg = null;
    target.playImg = null;
    target.selectImg = null;
    target.durationTv = null;
    target.galleryTv = null;
    target.downloadImg = null;
  }
}
