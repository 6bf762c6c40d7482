/*
 * Lists log files in a RecyclerView, showing each file's name together with its modification date
 * and its size. Taps on a row's share icon are forwarded with the row's position to an optional
 * ItemClickListener. Rows bound to a file with an empty name get their info text and share icon
 * hidden instead.
 */
package com.hy.syma.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.hy.syma.hyclient.ItemClickListener;
import com.hy.syma.util.DateFormatter;

import java.io.File;
import java.util.List;

public class SystemLogAdapter extends RecyclerView.Adapter<SystemLogAdapter.AreaHolder> implements View.OnClickListener {

    private ItemClickListener clickListener;

    private List<File> files;
    private Context context;

    public SystemLogAdapter(List<File> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull AreaHolder holder, int position) {

        // For an empty-named file only the info and share views are hidden; the other branch does
        // not change visibility.
        if(!TextUtils.isEmpty(files.get(position).getName())){
            holder.name.setText(files.get(position).getName());

            float fileSize = files.get(position).length();
            // Sizes of at least 1 MiB are shown in megabytes, smaller ones in kilobytes: 3,145,728
            // bytes gives 3.0 through the MB string, and 512,000 bytes gives 500.0 through the KB
            // string.
            if(fileSize >= 1024 * 1024){
                holder.infoTv.setText(String.format(context.getResources().getString(R.string.system_item_mb), DateFormatter.formatDate(files.get(position).lastModified()), fileSize/(1024f*1024f)));
            }else{
                holder.infoTv.setText(String.format(context.getResources().getString(R.string.system_item_kb), DateFormatter.formatDate(files.get(position).lastModified()), fileSize/1024f));
            }

            // The position is stored as the icon's tag and read back in the click handler, so the
            // listener receives the position from the most recent bind.
            holder.shareImg.setTag(position);
            holder.shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped while no listener has been set through setClickListener.
                    if (clickListener != null) {
                        clickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }else{
            holder.infoTv.setVisibility(View.INVISIBLE);
            holder.shareImg.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_system_log, parent, false);
        itemView.setOnClickListener(this);
        return new AreaHolder(itemView);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * ButterKnife injects the views in the constructor, so the fields can be used as soon as the
     * holder is built.
     */
    class AreaHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_tv)
        TextView name;
        @BindView(R.id.share_img)
        ImageView shareImg;
        @BindView(R.id.info_tv)
        TextView infoTv;

        public AreaHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
