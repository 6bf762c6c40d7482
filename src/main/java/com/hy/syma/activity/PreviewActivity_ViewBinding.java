/*
 * Binds the views of PreviewActivity's layout to its fields and routes their clicks to its
 * handler; ButterKnife.bind in onCreate constructs this class by its name. The constructor looks
 * up each required view by id, casts it to the field's type and gives the four clickable ones a
 * debouncing listener that calls onViewClicked. Those clickable views are kept here so unbind can
 * clear their listeners; unbind also nulls the activity's fields and may run only once.
 */
package com.hy.syma.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.view.PreviewSeekBar;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings were already released.
   */
  private PreviewActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners.
   */
  private View surfaceViewRoot;
  private View mvCancelRoot;
  private View deleteRoot;
  private View controlRoot;

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source; the description text names the
    // field and method in that error.
    View surfaceViewRoot = Utils.findRequiredView(source, R.id.surface_view, "field 'surfaceView' and method 'onViewClicked'");
    target.surfaceView = Utils.castView(surfaceViewRoot, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    this.surfaceViewRoot = surfaceViewRoot;
    // The debouncing listener suppresses rapid repeated clicks, so a handler such as delete is not
    // run twice for one quick double tap.
    surfaceViewRoot.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling need only the combined lookup and cast.
    target.indexTotalTv = Utils.findRequiredViewAsType(source, R.id.index_total_tv, "field 'indexTotalTv'", TextView.class);
    View mvCancelRoot = Utils.findRequiredView(source, R.id.mv_cancel_img, "field 'mvCancelImg' and method 'onViewClicked'");
    target.mvCancelImg = Utils.castView(mvCancelRoot, R.id.mv_cancel_img, "field 'mvCancelImg'", ImageView.class);
    this.mvCancelRoot = mvCancelRoot;
    mvCancelRoot.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View deleteRoot = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(deleteRoot, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    this.deleteRoot = deleteRoot;
    deleteRoot.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View controlRoot = Utils.findRequiredView(source, R.id.control_img, "field 'controlImg' and method 'onViewClicked'");
    target.controlImg = Utils.castView(controlRoot, R.id.control_img, "field 'controlImg'", ImageView.class);
    this.controlRoot = controlRoot;
    controlRoot.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.previewSeekbar = Utils.findRequiredViewAsType(source, R.id.preview_seekbar, "field 'previewSeekbar'", PreviewSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.indexTotalTv = null;
    target.mvCancelImg = null;
    target.deleteImg = null;
    target.controlImg = null;
    target.previewSeekbar = null;

    // Detaching each listener drops its reference to the activity.
    surfaceViewRoot.setOnClickListener(null);
    surfaceViewRoot = null;
    mvCancelRoot.setOnClickListener(null);
    mvCancelRoot = null;
    deleteRoot.setOnClickListener(null);
    deleteRoot = null;
    controlRoot.setOnClickListener(null);
    controlRoot = null;
  }
}
