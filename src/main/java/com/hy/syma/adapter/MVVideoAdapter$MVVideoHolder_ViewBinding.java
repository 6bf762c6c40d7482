/*
 * Finds the four views of an MVVideoAdapter$MVVideoHolder in its item view, stores each in the
 * holder and nulls them on unbind. The two layouts are looked up before the two images, and unbind
 * clears them in the same order.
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

public class MVVideoAdapter$MVVideoHolder_ViewBinding implements Unbinder {
  private MVVideoAdapter$MVVideoHolder target;

  @UiThread
  public MVVideoAdapter$MVVideoHolder_ViewBinding(MVVideoAdapter$MVVideoHolder target,
      View source) {
    this.target = target;

    // loading_layout and load_failed_layout must be ImageLinearLayout views and the two images
    // must be ImageView views, or the lookup throws.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", ImageLinearLayout.class);
    target.loadFailedLayout = Utils.findRequiredViewAsType(source, R.id.load_failed_layout, "field 'loadFailedLayout'", ImageLinearLayout.class);
    target.galleryImg = Utils.findRequiredViewAsType(source, R.id.gallery_img, "field 'galleryImg'", ImageView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVVideoAdapter$MVVideoHolder target = this.target;
    // unbind is single-use: after the first call target is null, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.loadFailedLayout = null;
    target.galleryImg = null;
    target.selectImg = null;
  }
}
