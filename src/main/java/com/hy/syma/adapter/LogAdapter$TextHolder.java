/*
 * Holds the label, divider image and checkbox of one text row; its constructor binds nothing, so
 * the fields stay null until LogAdapter$TextHolder_ViewBinding assigns them.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hy.f11_mini.R;

class LogAdapter$TextHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_textView)
    TextView name;
    @BindView(R.id.item_divider_img)
    ImageView dividerImg;
    @BindView(R.id.item_checkbox)
    CheckBox checkbox;

    protected LogAdapter$TextHolder(View itemView) {
        super(itemView);
    }
}
