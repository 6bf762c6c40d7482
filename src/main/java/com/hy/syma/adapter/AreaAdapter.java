/*
 * Shows a list of area rows taken from a two-column string table, marks one row as selected and
 * reports row taps. Each bound row stores its position as the view tag. The shared click handler
 * reads that tag and passes it to the listener, which decides what to do.
 */
package com.hy.syma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hy.f11_mini.R;
import com.hy.syma.callback.OnItemClickListener;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaHolder> implements View.OnClickListener {

    /**
     * Each row's display name is read from column 1, so every inner array needs at least two
     * entries.
     */
    private String[][] areaData;
    private OnItemClickListener clickListener;
    private int selectedPosition = 0;

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false);
        view.setOnClickListener(this);
        return new AreaHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only stores the index; rows already on screen show the new mark after the adapter rebinds
     * them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(AreaHolder holder, int position) {
        // Row 0 shows its name as is, and every later row gets the suffix; for example, the name
        // at index 2 is shown followed by (5G).
        if (position == 0) {
            holder.name.setText(areaData[position][1]);
        } else {
            holder.name.setText(areaData[position][1] + "(5G)");
        }
        if (position == selectedPosition) {
            holder.selectIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectIv.setVisibility(View.GONE);
        }
        holder.itemView.setTag(position);
        // The last row's divider is made invisible rather than gone, so it keeps its space.
        if (position == areaData.length - 1) {
            holder.dividerImg.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return areaData.length;
    }

    class AreaHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.divider_img)
        ImageView dividerImg;

        public AreaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public AreaAdapter(String[][] areaData) {
        this.areaData = areaData;
    }
}
