/*
 * Connects ImagePagerActivity to its layout. The constructor looks up each required view by id in
 * the given root, casts it to the field's type and stores it in the activity. It also gives the
 * back, delete, share, download-overlay and info views a debouncing click listener that forwards
 * to onViewClicked. The clickable views are kept here so unbind can remove their listeners; unbind
 * then nulls every activity field, and a second call throws.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.hy.f11_mini.R;
import com.hy.syma.view.HackyViewPager;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ImagePagerActivity target;

  private View backImgView;

  private View deleteImgView;

  private View shareImgView;

  private View downloadLayoutView;

  /**
   * The info button has no field in the activity; this reference exists only so unbind can detach
   * its listener.
   */
  private View infoImgView;

  @UiThread
  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view is of another type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.hackyViewPager = Utils.findRequiredViewAsType(source, R.id.hacky_view_pager, "field 'hackyViewPager'", HackyViewPager.class);
    // Views with a click handler are looked up once, then cast for the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", RoundCornerProgressBar.class);
    target.downloadProgressTv = Utils.findRequiredViewAsType(source, R.id.download_progress_tv, "field 'downloadProgressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_layout, "field 'downloadLayout' and method 'onViewClicked'");
    target.downloadLayout = Utils.castView(view, R.id.download_layout, "field 'downloadLayout'", ConstraintLayout.class);
    downloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_img, "method 'onViewClicked'");
    infoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.hackyViewPager = null;
    target.backImg = null;
    target.titleTv = null;
    target.deleteImg = null;
    target.shareImg = null;
    target.downloadProgress = null;
    target.downloadProgressTv = null;
    target.downloadLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
    infoImgView.setOnClickListener(null);
    infoImgView = null;
  }
}
