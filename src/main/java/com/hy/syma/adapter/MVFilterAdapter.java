/*
 * Lists the filters offered by a FilterManager, drawing each row's name and effect image by
 * position, and marks one selected row, starting at 0. Each row view stores its position as a tag
 * at bind time. onClick reads that tag, passes the view and position to the listener, stores the
 * position as the selection and redraws all rows.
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
import com.hy.syma.filter.FilterManager;

public class MVFilterAdapter extends RecyclerView.Adapter<MVFilterAdapter.MVFilterHolder>
implements View.OnClickListener{
    private Context context;
    private FilterManager dataSource;
    private OnItemClickListener listener;
    private int selectedIndex=0;
    public MVFilterAdapter(Context context, FilterManager dataSource) {
        this.context=context;
        this.dataSource=dataSource;
    }

    @Override
    public void onBindViewHolder(MVFilterHolder holder, int position) {
        // The tag must be an Integer because onClick unboxes it with an int cast.
        holder.itemView.setTag(position);

        holder.filterNameTv.setText(dataSource.getNameRes(position));
        holder.filterImg.setImageResource(dataSource.getEffectId(position));

        // Both branches set visibility, since recycled holders keep the state of the last row they
        // showed.
        if (selectedIndex==position){
            holder.filterSelectImg.setVisibility(View.VISIBLE);
            holder.filterSelectImg.setImageResource(R.drawable.mv_add_pre);
        }
        else{
            holder.filterSelectImg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public MVFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_mv_filter,parent,false);
        view.setOnClickListener(this);
        return new MVFilterHolder(view);
    }

    public void setOnFilterClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        // The count is read from FilterManager on each call, so getNameRes and getEffectId must
        // accept every position below it.
        return dataSource.getCount();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are dropped and the selection stays. Unlike MVARAdapter, a
        // click on the row that is already selected still calls the listener and redraws.
        if (listener!=null){
            int position=(int)v.getTag();
            // The listener runs before selectedIndex changes, and the rows are redrawn only
            // afterward.
            listener.onItemClick(v,position);
            selectedIndex=position;
            notifyDataSetChanged();
        }
    }

    class MVFilterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filter_img)
        ImageView filterImg;
        @BindView(R.id.filter_select_img)
        ImageView filterSelectImg;
        @BindView(R.id.filter_name_tv)
        TextView filterNameTv;

        public MVFilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
