/*
 * Fills ProgressDialogFragment's four @BindView fields from the inflated dialog view and clears
 * them on unbind. Each lookup throws if the id is missing or the view has a different type, and no
 * click listeners are installed. The fragment keeps this object as its Unbinder and calls unbind
 * from onDestroyView.
 */
package com.hy.syma.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.circularProgressView.CircularProgressView;

public class ProgressDialogFragment_ViewBinding implements Unbinder {
  private ProgressDialogFragment target;

  @UiThread
  public ProgressDialogFragment_ViewBinding(ProgressDialogFragment target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDialogFragment target = this.target;
    // A repeated unbind throws because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, calling showMessage or resetProgressViews on the fragment would fail.
    target.progressView = null;
    target.contentTv = null;
    target.constraintLayout = null;
    target.bottomTv = null;
  }
}
