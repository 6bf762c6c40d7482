/*
 * Fills PreviewFragment's four @BindView fields from the inflated dialog view and sets them back
 * to null on unbind. Each lookup throws if the id is missing or the view has a different type, and
 * no click listeners are installed. The Unbinder returned by ButterKnife.bind in onCreateView is
 * this object.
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

public class PreviewFragment_ViewBinding implements Unbinder {
  private PreviewFragment target;

  @UiThread
  public PreviewFragment_ViewBinding(PreviewFragment target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewFragment target = this.target;
    // A second unbind finds the target already null and throws, so onDestroyView must run only
    // once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any Handler tick still pending would
    // fail on them.
    target.progressView = null;
    target.contentTv = null;
    target.constraintLayout = null;
    target.bottomTv = null;
  }
}
