/*
 * Holds a text row's label and divider image; the constructor only calls the superclass, so these
 * fields stay null until the matching view binding fills them.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hy.f11_mini.R;

class StringAdapter$TextHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_textView)
    TextView name;

    @BindView(R.id.item_divider_img)
    ImageView dividerImg;

    /**
     * Instantiates a new  holder.
     */
    protected StringAdapter$TextHolder(View itemView) {
        super(itemView);
    }

}
