/*
 * Binds StartUpActivity to its layout. The constructor fills nine activity fields and gives seven
 * views debouncing listeners. Six of those views are kept in private fields. init5gLayout's
 * listener is instead reached through the activity field, so unbind must clear that listener
 * before nulling the field. unbind clears the target first, so it works once per binding and
 * throws on any later call.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.view.ImageLinearLayout;

/**
 * Binds StartUpActivity's fields and sends clicks on giff, support, start, help, call,
 * explain_5g_tv and init_5g_layout to onViewClicked. Each lookup throws if its id is missing
 * from the layout.
 */
public class StartUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value marks the binding as
   * already released.
   */
  private StartUpActivity target;

  private View viewGiff;

  private View viewSupport;

  private View viewStart;

  private View viewHelp;

  private View viewCall;
  private View viewExplain5g;

  @UiThread
  public StartUpActivity_ViewBinding(final StartUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast, throwing if the view is absent or
    // not of the given class.
    target.readSelectImg = Utils.findRequiredViewAsType(source, R.id.read_select_img, "field 'readSelectImg'", ImageView.class);
    target.readSelectTv = Utils.findRequiredViewAsType(source, R.id.read_select_tv, "field 'readSelectTv'", TextView.class);
    target.userTermsTv = Utils.findRequiredViewAsType(source, R.id.user_terms_tv, "field 'userTermsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.giff, "field 'giffImg' and method 'onViewClicked'");
    target.giffImg = Utils.castView(view, R.id.giff, "field 'giffImg'", ImageView.class);
    viewGiff = view;
    // Every handler passes the clicked view through, so onViewClicked has to tell the sources
    // apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.redBall = Utils.findRequiredViewAsType(source, R.id.red_ball, "field 'redBall'", TextView.class);
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.area_recyclerView, "field 'areaRecyclerView'", RecyclerView.class);
    // Must be assigned before the listener is attached to it further down, or that call would
    // throw NullPointerException.
    target.init5gLayout = Utils.findRequiredViewAsType(source, R.id.init_5g_layout, "field 'init5gLayout'", ConstraintLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'onViewClicked'");
    target.support = Utils.castView(view, R.id.support, "field 'support'", ImageLinearLayout.class);
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // start, help, explain_5g_tv and call have no activity field, so the private reference is the
    // only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.start, "method 'onViewClicked'");
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.explain_5g_tv, "method 'onViewClicked'");
    viewExplain5g = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No private reference is taken for this view; unbind reaches it through target.init5gLayout
    // instead.
    target.init5gLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartUpActivity target = this.target;
    // Throwing here stops a second unbind from dereferencing the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the nine bound fields. The four handler-only views are released below through
    // their listener references.
    target.init5gLayout.setOnClickListener(null);
    target.readSelectImg = null;
    target.readSelectTv = null;
    target.userTermsTv = null;
    target.giffImg = null;
    target.redBall = null;
    target.areaRecyclerView = null;
    target.init5gLayout = null;
    target.mainLayout = null;
    target.support = null;

    // Each listener is removed before its reference is dropped, so a retained view no longer calls
    // into the released activity.
    viewGiff.setOnClickListener(null);
    viewGiff = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewExplain5g.setOnClickListener(null);
    viewExplain5g = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
