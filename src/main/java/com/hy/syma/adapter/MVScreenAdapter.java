/*
 * Shows one row per drawable id in the given array and keeps one selected row, starting at 0. Row
 * views carry their position as a tag set in onBindViewHolder. onClick reads it, reports the view
 * and position to the listener, then records the selection and redraws all rows so the mark moves.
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
import com.hy.syma.callback.OnItemClickListener;

public class MVScreenAdapter extends RecyclerView.Adapter<MVScreenAdapter.MVScreenHolder>
        implements View.OnClickListener{

    private Context context;
    private int selectedIndex=0;
    private OnItemClickListener listener;
    /**
     * Kept as the caller passed it; its length is the item count and each entry is used as an
     * image resource.
     */
    private int[]screenIds;

    public MVScreenAdapter(Context context, int[] screenIds) {
        this.context=context;
        this.screenIds=screenIds;
    }

    @Override
    public void onBindViewHolder(MVScreenHolder holder, int position) {
        holder.itemView.setTag(position);

        holder.screenImg.setImageResource(screenIds[position]);

        // Visibility is set in both cases because a recycled holder would otherwise carry over the
        // mark from the row it showed before.
        if (selectedIndex==position){
            holder.screenSelectImg.setVisibility(View.VISIBLE);
            holder.screenSelectImg.setImageResource(R.drawable.mv_add_pre);
        }
        else{
            holder.screenSelectImg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public MVScreenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_mv_screen,parent,false);
        // The adapter handles clicks for all rows and relies on the tag to know which row was
        // clicked.
        view.setOnClickListener(this);
        return new MVScreenHolder(view);
    }

    public void setOnScreenClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return screenIds.length;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing without a listener; with one, even a click on the selected row is
        // reported and triggers a full redraw.
        if (listener!=null){
            int position=(int)v.getTag();
            listener.onItemClick(v,position);
            selectedIndex=position;
            notifyDataSetChanged();
        }
    }

    class MVScreenHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.screen_img)
        ImageView screenImg;
        @BindView(R.id.screen_select_img)
        ImageView screenSelectImg;

        public MVScreenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
