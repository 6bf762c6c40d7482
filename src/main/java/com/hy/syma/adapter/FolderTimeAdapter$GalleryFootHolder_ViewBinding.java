/*
 * Connects the foot row's text view in an inflated layout to a GalleryFootHolder, and later
 * releases it. The holder's ButterKnife.bind call creates this binding. unbind clears the field
 * once and throws on a second call.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class FolderTimeAdapter$GalleryFootHolder_ViewBinding implements Unbinder {
  private FolderTimeAdapter.GalleryFootHolder target;

  @UiThread
  public FolderTimeAdapter$GalleryFootHolder_ViewBinding(FolderTimeAdapter.GalleryFootHolder target,
      View source) {
    this.target = target;

    // ButterKnife looks up foot_tv under source and casts it to TextView.
    target.footTv = Utils.findRequiredViewAsType(source, R.id.foot_tv, "field 'footTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderTimeAdapter.GalleryFootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footTv = null;
  }
}
