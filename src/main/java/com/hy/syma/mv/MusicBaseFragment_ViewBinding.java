/*
 * Binds MusicBaseFragment's single RecyclerView by id, and findRequiredViewAsType throws if the
 * layout lacks that view. unbind clears the field once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.hy.syma.mv;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class MusicBaseFragment_ViewBinding implements Unbinder {
  private MusicBaseFragment target;

  @UiThread
  public MusicBaseFragment_ViewBinding(MusicBaseFragment target, View source) {
    this.target = target;

    target.mvMusicView = Utils.findRequiredViewAsType(source, R.id.mv_music_view, "field 'mvMusicView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvMusicView = null;
  }
}
