/*
 * Connects ShareActivity to its layout. The share and delete images are stored in the activity and
 * get debouncing listeners, the gallery image is stored without one, and back_img gets only a
 * listener. All these clicks go to onViewClicked. unbind nulls the activity's three fields,
 * detaches each listener and throws if called twice.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View shareImgView;

  private View deleteImgView;

  private View backImgView;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // This listener must exist before the activity's onCreate calls performClick on shareImg;
    // ButterKnife.bind runs this constructor earlier in onCreate, which guarantees that.
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.galleryImg = Utils.findRequiredViewAsType(source, R.id.gallery_img, "field 'galleryImg'", ImageView.class);
    // back_img is required in the layout, but the activity has no field for it, so backImgView is
    // the only reference used to remove its listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareImg = null;
    target.deleteImg = null;
    target.galleryImg = null;

    shareImgView.setOnClickListener(null);
    shareImgView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
