/*
 * Wires the help-video screen's views into its activity: it looks up the seek bar, the two time
 * labels and the full-screen video view by ID and stores them in the activity's fields. It also
 * sends clicks on the back image to the activity's onClick. Calling unbind reverses all of this.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.view.VideoFullScreen;

public class PlayVideoHelpActivity_ViewBinding implements Unbinder {
  private PlayVideoHelpActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View backImgView;

  @UiThread
  public PlayVideoHelpActivity_ViewBinding(final PlayVideoHelpActivity target, View source) {
    this.target = target;

    View view;
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    target.timeStartTv = Utils.findRequiredViewAsType(source, R.id.time_start_tv, "field 'timeStartTv'", TextView.class);
    target.timeEndTv = Utils.findRequiredViewAsType(source, R.id.time_end_tv, "field 'timeEndTv'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoFullScreen.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoHelpActivity target = this.target;
    // A second unbind call throws, because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoSeekbar = null;
    target.timeStartTv = null;
    target.timeEndTv = null;
    target.videoView = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
