/*
 * Shows a list of text options in which one is marked selected and some can be greyed out and made
 * untappable. A tap passes the row's position tag to the listener. The selection moves only if the
 * listener returns true, after which every row is redrawn.
 */
package com.hy.syma.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hy.f11_mini.R;

import java.util.List;

public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.DropDownHolder>
        implements View.OnClickListener {
    private final List<String> items;
    private final OnItemSelectedListener listener;
    private final Context context;
    /**
     * One flag per item, sized once from the list at construction; a value of 1 disables that row,
     * and any other value leaves it enabled.
     */
    private int[] disabledFlags;
    private int selectedPosition = 0;

    public DropDownAdapter(List<String> items, Context context, OnItemSelectedListener listener) {
        this.items = items;
        this.context = context;
        this.disabledFlags = new int[items.size()];
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DropDownHolder holder, int position) {
        if (position == items.size() - 1)
            holder.lineImg.setVisibility(View.INVISIBLE);
        else
            holder.lineImg.setVisibility(View.VISIBLE);
        // Disabled rows drop their click listener and never show the check mark, even if they are
        // at the selected position.
        if (disabledFlags[position] == 1) {
            holder.titleTv.setTextColor(Color.GRAY);
            holder.itemView.setOnClickListener(null);
            holder.selectImg.setVisibility(View.GONE);
        } else {
            if (selectedPosition == position) {
                holder.selectImg.setVisibility(View.VISIBLE);
            } else {
                holder.selectImg.setVisibility(View.GONE);
            }

            // Bound again every time because recycled holders may still carry the null listener
            // from a disabled row.
            holder.itemView.setOnClickListener(this);
            holder.titleTv.setTextColor(Color.BLACK);
        }

        holder.itemView.setTag(position);
        holder.titleTv.setText(items.get(position));
    }

    @Override
    public @NonNull
    DropDownHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_base, parent, false);
        view.setOnClickListener(this);
        return new DropDownHolder(view);
    }

    /**
     * Takes effect at the next bind; the position must be below the item count given at
     * construction.
     */
    public void setItemDisabled(int position, int flag) {
        this.disabledFlags[position] = flag;
    }

    /**
     * Does not redraw; call notifyDataSetChanged to show the change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so the constructor must receive one.
        if (this.listener.onItemSelected(v, (Integer) v.getTag())) {
            this.selectedPosition = (Integer) v.getTag();
            this.notifyDataSetChanged();
        }
    }

    public interface OnItemSelectedListener {
        boolean onItemSelected(View view, int position);
    }


    static class DropDownHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.select_img)
        ImageView selectImg;
        @BindView(R.id.line_img)
        ImageView lineImg;

        public DropDownHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
