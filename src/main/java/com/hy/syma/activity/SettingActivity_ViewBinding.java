/*
 * Connects a SettingActivity to the views of its layout. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. It attaches debouncing click
 * listeners that all forward to the activity's single onViewClicked handler, which tells the views
 * apart by id. Some views are stored without a listener, and two get a listener without being
 * stored in the activity. The clickable views are also kept in this object, so that unbind can
 * clear the activity's fields and detach every listener the constructor attached.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handler receives the clicks; unbind sets it to
   * null, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Each ...View field keeps a view that got a listener, so unbind can remove that listener,
   * including for views the activity does not hold in a field.
   */
  private View backImgView;

  private View titleTvView;

  private View updateBtnView;

  private View chineseTvView;

  private View englishTvView;

  private View deutschTvView;

  private View leftHandTvView;

  private View rightHandTvView;

  private View recordOnTvView;

  private View recordOffTvView;

  private View tipsOnTvView;

  private View tipsOffTvView;

  private View stabilitationOnTvView;

  private View stabilitationOffTvView;

  private View stabilitationTestTvView;

  private View areaLayoutView;

  private View exitBtnView;

  private View settingMainView;

  /**
   * Must run on the main thread because it sets listeners on views; source is the view tree
   * searched for each id.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for every lookup; each result is copied into its matching ...View field before the
    // next lookup overwrites it.
    View view;
    // ButterKnife's findRequiredView throws an IllegalStateException that includes the description
    // text when the id is absent from source, so a layout missing any of these ids fails at bind
    // time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    // castView checks the found view against the declared class and throws if the layout uses a
    // different widget type for this id.
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has finished being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", ImageButton.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_tv, "field 'chineseTv' and method 'onViewClicked'");
    target.chineseTv = Utils.castView(view, R.id.chinese_tv, "field 'chineseTv'", TextView.class);
    chineseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.english_tv, "field 'englishTv' and method 'onViewClicked'");
    target.englishTv = Utils.castView(view, R.id.english_tv, "field 'englishTv'", TextView.class);
    englishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.deutsch_tv, "field 'deutschTv' and method 'onViewClicked'");
    target.deutschTv = Utils.castView(view, R.id.deutsch_tv, "field 'deutschTv'", TextView.class);
    deutschTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_hand_tv, "field 'leftHandTv' and method 'onViewClicked'");
    target.leftHandTv = Utils.castView(view, R.id.left_hand_tv, "field 'leftHandTv'", TextView.class);
    leftHandTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_hand_tv, "field 'rightHandTv' and method 'onViewClicked'");
    target.rightHandTv = Utils.castView(view, R.id.right_hand_tv, "field 'rightHandTv'", TextView.class);
    rightHandTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_on_tv, "field 'recordOnTv' and method 'onViewClicked'");
    target.recordOnTv = Utils.castView(view, R.id.record_on_tv, "field 'recordOnTv'", TextView.class);
    recordOnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_off_tv, "field 'recordOffTv' and method 'onViewClicked'");
    target.recordOffTv = Utils.castView(view, R.id.record_off_tv, "field 'recordOffTv'", TextView.class);
    recordOffTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_on_tv, "field 'tipsOnTv' and method 'onViewClicked'");
    target.tipsOnTv = Utils.castView(view, R.id.tips_on_tv, "field 'tipsOnTv'", TextView.class);
    tipsOnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_off_tv, "field 'tipsOffTv' and method 'onViewClicked'");
    target.tipsOffTv = Utils.castView(view, R.id.tips_off_tv, "field 'tipsOffTv'", TextView.class);
    tipsOffTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are found and cast in one findRequiredViewAsType call and get no click
    // listener, so they need no ...View field and unbind only nulls the activity's field.
    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stabilitation_on_tv, "field 'stabilitationOnTv' and method 'onViewClicked'");
    target.stabilitationOnTv = Utils.castView(view, R.id.stabilitation_on_tv, "field 'stabilitationOnTv'", TextView.class);
    stabilitationOnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stabilitation_off_tv, "field 'stabilitationOffTv' and method 'onViewClicked'");
    target.stabilitationOffTv = Utils.castView(view, R.id.stabilitation_off_tv, "field 'stabilitationOffTv'", TextView.class);
    stabilitationOffTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stabilitation_test_tv, "field 'stabilitationTestTv' and method 'onViewClicked'");
    target.stabilitationTestTv = Utils.castView(view, R.id.stabilitation_test_tv, "field 'stabilitationTestTv'", TextView.class);
    stabilitationTestTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain container without a listener; taps on the stabilitation toggles still
    // arrive through the toggles' own listeners above.
    target.stabilitationLayout = Utils.findRequiredViewAsType(source, R.id.stabilitation_layout, "field 'stabilitationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onViewClicked'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // areaDropLayout and areaRecyclerView are plain references as well; of the area views, only
    // areaLayout forwards clicks.
    target.areaDropLayout = Utils.findRequiredViewAsType(source, R.id.area_drop_layout, "field 'areaDropLayout'", LinearLayout.class);
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.area_recyclerView, "field 'areaRecyclerView'", RecyclerView.class);
    // iv_exit_btn is required but wired for clicks only: the activity has no field for it, so the
    // description names only the method, and exitBtnView is the sole reference used to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_exit_btn, "method 'onViewClicked'");
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // setting_main is likewise listener-only; onViewClicked receives it with its own id, so the
    // activity can handle taps on it separately from the controls.
    view = Utils.findRequiredView(source, R.id.setting_main, "method 'onViewClicked'");
    settingMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every field the constructor set on the activity, then removes each listener and drops
   * the stored views, so this object no longer references the activity or its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws here; without this check it would reach
    // setOnClickListener on view fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.updateBtn = null;
    target.chineseTv = null;
    target.englishTv = null;
    target.deutschTv = null;
    target.leftHandTv = null;
    target.rightHandTv = null;
    target.recordOnTv = null;
    target.recordOffTv = null;
    target.tipsOnTv = null;
    target.tipsOffTv = null;
    target.areaName = null;
    target.version = null;
    target.stabilitationOnTv = null;
    target.stabilitationOffTv = null;
    target.stabilitationTestTv = null;
    target.stabilitationLayout = null;
    target.areaLayout = null;
    target.areaDropLayout = null;
    target.areaRecyclerView = null;

    // Removing the forwarding listener means a click delivered after unbind can no longer call
    // onViewClicked on the released activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    chineseTvView.setOnClickListener(null);
    chineseTvView = null;
    englishTvView.setOnClickListener(null);
    englishTvView = null;
    deutschTvView.setOnClickListener(null);
    deutschTvView = null;
    leftHandTvView.setOnClickListener(null);
    leftHandTvView = null;
    rightHandTvView.setOnClickListener(null);
    rightHandTvView = null;
    recordOnTvView.setOnClickListener(null);
    recordOnTvView = null;
    recordOffTvView.setOnClickListener(null);
    recordOffTvView = null;
    tipsOnTvView.setOnClickListener(null);
    tipsOnTvView = null;
    tipsOffTvView.setOnClickListener(null);
    tipsOffTvView = null;
    stabilitationOnTvView.setOnClickListener(null);
    stabilitationOnTvView = null;
    stabilitationOffTvView.setOnClickListener(null);
    stabilitationOffTvView = null;
    stabilitationTestTvView.setOnClickListener(null);
    stabilitationTestTvView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
    settingMainView.setOnClickListener(null);
    settingMainView = null;
  }
}
