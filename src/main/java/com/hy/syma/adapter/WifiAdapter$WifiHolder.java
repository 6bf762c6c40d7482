/*
 * Holds one Wi-Fi row's SSID text, state text, Wi-Fi icon, selection icon and divider image. The
 * constructor only calls the superclass, so these fields stay null until the matching view binding
 * fills them.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hy.f11_mini.R;

class WifiAdapter$WifiHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.wifi_ssid_tv)
    TextView wifiSsidTv;
    @BindView(R.id.wifi_state_tv)
    TextView wifiStateTv;
    @BindView(R.id.wifi_img)
    ImageView wifiImg;
    @BindView(R.id.select_img)
    ImageView selectImg;
    @BindView(R.id.divider_img)
    ImageView dividerImg;

    /**
     * Instantiates a new  holder.
     */
    protected WifiAdapter$WifiHolder(View itemView) {
        super(itemView);
    }

}
