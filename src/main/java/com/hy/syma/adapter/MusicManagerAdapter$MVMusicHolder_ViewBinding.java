/*
 * Binds the six views of a music list row into the fields of a MusicManagerAdapter.MVMusicHolder,
 * and later clears them. The constructor looks each view up by id in the source view and casts it,
 * failing if one is missing or of the wrong type. unbind nulls the fields and drops the holder, so
 * it can succeed only once.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class MusicManagerAdapter$MVMusicHolder_ViewBinding implements Unbinder {
  private MusicManagerAdapter.MVMusicHolder target;

  @UiThread
  public MusicManagerAdapter$MVMusicHolder_ViewBinding(MusicManagerAdapter.MVMusicHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view in the row layout
    // is reported against that field.
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.music_name_tv, "field 'musicNameTv'", TextView.class);
    target.musicImg = Utils.findRequiredViewAsType(source, R.id.music_img, "field 'musicImg'", ImageView.class);
    target.musicCollectImg = Utils.findRequiredViewAsType(source, R.id.music_collect_img, "field 'musicCollectImg'", ImageView.class);
    target.musicPlayImg = Utils.findRequiredViewAsType(source, R.id.music_play_img, "field 'musicPlayImg'", ImageView.class);
    target.musicTimeTv = Utils.findRequiredViewAsType(source, R.id.music_time_tv, "field 'musicTimeTv'", TextView.class);
    target.musicAddTv = Utils.findRequiredViewAsType(source, R.id.music_add_tv, "field 'musicAddTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicManagerAdapter.MVMusicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicNameTv = null;
    target.musicImg = null;
    target.musicCollectImg = null;
    target.musicPlayImg = null;
    target.musicTimeTv = null;
    target.musicAddTv = null;
  }
}
