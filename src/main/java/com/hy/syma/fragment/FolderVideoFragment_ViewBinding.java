/*
 * Connects the list, empty-text, progress bar, progress text and overlay views of a
 * FolderVideoFragment to its fields by id, and nulls them again in unbind(). A binding may be
 * unbound only once.
 */
package com.hy.syma.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.hy.f11_mini.R;

public class FolderVideoFragment_ViewBinding implements Unbinder {
  private FolderVideoFragment target;

  @UiThread
  public FolderVideoFragment_ViewBinding(FolderVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type; the quoted
    // text names the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nothingTv = Utils.findRequiredViewAsType(source, R.id.nothing_tv, "field 'nothingTv'", TextView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", RoundCornerProgressBar.class);
    target.downloadProgressTv = Utils.findRequiredViewAsType(source, R.id.download_progress_tv, "field 'downloadProgressTv'", TextView.class);
    target.downloadLayout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'downloadLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderVideoFragment target = this.target;
    // target is cleared on the first unbind, so a repeat call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks on downloadLayout stop late progress
    // messages from touching views.
    target.recyclerView = null;
    target.nothingTv = null;
    target.downloadProgress = null;
    target.downloadProgressTv = null;
    target.downloadLayout = null;
  }
}
