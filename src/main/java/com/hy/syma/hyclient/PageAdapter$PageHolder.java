/*
 * View holder for a list row with a name label and two buttons; its three fields are filled and
 * cleared by the matching ViewBinding class.
 */
package com.hy.syma.hyclient;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hy.f11_mini.R;

public class PageAdapter$PageHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.control_btn)
    Button controlBtn;
    @BindView(R.id.play_btn)
    Button playBtn;

    protected PageAdapter$PageHolder(View itemView) {
        super(itemView);
    }
}
