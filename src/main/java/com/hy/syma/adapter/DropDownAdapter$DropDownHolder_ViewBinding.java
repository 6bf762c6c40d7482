/*
 * Fills the title text, check mark and separator line fields of a DropDownAdapter.DropDownHolder
 * from its row view, and nulls them on unbind. Each lookup requires its id to exist with the
 * stated view type. unbind keeps a reference only until its first call, so calling it twice throws
 * an IllegalStateException.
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

public class DropDownAdapter$DropDownHolder_ViewBinding implements Unbinder {
  private DropDownAdapter.DropDownHolder target;

  @UiThread
  public DropDownAdapter$DropDownHolder_ViewBinding(DropDownAdapter.DropDownHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    target.lineImg = Utils.findRequiredViewAsType(source, R.id.line_img, "field 'lineImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownAdapter.DropDownHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.selectImg = null;
    target.lineImg = null;
  }
}
