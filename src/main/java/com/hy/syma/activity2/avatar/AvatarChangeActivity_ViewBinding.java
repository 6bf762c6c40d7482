/*
 * Connects the annotated fields of AvatarChangeActivity to views in its layout and sends clicks on
 * the back image, the deregister text and the logout text to onViewClicked. The constructor fills
 * every field on the target, throwing if an id is missing or the view has another type, and keeps
 * the three clickable views in its own fields. unbind reverses this: it nulls the target's fields,
 * removes the three listeners and refuses to run a second time.
 */
package com.hy.syma.activity2.avatar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class AvatarChangeActivity_ViewBinding implements Unbinder {
  private AvatarChangeActivity target;

  private View backImgView;

  private View deregisterTvView;

  private View outTvView;

  @UiThread
  public AvatarChangeActivity_ViewBinding(final AvatarChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class; either failure
    // throws IllegalStateException naming the field.
    target.lineH12 = Utils.findRequiredViewAsType(source, R.id.line_h_12, "field 'lineH12'", Guideline.class);
    target.lineH15 = Utils.findRequiredViewAsType(source, R.id.line_h_15, "field 'lineH15'", Guideline.class);
    target.lineH93 = Utils.findRequiredViewAsType(source, R.id.line_h_93, "field 'lineH93'", Guideline.class);
    target.lineV02 = Utils.findRequiredViewAsType(source, R.id.line_v_02, "field 'lineV02'", Guideline.class);
    target.lineV38 = Utils.findRequiredViewAsType(source, R.id.line_v_38, "field 'lineV38'", Guideline.class);
    target.lineV41 = Utils.findRequiredViewAsType(source, R.id.line_v_41, "field 'lineV41'", Guideline.class);
    target.lineV97 = Utils.findRequiredViewAsType(source, R.id.line_v_97, "field 'lineV97'", Guideline.class);
    // Clickable views are found untyped first, so the same View can be cast into the field and
    // also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener passes through one click until the main thread has handled it, so a
    // quick double tap on deregister calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.lineCV10 = Utils.findRequiredViewAsType(source, R.id.line_c_v_10, "field 'lineCV10'", Guideline.class);
    target.lineCV90 = Utils.findRequiredViewAsType(source, R.id.line_c_v_90, "field 'lineCV90'", Guideline.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userNameImg = Utils.findRequiredViewAsType(source, R.id.user_name_img, "field 'userNameImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.deregister_tv, "field 'deregisterTv' and method 'onViewClicked'");
    target.deregisterTv = Utils.castView(view, R.id.deregister_tv, "field 'deregisterTv'", TextView.class);
    deregisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_tv, "field 'outTv' and method 'onViewClicked'");
    target.outTv = Utils.castView(view, R.id.out_tv, "field 'outTv'", TextView.class);
    outTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound last, yet still before the activity's setupRecyclerView uses it, since that runs only
    // after ButterKnife.bind returns.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the target's fields can still be cleared after this.target is set to
    // null; that early null makes a second call throw.
    AvatarChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of a discarded layout; any later
    // use of them in the activity throws NullPointerException.
    target.lineH12 = null;
    target.lineH15 = null;
    target.lineH93 = null;
    target.lineV02 = null;
    target.lineV38 = null;
    target.lineV41 = null;
    target.lineV97 = null;
    target.backImg = null;
    target.titleTv = null;
    target.lineCV10 = null;
    target.lineCV90 = null;
    target.avatarImg = null;
    target.userNameTv = null;
    target.userNameImg = null;
    target.deregisterTv = null;
    target.outTv = null;
    target.recyclerView = null;

    // Removing the listeners drops the references from the views back to the target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    deregisterTvView.setOnClickListener(null);
    deregisterTvView = null;
    outTvView.setOnClickListener(null);
    outTvView = null;
  }
}
