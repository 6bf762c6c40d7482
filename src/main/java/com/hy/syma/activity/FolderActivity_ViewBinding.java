/*
 * Binds the views of a FolderActivity layout to the activity's fields and sends their clicks to
 * it, using ButterKnife's generated-binding pattern. The constructor finds each required view in
 * `source` by id, casts it to the field's type and stores it on `target`. For clickable views it
 * also keeps its own reference and attaches a debouncing listener that forwards to
 * `target.onViewClicked`. `unbind` reverses this: it clears the activity's fields, then detaches
 * every listener through the kept references. Construct once after the layout is inflated and call
 * `unbind` at most once, since a second call throws.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hy.f11_mini.R;

public class FolderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by `unbind`, and a null value is how a repeated `unbind` is
   * detected and rejected.
   */
  private FolderActivity target;

  /**
   * The clickable views are kept here as well as in the activity because `unbind` nulls the
   * activity's fields first and still needs these references afterwards to remove the click
   * listeners.
   */
  private View viewBackImg;

  private View viewPhotoTv;

  private View viewVideoTv;

  private View viewCreateTv;

  private View viewSelectAllImg;

  private View viewDeleteImg;

  private View viewCancelImg;

  private View viewCreateNextTv;

  private View viewSelectTv;

  private View viewSelectAllTv;

  private View viewDeleteTv;

  private View viewCancelTv;

  private View viewCreateBackTv;

  private View viewSelectBackTv;

  private View viewP720Img;

  private View viewP720Tv;

  private View viewK2Img;

  private View viewK2Tv;

  private View viewCancelCreateImg;

  private View viewCancelCreateTv;

  /**
   * Runs the lookups in layout order; any id that is missing or has the wrong type aborts
   * construction with an exception, so the activity is never left with a partly bound set of
   * views.
   */
  @UiThread
  public FolderActivity_ViewBinding(final FolderActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the id is not found in
    // `source`, naming both the field and the click method it serves.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // `castView` checks the found view against `ImageView` and fails with the field description if
    // the layout uses another type for this id.
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run again
    // after the first one. Its enabled flag is shared by all such listeners, so two quick taps on
    // different views here give a single callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this one method, so `onViewClicked` must tell the source
        // apart by `v.getId()`. The listener captures the constructor parameter `target`, not the
        // field, so nulling the field later does not cut this link.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_tv, "field 'photoTv' and method 'onViewClicked'");
    target.photoTv = Utils.castView(view, R.id.photo_tv, "field 'photoTv'", TextView.class);
    viewPhotoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_tv, "field 'videoTv' and method 'onViewClicked'");
    target.videoTv = Utils.castView(view, R.id.video_tv, "field 'videoTv'", TextView.class);
    viewVideoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_tv, "field 'createTv' and method 'onViewClicked'");
    target.createTv = Utils.castView(view, R.id.create_tv, "field 'createTv'", TextView.class);
    viewCreateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_img, "field 'selectAllImg' and method 'onViewClicked'");
    target.selectAllImg = Utils.castView(view, R.id.select_all_img, "field 'selectAllImg'", ImageView.class);
    viewSelectAllImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    viewDeleteImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_img, "field 'cancelImg' and method 'onViewClicked'");
    target.cancelImg = Utils.castView(view, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    viewCancelImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are found and cast in one step, and no local reference is kept
    // because there is no listener to remove later.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Bound for display only, unlike the neighbouring create views, which are clickable.
    target.createNumTv = Utils.findRequiredViewAsType(source, R.id.create_num_tv, "field 'createNumTv'", TextView.class);
    // Same pattern as above: required lookup, cast, keep the view, then attach a listener
    // forwarding to the shared click method.
    view = Utils.findRequiredView(source, R.id.create_next_tv, "field 'createNextTv' and method 'onViewClicked'");
    target.createNextTv = Utils.castView(view, R.id.create_next_tv, "field 'createNextTv'", TextView.class);
    viewCreateNextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tv, "field 'selectTv' and method 'onViewClicked'");
    target.selectTv = Utils.castView(view, R.id.select_tv, "field 'selectTv'", TextView.class);
    viewSelectTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv' and method 'onViewClicked'");
    target.selectAllTv = Utils.castView(view, R.id.select_all_tv, "field 'selectAllTv'", TextView.class);
    viewSelectAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout containers (`selectAllLayout`, `deleteLayout`, `cancelLayout`, and later the
    // p720, k2 and cancel-create layouts) are bound without listeners; only their inner image and
    // text views react to taps.
    target.selectAllLayout = Utils.findRequiredViewAsType(source, R.id.select_all_layout, "field 'selectAllLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    viewDeleteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'cancelLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.create_back_tv, "field 'createBackTv' and method 'onViewClicked'");
    target.createBackTv = Utils.castView(view, R.id.create_back_tv, "field 'createBackTv'", TextView.class);
    viewCreateBackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_back_tv, "field 'selectBackTv' and method 'onViewClicked'");
    target.selectBackTv = Utils.castView(view, R.id.select_back_tv, "field 'selectBackTv'", TextView.class);
    viewSelectBackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image and text inside each option layout are bound separately and both forward clicks,
    // so a tap on either child reaches `onViewClicked`, each with its own id.
    view = Utils.findRequiredView(source, R.id.p720_img, "field 'p720Img' and method 'onViewClicked'");
    target.p720Img = Utils.castView(view, R.id.p720_img, "field 'p720Img'", ImageView.class);
    viewP720Img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.p720_tv, "field 'p720Tv' and method 'onViewClicked'");
    target.p720Tv = Utils.castView(view, R.id.p720_tv, "field 'p720Tv'", TextView.class);
    viewP720Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.p720Layout = Utils.findRequiredViewAsType(source, R.id.p720_layout, "field 'p720Layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.k2_img, "field 'k2Img' and method 'onViewClicked'");
    target.k2Img = Utils.castView(view, R.id.k2_img, "field 'k2Img'", ImageView.class);
    viewK2Img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.k2_tv, "field 'k2Tv' and method 'onViewClicked'");
    target.k2Tv = Utils.castView(view, R.id.k2_tv, "field 'k2Tv'", TextView.class);
    viewK2Tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.k2Layout = Utils.findRequiredViewAsType(source, R.id.k2_layout, "field 'k2Layout'", ConstraintLayout.class);
    // A `Guideline` is bound like any other view, so the activity can adjust it at run time.
    target.centerLine = Utils.findRequiredViewAsType(source, R.id.center_line, "field 'centerLine'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.cancel_create_img, "field 'cancelCreateImg' and method 'onViewClicked'");
    target.cancelCreateImg = Utils.castView(view, R.id.cancel_create_img, "field 'cancelCreateImg'", ImageView.class);
    viewCancelCreateImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_create_tv, "field 'cancelCreateTv' and method 'onViewClicked'");
    target.cancelCreateTv = Utils.castView(view, R.id.cancel_create_tv, "field 'cancelCreateTv'", TextView.class);
    viewCancelCreateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; the activity's fields are only fully usable once the constructor returns.
    target.cancelCreateLayout = Utils.findRequiredViewAsType(source, R.id.cancel_create_layout, "field 'cancelCreateLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderActivity target = this.target;
    // Guards against a second call: after the first, `this.target` is null and the view references
    // below are already null, so running on would dereference null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset so the binding no longer holds the activity even if a later
    // step throws.
    this.target = null;

    // Nulling the activity's view fields stops it from holding the old view hierarchy once
    // unbound; any use of these fields afterwards sees null.
    target.backImg = null;
    target.photoTv = null;
    target.videoTv = null;
    target.createTv = null;
    target.selectAllImg = null;
    target.deleteImg = null;
    target.cancelImg = null;
    target.toolBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.createNumTv = null;
    target.createNextTv = null;
    target.selectTv = null;
    target.selectAllTv = null;
    target.selectAllLayout = null;
    target.deleteTv = null;
    target.deleteLayout = null;
    target.cancelTv = null;
    target.cancelLayout = null;
    target.createBackTv = null;
    target.selectBackTv = null;
    target.p720Img = null;
    target.p720Tv = null;
    target.p720Layout = null;
    target.k2Img = null;
    target.k2Tv = null;
    target.k2Layout = null;
    target.centerLine = null;
    target.cancelCreateImg = null;
    target.cancelCreateTv = null;
    target.cancelCreateLayout = null;

    // Removing each listener drops the anonymous listener that captured `target`, so the views can
    // no longer call back into or keep alive the activity. Each reference is then nulled so this
    // binding holds no views either.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewPhotoTv.setOnClickListener(null);
    viewPhotoTv = null;
    viewVideoTv.setOnClickListener(null);
    viewVideoTv = null;
    viewCreateTv.setOnClickListener(null);
    viewCreateTv = null;
    viewSelectAllImg.setOnClickListener(null);
    viewSelectAllImg = null;
    viewDeleteImg.setOnClickListener(null);
    viewDeleteImg = null;
    viewCancelImg.setOnClickListener(null);
    viewCancelImg = null;
    viewCreateNextTv.setOnClickListener(null);
    viewCreateNextTv = null;
    viewSelectTv.setOnClickListener(null);
    viewSelectTv = null;
    viewSelectAllTv.setOnClickListener(null);
    viewSelectAllTv = null;
    viewDeleteTv.setOnClickListener(null);
    viewDeleteTv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
    viewCreateBackTv.setOnClickListener(null);
    viewCreateBackTv = null;
    viewSelectBackTv.setOnClickListener(null);
    viewSelectBackTv = null;
    viewP720Img.setOnClickListener(null);
    viewP720Img = null;
    viewP720Tv.setOnClickListener(null);
    viewP720Tv = null;
    viewK2Img.setOnClickListener(null);
    viewK2Img = null;
    viewK2Tv.setOnClickListener(null);
    viewK2Tv = null;
    viewCancelCreateImg.setOnClickListener(null);
    viewCancelCreateImg = null;
    viewCancelCreateTv.setOnClickListener(null);
    // Last listener removed; after this both the activity fields and the binding's own references
    // are null, and only a new binding can restore them.
    viewCancelCreateTv = null;
  }
}
