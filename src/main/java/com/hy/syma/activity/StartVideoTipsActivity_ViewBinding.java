/*
 * Wires a StartVideoTipsActivity to its layout. The constructor looks up each required view in the
 * source view and stores it in the activity's fields. It also sends clicks on eight of those views
 * to the activity's single onClick(View) handler. The eight clickable views are kept here as well,
 * so that unbind() can remove their listeners later. The constructor runs on the UI thread before
 * the activity uses its fields. unbind() then clears the fields and listeners and may run only
 * once: a second call finds target null and throws.
 */
package com.hy.syma.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class StartVideoTipsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind() clears it, and a null value is also how the
   * binding knows it is already unbound.
   */
  private StartVideoTipsActivity target;

  /**
   * The clickable views are held in their own fields so their listeners can still be removed after
   * the activity's matching fields have been set to null.
   */
  private View viewBackImg;

  private View viewVideoBtn;

  private View viewStep1;

  private View viewStep2;

  private View viewStep3;

  private View viewStep4;

  private View viewStartTv;

  private View viewSelectIv;

  @UiThread
  public StartVideoTipsActivity_ViewBinding(final StartVideoTipsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and its message uses the description
    // that names the field and method, so a layout without back_img cannot bind. castView then
    // requires the view to be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", LinearLayout.class);
    viewBackImg = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous click's
    // re-enable post has run, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call this same method and pass the clicked view, so that view's id
        // is the only thing that tells the buttons apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step1, "field 'step1' and method 'onClick'");
    target.step1 = Utils.castView(view, R.id.step1, "field 'step1'", TextView.class);
    viewStep1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step2, "field 'step2' and method 'onClick'");
    target.step2 = Utils.castView(view, R.id.step2, "field 'step2'", TextView.class);
    viewStep2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step3, "field 'step3' and method 'onClick'");
    target.step3 = Utils.castView(view, R.id.step3, "field 'step3'", TextView.class);
    viewStep3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step4, "field 'step4' and method 'onClick'");
    target.step4 = Utils.castView(view, R.id.step4, "field 'step4'", TextView.class);
    viewStep4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'startTv' and method 'onClick'");
    target.startTv = Utils.castView(view, R.id.start_tv, "field 'startTv'", TextView.class);
    viewStartTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_iv, "field 'selectIv' and method 'onClick'");
    target.selectIv = Utils.castView(view, R.id.select_iv, "field 'selectIv'", ImageView.class);
    viewSelectIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tipsTv and videoSeekbar are bound without a click listener, so unbind() only sets their
    // fields to null.
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.video_btn, "field 'videoBtn' and method 'onClick'");
    target.videoBtn = Utils.castView(view, R.id.video_btn, "field 'videoBtn'", ImageView.class);
    viewVideoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // surfaceView is the last view bound and also gets no listener.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared at once, so a repeated call throws
    // IllegalStateException instead of running the cleanup twice.
    StartVideoTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null drops its references into the layout once the
    // binding ends.
    target.backImg = null;
    target.step1 = null;
    target.step2 = null;
    target.step3 = null;
    target.step4 = null;
    target.startTv = null;
    target.selectIv = null;
    target.tipsTv = null;
    target.videoSeekbar = null;
    target.videoBtn = null;
    target.surfaceView = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture the final target, so leaving them set would keep the activity reachable from the
    // views.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewStep1.setOnClickListener(null);
    viewStep1 = null;
    viewStep2.setOnClickListener(null);
    viewStep2 = null;
    viewStep3.setOnClickListener(null);
    viewStep3 = null;
    viewStep4.setOnClickListener(null);
    viewStep4 = null;
    viewStartTv.setOnClickListener(null);
    viewStartTv = null;
    viewSelectIv.setOnClickListener(null);
    viewSelectIv = null;
    viewVideoBtn.setOnClickListener(null);
    viewVideoBtn = null;
  }
}
