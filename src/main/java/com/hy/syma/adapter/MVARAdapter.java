/*
 * Shows one row per AR model icon loaded from ArModelLoader and keeps a single selected position.
 * Icons, name strings and ArManageInfo entries are fetched once in the constructor and then read
 * by position in onBindViewHolder and onClick. Each item view carries its position as a tag; a
 * click on a new position updates selectedIndex, tells the listener and redraws every row, so only
 * the selected row shows its selection mark and, while loading is true, its progress view.
 */
package com.hy.syma.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.hy.syma.circularProgressView.MVCircularProgressView;
import com.hy.syma.armodel.ArManageInfo;
import com.hy.syma.armodel.ArModelLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class MVARAdapter extends RecyclerView.Adapter<MVARAdapter.MVScreenHolder>
        implements View.OnClickListener{
    private Context context;
    private List<ArManageInfo> items;
    /**
     * Starts at 0, so the first item is drawn as selected before any click.
     */
    private int selectedIndex=0;
    private boolean loading;
    private OnItemClickListener itemClickListener;
    private ArModelLoader itemManager;
    /**
     * The item count comes from this array, while nameIds and items are indexed with the same
     * positions, so each needs at least imageIds.length entries.
     */
    private int imageIds[];
    private int nameIds[];
    private LinkedBlockingQueue<Integer>pendingPositions=new LinkedBlockingQueue<>();

    public MVARAdapter(Context context) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int position=msg.what;
            }
        };
        this.context=context;
        items=new ArrayList<>();
        loadItems();
    }

    /**
     * Takes the loader from ArModelLoader.getInstance(context) and appends its manage infos to
     * items, which starts empty and is filled only here.
     */
    private void loadItems(){
        itemManager=ArModelLoader.getInstance(context);
        items.addAll(itemManager.loadManageInfos());
        imageIds=itemManager.getModelIcons();
        nameIds=itemManager.getNameStrings();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ArManageInfo getSelectedItem() {
        // Guards against an index past the list: with no manage infos loaded, items.size() is 0,
        // so selectedIndex 0 returns null instead of throwing.
        return selectedIndex<items.size()?items.get(selectedIndex):null;
    }

    @Override
    public void onBindViewHolder(final MVScreenHolder holder, int position) {
        // onClick reads this tag back; it stays current because every selection change calls
        // notifyDataSetChanged, which rebinds the visible rows.
        holder.itemView.setTag(position);
        holder.nameImg.setImageResource(imageIds[position]);
        // Visibility is set in both branches because holders are recycled, and a row last bound as
        // selected would otherwise keep its mark and progress view.
        if (selectedIndex==position){
            if (loading)
                holder.progressView.setVisibility(View.VISIBLE);
            else
                holder.progressView.setVisibility(View.INVISIBLE);
            holder.selectImg.setVisibility(View.VISIBLE);
        }
        else{
            holder.progressView.setVisibility(View.INVISIBLE);
            holder.selectImg.setVisibility(View.INVISIBLE);
        }
        holder.nameTv.setText(nameIds[position]);
    }

    
    @Override
    public MVScreenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_mv_frame,parent,false);
        // The adapter itself handles clicks for every row and tells rows apart by the tag set at
        // bind time.
        view.setOnClickListener(this);
        return new MVScreenHolder(view);
    }
    @Override
    public void onViewAttachedToWindow(@NonNull MVScreenHolder holder) {
        super.onViewAttachedToWindow(holder);
        pendingPositions.clear();

    }
    @Override
    public void onViewDetachedFromWindow(@NonNull MVScreenHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener=listener;
    }
    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are ignored entirely, so the selection cannot change
        // either.
        if (itemClickListener==null) return;
        int position=((Integer)v.getTag()).intValue();
        // Clicking the row that is already selected does nothing; with selectedIndex 2, a click on
        // row 2 neither calls the listener nor redraws.
        if (selectedIndex!=position){
            selectedIndex=position;
            if (itemClickListener!=null)
                itemClickListener.onItemClick(position,items.get(position));
            // A full redraw clears the old row's mark and progress view and shows them on the new
            // one.
            notifyDataSetChanged();
        }
    }
    public interface OnItemClickListener{
        void onItemClick(int position,ArManageInfo manageInfo);
    }

    class MVScreenHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_img)
        ImageView nameImg;
        @BindView(R.id.select_img)
        ImageView selectImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.progress_view)
        MVCircularProgressView progressView;

        /**
         * Binding in the constructor fills the fields before onBindViewHolder first touches them.
         */
        public MVScreenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
