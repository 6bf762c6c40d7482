/*
 * Connects the date head's text view in an inflated layout to a GalleryHeadHolder, and later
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

public class FolderTimeAdapter$GalleryHeadHolder_ViewBinding implements Unbinder {
  private FolderTimeAdapter.GalleryHeadHolder target;

  @UiThread
  public FolderTimeAdapter$GalleryHeadHolder_ViewBinding(FolderTimeAdapter.GalleryHeadHolder target,
      View source) {
    this.target = target;

    // ButterKnife looks up head_tv under source and casts it to TextView.
    target.headTv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'headTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderTimeAdapter.GalleryHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTv = null;
  }
}
