/*
 * Wires the player screen's views into the activity's fields: the surface, the title, the seek
 * bar, the time text and five image buttons. Each button's click goes to onViewClicked through a
 * debouncing listener. The button views are also kept in private fields so that unbind can detach
 * their listeners. unbind sets every bound field in the activity to null, and it must be called
 * only once.
 */
package com.hy.syma.activity;

import android.view.SurfaceView;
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

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this null value is what lets a repeated unbind call be detected.
   */
  private PlayerActivity target;

  /**
   * These five references exist only so that unbind can remove the click listeners this
   * constructor sets.
   */
  private View backImgView;

  private View controlImgView;

  private View deleteImgView;

  private View nextImgView;

  private View shareImgView;

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    // Each button is looked up once and used twice: it is cast into the activity's field and it
    // receives the shared click listener. This is why the error text names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener calls onViewClicked for the click. All five buttons share this
    // single entry point, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.control_img, "field 'controlImg' and method 'onViewClicked'");
    target.controlImg = Utils.castView(view, R.id.control_img, "field 'controlImg'", ImageView.class);
    controlImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_img, "field 'nextImg' and method 'onViewClicked'");
    target.nextImg = Utils.castView(view, R.id.next_img, "field 'nextImg'", ImageView.class);
    nextImgView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.titleTv = null;
    target.videoSeekbar = null;
    target.backImg = null;
    target.timeTv = null;
    target.controlImg = null;
    target.deleteImg = null;
    target.nextImg = null;
    target.shareImg = null;

    // Removing the listeners stops the buttons from calling into the activity after unbinding.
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
  }
}
