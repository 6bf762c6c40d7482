/*
 * Holds a list row's name text, time text and divider image; the constructor only passes the view
 * to the superclass, and AACAdapter$WifiHolder_ViewBinding fills these fields.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hy.f11_mini.R;

class AACAdapter$WifiHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.divider_img)
        ImageView dividerImg;

        protected AACAdapter$WifiHolder(View itemView) {
            super(itemView);
        }
    }
