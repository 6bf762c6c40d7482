/*
 * Binds a ScalePlayerActivity to the views under a given root view. It looks each view up by
 * resource id, stores it in the matching activity field, and sends clicks on six views to the
 * activity's single onViewClicked method. The constructor does all lookups and listener wiring at
 * once. unbind reverses this by nulling the activity's fields and removing the listeners, and it
 * can succeed only once because it clears target.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.view.ScaleTextureView;

public class ScalePlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ScalePlayerActivity target;

  /**
   * Kept apart from target.backImg so that unbind can still reach the view to remove its listener.
   */
  private View backImgView;

  private View controlImgView;

  private View deleteImgView;

  private View nextImgView;

  private View shareImgView;

  private View infoImgView;

  @UiThread
  public ScalePlayerActivity_ViewBinding(final ScalePlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that error.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mTextureView'", ScaleTextureView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // get a listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before handing the clicked
    // view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls this same method with the clicked view, so the activity must tell
        // the buttons apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.control_img, "field 'controlImg' and method 'onViewClicked'");
    target.controlImg = Utils.castView(view, R.id.control_img, "field 'controlImg'", ImageView.class);
    controlImgView = view;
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
    view = Utils.findRequiredView(source, R.id.next_img, "field 'nextImg' and method 'onViewClicked'");
    target.nextImg = Utils.castView(view, R.id.next_img, "field 'nextImg'", ImageView.class);
    nextImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // info_img has no activity field, so only its click is wired; unbind nulls no field for it but
    // still detaches its listener.
    view = Utils.findRequiredView(source, R.id.info_img, "method 'onViewClicked'");
    infoImgView = view;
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
    // Copies target to a local and then clears the field, so a second call sees null and throws.
    ScalePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureView = null;
    target.titleTv = null;
    target.videoSeekbar = null;
    target.backImg = null;
    target.timeTv = null;
    target.controlImg = null;
    target.deleteImg = null;
    target.nextImg = null;
    target.shareImg = null;

    // Each listener is removed because each anonymous listener holds a reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    controlImgView.setOnClickListener(null);
    controlImgView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    nextImgView.setOnClickListener(null);
    nextImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    infoImgView.setOnClickListener(null);
    infoImgView = null;
  }
}
