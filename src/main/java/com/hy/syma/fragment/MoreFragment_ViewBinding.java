/*
 * Connects a MoreFragment to the views of its inflated layout and sends clicks on eight of those
 * views to the fragment's single onClick method. The constructor looks up each view by resource id
 * in the source view and casts it to the declared widget type; Butter Knife's Utils throws if an
 * id is missing or the view has a different type. For every clickable view it also keeps its own
 * reference, so unbind can remove the listener after the fragment's field has been cleared. Build
 * it on the UI thread and call unbind exactly once, because a second call throws.
 */
package com.hy.syma.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MoreFragment target;

  /**
   * Each of these private View fields holds a view that got a click listener in the constructor.
   * unbind reads them after the fragment's own fields are nulled, so they are the only handle left
   * for removing the listeners.
   */
  private View kmhTvView;

  private View msTvView;

  private View mphTvView;

  private View showTheRouteIvView;

  private View displayPromptMessageIvView;

  private View voicePromptIvView;

  private View areaLayoutView;

  private View mainLayoutView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    // Reused for every view that needs both a field and a click handler. It is looked up untyped
    // first so the same object can be cast for the field and also stored in the matching private
    // field.
    View view;
    // The description string only goes into the exception message that is raised when the id is
    // not found.
    view = Utils.findRequiredView(source, R.id.kmh_tv, "field 'kmhTv' and method 'onClick'");
    target.kmhTv = Utils.castView(view, R.id.kmh_tv, "field 'kmhTv'", TextView.class);
    kmhTvView = view;
    // DebouncingOnClickListener merges clicks that arrive in the same main-thread pass into one
    // doClick call, so a fast double tap on a unit option reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same target.onClick, so the fragment has
        // to tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ms_tv, "field 'msTv' and method 'onClick'");
    target.msTv = Utils.castView(view, R.id.ms_tv, "field 'msTv'", TextView.class);
    msTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mph_tv, "field 'mphTv' and method 'onClick'");
    target.mphTv = Utils.castView(view, R.id.mph_tv, "field 'mphTv'", TextView.class);
    mphTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label is bound as a plain field. Only its ImageView partner on the next lookup gets a
    // click handler, and the same pattern repeats for the display-prompt and voice-prompt pairs.
    target.showTheRoute = Utils.findRequiredViewAsType(source, R.id.show_the_route, "field 'showTheRoute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_the_route_iv, "field 'showTheRouteIv' and method 'onClick'");
    target.showTheRouteIv = Utils.castView(view, R.id.show_the_route_iv, "field 'showTheRouteIv'", ImageView.class);
    showTheRouteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.displayPromptMessage = Utils.findRequiredViewAsType(source, R.id.display_prompt_message, "field 'displayPromptMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_prompt_message_iv, "field 'displayPromptMessageIv' and method 'onClick'");
    target.displayPromptMessageIv = Utils.castView(view, R.id.display_prompt_message_iv, "field 'displayPromptMessageIv'", ImageView.class);
    displayPromptMessageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voicePrompt = Utils.findRequiredViewAsType(source, R.id.voice_prompt, "field 'voicePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_prompt_iv, "field 'voicePromptIv' and method 'onClick'");
    target.voicePromptIv = Utils.castView(view, R.id.voice_prompt_iv, "field 'voicePromptIv'", ImageView.class);
    voicePromptIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here down to the area row, the views are bound without any click handler.
    target.operationFrequencySelection = Utils.findRequiredViewAsType(source, R.id.operation_frequency_selection, "field 'operationFrequencySelection'", TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.dropDownImg = Utils.findRequiredViewAsType(source, R.id.drop_down_img, "field 'dropDownImg'", ImageView.class);
    // Clicks on the area selection go to the whole LinearLayout row, not to the drop-down image or
    // the area name inside it.
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onClick'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appVer = Utils.findRequiredViewAsType(source, R.id.app_ver, "field 'appVer'", TextView.class);
    target.appVerTv = Utils.findRequiredViewAsType(source, R.id.app_ver_tv, "field 'appVerTv'", TextView.class);
    // Both Guideline fields hold ConstraintLayout guidelines and have no click behaviour.
    target.line10 = Utils.findRequiredViewAsType(source, R.id.line_10, "field 'line10'", Guideline.class);
    target.line90 = Utils.findRequiredViewAsType(source, R.id.line_90, "field 'line90'", Guideline.class);
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.area_recyclerView, "field 'areaRecyclerView'", RecyclerView.class);
    target.areaContentLayout = Utils.findRequiredViewAsType(source, R.id.area_content_layout, "field 'areaContentLayout'", LinearLayout.class);
    target.areaDropLayout = Utils.findRequiredViewAsType(source, R.id.area_drop_layout, "field 'areaDropLayout'", LinearLayout.class);
    target.uavId = Utils.findRequiredViewAsType(source, R.id.uav_id, "field 'uavId'", TextView.class);
    target.uavIdTv = Utils.findRequiredViewAsType(source, R.id.uav_id_tv, "field 'uavIdTv'", TextView.class);
    target.uavVer = Utils.findRequiredViewAsType(source, R.id.uav_ver, "field 'uavVer'", TextView.class);
    target.uavVerTv = Utils.findRequiredViewAsType(source, R.id.uav_ver_tv, "field 'uavVerTv'", TextView.class);
    target.wifiVer = Utils.findRequiredViewAsType(source, R.id.wifi_ver, "field 'wifiVer'", TextView.class);
    target.wifiVerTv = Utils.findRequiredViewAsType(source, R.id.wifi_ver_tv, "field 'wifiVerTv'", TextView.class);
    // The root layout also routes to onClick, so a tap that no clickable child consumes still
    // reaches the fragment with mainLayout's id.
    view = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout' and method 'onClick'");
    target.mainLayout = Utils.castView(view, R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local lets the field be set to null first, so the null check makes
    // any second call fail instead of clearing things twice.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null means the fragment holds no view references once its view
    // has been destroyed.
    target.unit = null;
    target.kmhTv = null;
    target.msTv = null;
    target.mphTv = null;
    target.showTheRoute = null;
    target.showTheRouteIv = null;
    target.displayPromptMessage = null;
    target.displayPromptMessageIv = null;
    target.voicePrompt = null;
    target.voicePromptIv = null;
    target.operationFrequencySelection = null;
    target.areaName = null;
    target.dropDownImg = null;
    target.areaLayout = null;
    target.appVer = null;
    target.appVerTv = null;
    target.line10 = null;
    target.line90 = null;
    target.areaRecyclerView = null;
    target.areaContentLayout = null;
    target.areaDropLayout = null;
    target.uavId = null;
    target.uavIdTv = null;
    target.uavVer = null;
    target.uavVerTv = null;
    target.wifiVer = null;
    target.wifiVerTv = null;
    target.mainLayout = null;

    // The stored views are used here because the fragment's fields are already null. Removing each
    // listener drops the anonymous callback that captures the fragment, so these views no longer
    // reach it.
    kmhTvView.setOnClickListener(null);
    kmhTvView = null;
    msTvView.setOnClickListener(null);
    msTvView = null;
    mphTvView.setOnClickListener(null);
    mphTvView = null;
    showTheRouteIvView.setOnClickListener(null);
    showTheRouteIvView = null;
    displayPromptMessageIvView.setOnClickListener(null);
    displayPromptMessageIvView = null;
    voicePromptIvView.setOnClickListener(null);
    voicePromptIvView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
