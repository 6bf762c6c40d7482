/*
 * Holds the views of one video cell: the gallery image, the selection mark, a loading layout and a
 * load-failed layout. Its constructor binds nothing, so the fields stay null until
 * MVVideoAdapter$MVVideoHolder_ViewBinding assigns them.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hy.f11_mini.R;
import com.hy.syma.view.ImageLinearLayout;

class MVVideoAdapter$MVVideoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.gallery_img)
    ImageView galleryImg;
    @BindView(R.id.select_img)
    ImageView selectImg;
    @BindView(R.id.loading_layout)
    ImageLinearLayout loadingLayout;
    @BindView(R.id.load_failed_layout)
    ImageLinearLayout loadFailedLayout;

    protected MVVideoAdapter$MVVideoHolder(View itemView) {
        super(itemView);
    }
}
