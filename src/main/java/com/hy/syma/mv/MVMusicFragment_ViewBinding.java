/*
 * Connects MVMusicFragment to its layout. The constructor looks up each annotated view by id,
 * casts it to the field's type and stores it on the fragment. It also gives four views debounced
 * click listeners that all call onViewClicked. Clickable views are kept in this object's own
 * fields as well, so unbind can detach their listeners. unbind undoes all of this once, and the
 * fragment calls it from onDestroyView.
 */
package com.hy.syma.mv;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.circularProgressView.CircularProgressView;

public class MVMusicFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MVMusicFragment target;

  private View deleteImgView;

  private View searchImgView;

  /**
   * select_file has no fragment field, only a click handler, so this is the only reference kept
   * for it.
   */
  private View selectFileView;

  private View musicBackImgView;

  @UiThread
  public MVMusicFragment_ViewBinding(final MVMusicFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, then cast into its field and
    // given a listener.
    View view;
    // findRequiredView throws if the id is missing from the layout, and this description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.music_back_img, "field 'musicBackImg' and method 'onViewClicked'");
    target.musicBackImg = Utils.castView(view, R.id.music_back_img, "field 'musicBackImg'", ImageView.class);
    musicBackImgView = view;
    // Every handler passes on the clicked view, so onViewClicked tells the four apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchLine = Utils.findRequiredViewAsType(source, R.id.search_line, "field 'searchLine'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchLineImg = Utils.findRequiredViewAsType(source, R.id.search_line_img, "field 'searchLineImg'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.musicTopImg = Utils.findRequiredViewAsType(source, R.id.music_top_img, "field 'musicTopImg'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    // view2 is stored as a plain View, so no cast step is needed.
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.mvLayout = Utils.findRequiredViewAsType(source, R.id.mv_layout, "field 'mvLayout'", ConstraintLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    target.searchNothingTv = Utils.findRequiredViewAsType(source, R.id.search_nothing_tv, "field 'searchNothingTv'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", ConstraintLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_file, "method 'onViewClicked'");
    selectFileView = view;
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
    MVMusicFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after its view hierarchy is gone.
    target.musicBackImg = null;
    target.searchLine = null;
    target.searchImg = null;
    target.searchLineImg = null;
    target.searchEt = null;
    target.deleteImg = null;
    target.musicTopImg = null;
    target.tabs = null;
    target.view2 = null;
    target.tabcontent = null;
    target.mvLayout = null;
    target.tabhost = null;
    target.searchNothingTv = null;
    target.searchView = null;
    target.searchLayout = null;
    target.progressView = null;
    target.bottomTv = null;

    // Each listener captures the fragment, so detaching the listeners removes those references
    // from the old views.
    musicBackImgView.setOnClickListener(null);
    musicBackImgView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
  }
}
