/*
 * Connects a SlideUnlockFragment to its dialog layout and sends clicks on the cancel button, the
 * start button and the frame to the fragment's onViewClicked. Each lookup throws if the id is
 * missing or the view has a different type. The three clickable views are also kept in private
 * fields so unbind can remove their listeners after the fragment's own fields are cleared. Create
 * it on the UI thread and call unbind exactly once.
 */
package com.hy.syma.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.view.SlideUnlockView;

public class SlideUnlockFragment_ViewBinding implements Unbinder {
  private SlideUnlockFragment target;

  /**
   * Private copies of the three clickable views. unbind needs them because it nulls the fragment's
   * fields before it removes the listeners.
   */
  private View cancelView;

  private View startView;

  private View flDialogView;

  @UiThread
  public SlideUnlockFragment_ViewBinding(final SlideUnlockFragment target, View source) {
    this.target = target;

    target.tvSlideTitle = Utils.findRequiredViewAsType(source, R.id.tv_slide_title, "field 'tvSlideTitle'", TextView.class);
    target.tvSlideContext = Utils.findRequiredViewAsType(source, R.id.tv_slide_context, "field 'tvSlideContext'", TextView.class);
    target.slideunlock = Utils.findRequiredViewAsType(source, R.id.view_dialog_slideunlock, "field 'slideunlock'", SlideUnlockView.class);
    // Reused for each view that needs both a typed field and a click handler. It is looked up
    // untyped and then cast for the field.
    View view;
    // The description string only appears in the exception message if R.id.cancel is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener merges clicks from the same main-thread pass into one call, so a
    // double tap on cancel does not call close and dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // split is declared as a plain View, so it needs no cast. It has no click handler, and the
    // fragment only hides it in simple mode.
    target.split = Utils.findRequiredView(source, R.id.split, "field 'split'");
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The frame is bound as a FrameLayout and sent to onViewClicked like the buttons, where its id
    // matches a case that does nothing.
    view = Utils.findRequiredView(source, R.id.fl_dialog, "field 'flDialog' and method 'onViewClicked'");
    target.flDialog = Utils.castView(view, R.id.fl_dialog, "field 'flDialog'", FrameLayout.class);
    flDialogView = view;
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
    SlideUnlockFragment target = this.target;
    // A second call throws because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null means the fragment keeps no view references after
    // onDestroyView.
    target.tvSlideTitle = null;
    target.tvSlideContext = null;
    target.slideunlock = null;
    target.cancel = null;
    target.split = null;
    target.start = null;
    target.img = null;
    target.flDialog = null;

    // Removing each listener drops the anonymous callback that captures the fragment. The private
    // copies are used because the fragment's fields are already null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    startView.setOnClickListener(null);
    startView = null;
    flDialogView.setOnClickListener(null);
    flDialogView = null;
  }
}
