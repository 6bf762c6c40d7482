/*
 * Stand-in for LFilePicker's PathAdapter (com.leon:lfilepickerlibrary is not served here): one row
 * per file or directory (name, and size for files, with a check box in multi-select mode). A tap
 * on a file toggles its box in multi-select mode; every tap is passed to the listener.
 */
package com.leon.lfilepickerlibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {
    public interface OnItemClickListener {
        void click(int position);
    }

    private List<File> mListData;
    private final Context mContext;
    private OnItemClickListener onItemClickListener;
    private final boolean mMutilyMode;
    private int mIconStyle;
    private boolean[] mCheckedFlags;

    /**
     * This stub ignores the filter and size limit; LFilePicker's adapter uses them to show how
     * many matching entries each folder holds.
     */
    public PathAdapter(List<File> listData, Context context, FileFilter fileFilter, boolean mutilyMode,
                       boolean isGreater, long fileSize) {
        mListData = listData;
        mContext = context;
        mMutilyMode = mutilyMode;
        mCheckedFlags = new boolean[listData.size()];
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * The style is stored but never drawn: rows here have no icons, where LFilePicker picks file
     * and folder icons by it.
     */
    public void setmIconStyle(int iconStyle) {
        mIconStyle = iconStyle;
    }

    public void setmListData(List<File> listData) {
        mListData = listData;
        mCheckedFlags = new boolean[listData.size()];
    }

    /** Checks or clears every file row. */
    public void updateAllSelelcted(boolean isAllSelected) {
        for (int i = 0; i < mCheckedFlags.length; i++) {
            mCheckedFlags[i] = isAllSelected && !mListData.get(i).isDirectory();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @NonNull
    @Override
    public PathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        CheckBox checkBox = new CheckBox(mContext);
        checkBox.setClickable(false);
        TextView name = new TextView(mContext);
        name.setPadding(16, 16, 16, 16);
        row.addView(checkBox);
        row.addView(name);
        return new PathViewHolder(row, checkBox, name);
    }

    @Override
    public void onBindViewHolder(@NonNull PathViewHolder holder, int position) {
        File file = mListData.get(position);
        if (file.isDirectory()) {
            holder.name.setText(file.getName() + "/");
            holder.checkBox.setVisibility(View.GONE);
        } else {
            // Sizes show as raw bytes, such as 2048 B, rather than in the readable units
            // LFilePicker uses.
            holder.name.setText(file.getName() + "  (" + file.length() + " B)");
            holder.checkBox.setVisibility(mMutilyMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(mCheckedFlags[position]);
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mMutilyMode && !mListData.get(pos).isDirectory()) {
                mCheckedFlags[pos] = !mCheckedFlags[pos];
                holder.checkBox.setChecked(mCheckedFlags[pos]);
            }
            if (onItemClickListener != null) {
                onItemClickListener.click(pos);
            }
        });
    }

    static class PathViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView name;

        PathViewHolder(View itemView, CheckBox checkBox, TextView name) {
            super(itemView);
            this.checkBox = checkBox;
            this.name = name;
        }
    }
}
