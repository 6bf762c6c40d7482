/*
 * Binds a SupportActivity to its layout and sends clicks on five views to the activity's
 * onClick(View): the back image and the support, report, replacement and extend-warranty layouts.
 * Eight views are stored into activity fields. The replacement and extend-warranty layouts get
 * only a listener and no field, so this binding holds the only reference to them. unbind() clears
 * the activity's fields, then removes and drops all five listeners, and it throws if called a
 * second time.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  private View viewBackImg;

  private View viewSupportLayout;

  private View viewExtendWarrantyLayout;

  private View viewReplacementLayout;

  private View viewReportLayout;

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This title id comes from the library's R class rather than the app's, so the layout must
    // contain a view with that shared id.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // support_layout is cast to ConstraintLayout, so a view of any other type at this id fails
    // when binding.
    view = Utils.findRequiredView(source, R.id.support_layout, "field 'supportLayout' and method 'onClick'");
    target.supportLayout = Utils.castView(view, R.id.support_layout, "field 'supportLayout'", ConstraintLayout.class);
    viewSupportLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    // redBall is a TextView bound without a listener, like img1 and img2.
    target.redBall = Utils.findRequiredViewAsType(source, R.id.red_ball, "field 'redBall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_layout, "field 'reportLayout' and method 'onClick'");
    target.reportLayout = Utils.castView(view, R.id.report_layout, "field 'reportLayout'", ConstraintLayout.class);
    viewReportLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the method is bound here: the description names no field, and the view is kept only in
    // viewReplacementLayout so it can be unbound later.
    view = Utils.findRequiredView(source, R.id.replacement_layout, "method 'onClick'");
    viewReplacementLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound the same way as the replacement layout: it gets a click listener but no activity
    // field.
    view = Utils.findRequiredView(source, R.id.extend_warranty_layout, "method 'onClick'");
    viewExtendWarrantyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportActivity target = this.target;
    // Once target is null the binding counts as cleared, and this check makes a second unbind fail
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.topLayout = null;
    target.img1 = null;
    target.supportLayout = null;
    target.img2 = null;
    target.redBall = null;
    target.reportLayout = null;

    // These five removals match the five listeners set in the constructor, so afterwards no view
    // keeps a path back to the activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewSupportLayout.setOnClickListener(null);
    viewSupportLayout = null;
    viewReportLayout.setOnClickListener(null);
    viewReportLayout = null;
    viewReplacementLayout.setOnClickListener(null);
    viewReplacementLayout = null;
    viewExtendWarrantyLayout.setOnClickListener(null);
    viewExtendWarrantyLayout = null;
  }
}
