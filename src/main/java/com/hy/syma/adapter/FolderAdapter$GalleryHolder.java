/*
 * Holds the views of one gallery cell: the gallery, gray, play and select images plus a loading
 * layout and a load-failed layout. The constructor only hands the view to RecyclerView, so these
 * fields stay null until FolderAdapter$GalleryHolder_ViewBinding fills them.
 */
package com.hy.syma.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hy.f11_mini.R;
import com.hy.syma.view.ImageLinearLayout;

class FolderAdapter$GalleryHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.gallery_img)
    ImageView galleryImg;
    @BindView(R.id.gray_img)
    ImageView grayImg;
    @BindView(R.id.play_img)
    ImageView playImg;
    @BindView(R.id.select_img)
    ImageView selectImg;
    @BindView(R.id.loading_layout)
    ImageLinearLayout loadingLayout;
    @BindView(R.id.load_failed_layout)
    ImageLinearLayout loadFailedLayout;

    protected FolderAdapter$GalleryHolder(View itemView) {
        super(itemView);
    }
}
