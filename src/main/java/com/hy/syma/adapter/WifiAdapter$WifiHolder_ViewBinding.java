/*
 * Fills and clears the five view fields of a WifiAdapter$WifiHolder. The constructor looks up each
 * view by id in the row view and casts it, so a layout missing one of these ids, or holding the
 * wrong widget type, fails at construction rather than at first use. unbind nulls every field and
 * drops the holder, so calling it twice throws IllegalStateException.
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

public class WifiAdapter$WifiHolder_ViewBinding implements Unbinder {
  private WifiAdapter$WifiHolder target;

  @UiThread
  public WifiAdapter$WifiHolder_ViewBinding(WifiAdapter$WifiHolder target, View source) {
    this.target = target;

    // The field name in each message identifies which binding failed.
    target.wifiSsidTv = Utils.findRequiredViewAsType(source, R.id.wifi_ssid_tv, "field 'wifiSsidTv'", TextView.class);
    target.wifiStateTv = Utils.findRequiredViewAsType(source, R.id.wifi_state_tv, "field 'wifiStateTv'", TextView.class);
    target.wifiImg = Utils.findRequiredViewAsType(source, R.id.wifi_img, "field 'wifiImg'", ImageView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    target.dividerImg = Utils.findRequiredViewAsType(source, R.id.divider_img, "field 'dividerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiAdapter$WifiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiSsidTv = null;
    target.wifiStateTv = null;
    target.wifiImg = null;
    target.selectImg = null;
    target.dividerImg = null;
  }
}
