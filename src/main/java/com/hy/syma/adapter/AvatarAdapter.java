/*
 * Shows avatar drawables from resource ids, with an overlay on the one selected position. Taps
 * arrive through the row's tag. A tap on a different avatar updates the selection, redraws all
 * rows and then tells the listener.
 */
package com.hy.syma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hy.f11_mini.R;
import com.hy.syma.hyclient.ItemClickListener;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarHolder> implements View.OnClickListener {

    private int[] avatarIds;
    private ItemClickListener selectListener;
    /**
     * Starts at 0, so the first avatar is shown selected until told otherwise.
     */
    private int selectedPosition;

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_avatar, parent, false);
        view.setOnClickListener(this);
        return new AvatarHolder(view);
    }

    public void setOnAvatarSelectListener(ItemClickListener listener) {
        this.selectListener = listener;
    }

    /**
     * Unlike the tap path, setting the selection here does not call the listener.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
        holder.avatar_img.setImageResource(avatarIds[position]);
        if (selectedPosition == position) {
            holder.avatar_img_select.setVisibility(View.VISIBLE);
        } else {
            holder.avatar_img_select.setVisibility(View.GONE);
        }
        // The position tag is what onClick reads back.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return avatarIds.length;
    }

    class AvatarHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_img)
        ImageView avatar_img;
        @BindView(R.id.avatar_img_select)
        ImageView avatar_img_select;

        public AvatarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the avatar that is already selected does nothing, so the listener only hears
        // about real changes.
        if (selectedPosition != (int) v.getTag()) {
            selectedPosition = (int) v.getTag();
            // Redrawing all rows clears the old overlay and shows the new one.
            this.notifyDataSetChanged();
            if (selectListener != null) {
                selectListener.onItemClick(v, selectedPosition);
            }
        }
    }

    public AvatarAdapter(int[] avatarIds) {
        this.avatarIds = avatarIds;
    }



}
