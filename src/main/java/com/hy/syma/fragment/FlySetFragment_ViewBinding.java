/*
 * Connects FlySetFragment to its inflated layout: the constructor looks up each annotated view by
 * id, stores it in the fragment's field, and attaches a debouncing click listener to the nine
 * views whose clicks all go to onViewClicked. unbind reverses this, clearing the fragment's fields
 * and detaching every listener, and may run only once. The fragment keeps this object as the
 * Unbinder returned by ButterKnife.bind and calls unbind from onDestroyView.
 */
package com.hy.syma.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.view.AdjustSizeConstraintLayout;

public class FlySetFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private FlySetFragment target;

  /**
   * Click views are held in these fields, including the two with no fragment field, so unbind can
   * remove their listeners.
   */
  private View viewNoviceMode;

  private View viewHeightSub;

  private View viewHeightPlus;

  private View viewRadiusSub;

  private View viewRadiusPlus;

  private View viewFindBtn;

  private View viewConstraintLayout;

  private View viewTipsClose;

  private View viewDefPointBg;

  @UiThread
  public FlySetFragment_ViewBinding(final FlySetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.maxHightEdit = Utils.findRequiredViewAsType(source, R.id.max_hight_edit, "field 'maxHightEdit'", EditText.class);
    target.maxRadiusEdit = Utils.findRequiredViewAsType(source, R.id.max_radius_edit, "field 'maxRadiusEdit'", EditText.class);
    target.maxHightSeekBar = Utils.findRequiredViewAsType(source, R.id.max_hight_seekber, "field 'maxHightSeekBar'", SeekBar.class);
    target.maxRadiusSeekBar = Utils.findRequiredViewAsType(source, R.id.max_radius_seekber, "field 'maxRadiusSeekBar'", SeekBar.class);
    // Views that are both a field and a click target are found once, cast separately, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.novice_mode_iv, "field 'noviceModeIv' and method 'onViewClicked'");
    target.noviceModeIv = Utils.castView(view, R.id.novice_mode_iv, "field 'noviceModeIv'", ImageView.class);
    viewNoviceMode = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_height_sub, "field 'ivHeightSub' and method 'onViewClicked'");
    target.ivHeightSub = Utils.castView(view, R.id.iv_height_sub, "field 'ivHeightSub'", ImageView.class);
    viewHeightSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_height_plus, "field 'ivHeightPlus' and method 'onViewClicked'");
    target.ivHeightPlus = Utils.castView(view, R.id.iv_height_plus, "field 'ivHeightPlus'", ImageView.class);
    viewHeightPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radius_sub, "field 'ivRadiusSub' and method 'onViewClicked'");
    target.ivRadiusSub = Utils.castView(view, R.id.iv_radius_sub, "field 'ivRadiusSub'", ImageView.class);
    viewRadiusSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radius_plus, "field 'ivRadiusPlus' and method 'onViewClicked'");
    target.ivRadiusPlus = Utils.castView(view, R.id.iv_radius_plus, "field 'ivRadiusPlus'", ImageView.class);
    viewRadiusPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lonLatContext = Utils.findRequiredViewAsType(source, R.id.lon_lat_context, "field 'lonLatContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_btn, "field 'findBtn' and method 'onViewClicked'");
    target.findBtn = Utils.castView(view, R.id.find_btn, "field 'findBtn'", TextView.class);
    viewFindBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_layout, "field 'constraintLayout' and method 'onViewClicked'");
    target.constraintLayout = Utils.castView(view, R.id.constraint_layout, "field 'constraintLayout'", AdjustSizeConstraintLayout.class);
    viewConstraintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maxRadiusScopeTv = Utils.findRequiredViewAsType(source, R.id.max_radius_scope_tv, "field 'maxRadiusScopeTv'", TextView.class);
    target.maxHeightScopeTv = Utils.findRequiredViewAsType(source, R.id.max_height_scope_tv, "field 'maxHeightScopeTv'", TextView.class);
    // tips_closs_btn and def_point_bg have no field in the fragment, so only their listener is
    // bound.
    view = Utils.findRequiredView(source, R.id.tips_closs_btn, "method 'onViewClicked'");
    viewTipsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.def_point_bg, "method 'onViewClicked'");
    viewDefPointBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlySetFragment target = this.target;
    // A second unbind throws IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so the check above catches every later call.
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.maxHightEdit = null;
    target.maxRadiusEdit = null;
    target.maxHightSeekBar = null;
    target.maxRadiusSeekBar = null;
    target.noviceModeIv = null;
    target.ivHeightSub = null;
    target.ivHeightPlus = null;
    target.ivRadiusSub = null;
    target.ivRadiusPlus = null;
    target.lonLatContext = null;
    target.findBtn = null;
    target.constraintLayout = null;
    target.maxRadiusScopeTv = null;
    target.maxHeightScopeTv = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment, from the
    // views.
    viewNoviceMode.setOnClickListener(null);
    viewNoviceMode = null;
    viewHeightSub.setOnClickListener(null);
    viewHeightSub = null;
    viewHeightPlus.setOnClickListener(null);
    viewHeightPlus = null;
    viewRadiusSub.setOnClickListener(null);
    viewRadiusSub = null;
    viewRadiusPlus.setOnClickListener(null);
    viewRadiusPlus = null;
    viewFindBtn.setOnClickListener(null);
    viewFindBtn = null;
    viewConstraintLayout.setOnClickListener(null);
    viewConstraintLayout = null;
    viewTipsClose.setOnClickListener(null);
    viewTipsClose = null;
    viewDefPointBg.setOnClickListener(null);
    viewDefPointBg = null;
  }
}
