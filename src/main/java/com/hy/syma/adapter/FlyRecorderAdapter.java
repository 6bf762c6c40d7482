/*
 * Lists flight records with a per-row selection toggle, and deletes the selected ones from both
 * the list and the database helper. Selection lives in a SparseBooleanArray keyed by row position
 * 0 to n-1, plus a running count. resetSelection builds the array at construction, selectAll
 * rebuilds it, and toggleSelection flips one key. Reads use valueAt(position), which matches the
 * key only while the keys stay exactly 0 to n-1 with no gaps. deleteSelected removes the chosen
 * records, then rebuilds the array for the shorter list before redrawing.
 */
package com.hy.syma.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hy.f11_mini.R;
import com.hy.syma.callback.OnItemClickListener;
import com.hy.syma.database.FlyDBHelper;
import com.hy.syma.database.FlyRecord;

import java.util.ArrayList;
import java.util.List;

public class FlyRecorderAdapter extends RecyclerView.Adapter<FlyRecorderAdapter.FlyRecorderHolder>
        implements View.OnClickListener {
    /**
     * When true, binding, selection and deletion steps are written to the log.
     */
    private static boolean DEBUG = true;

    private List<FlyRecord> records;
    private SparseBooleanArray selectedItems;
    /**
     * Number of true entries in selectedItems, kept up to date by toggleSelection, selectAll and
     * resetSelection.
     */
    private int selectedCount;
    private OnItemClickListener clickListener;
    private FlyDBHelper manager;
    public FlyRecorderAdapter(List<FlyRecord> records, FlyDBHelper manager) {
        this.records = records;
        this.manager = manager;
        resetSelection(records.size());
    }

    public void deleteSelected() {
        int count;
        List<FlyRecord> tempGalleryInfos = new ArrayList();
        count = 0;
        if (DEBUG) Log.i("FlyRecorderAdapter", "deleteSelected: " + selectedItems.size() + " / " + records.size());
        for (int i = 0; i < records.size(); i++) {
            if (DEBUG)
                Log.d("FlyRecorderAdapter", "deleteSelected:" + i + " " + selectedItems.valueAt(i));
            // Position i is read with valueAt, relying on keys 0 to n-1, so the i-th value is the
            // i-th record's flag.
            if (selectedItems.valueAt(i)) {
                tempGalleryInfos.add(records.get(i));
                count++;
            }
        }
        if (DEBUG)
            Log.i("FlyRecorderAdapter", "deleteSelected tempGalleryInfos.size():" + tempGalleryInfos.size() + " /" + count);
        // With every row selected, or with an empty list and nothing selected, the whole table is
        // cleared at once instead of deleting by id.
        if (count == records.size()) {
            records.clear();
            manager.clearData();
        } else {
            // Example: five records with positions 1 and 3 selected give a count of 2, so the ids
            // of those two records go to deleteData as decimal strings and three records remain.
            String[] ids = new String[count];
            for (int i = 0; i < tempGalleryInfos.size(); i++) {
                FlyRecord temp = tempGalleryInfos.get(i);
                // Removes by object, so the shifting of later indexes does not matter.
                records.remove(temp);
                ids[i] = "" + temp.getId();
            }
            manager.deleteData(ids);
        }
        // Rebuilds keys 0 to the new size minus 1, all false, so positions line up with the
        // shortened list again.
        selectAll(false);
        notifyDataSetChanged();
    }

    public List<FlyRecord> getRecords() {
        return records;
    }

    @Override
    public void onBindViewHolder(FlyRecorderHolder holder, int position) {
        if (DEBUG) Log.i("FlyRecorderAdapter", "onBindViewHolder:" + position);
        FlyRecord record = records.get(position);
        // The tag carries the position into the listener created just below; a new listener is
        // attached on every bind.
        holder.item_iv_select.setTag(position);
        holder.item_iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection((Integer) v.getTag());
                // Redraws every row so the image's selected state follows the flipped flag.
                notifyDataSetChanged();
            }
        });
        holder.item_tv_data.setText(record.getDate());
        holder.item_tv_location.setText(record.getLocation());
        holder.item_tv_time.setText(record.getTime());
        holder.item_tv_distance.setText(record.getDistance() + "");
        holder.item_tv_altitude.setText(record.getAltitude() + "");
        holder.item_tv_speed.setText(record.getSpeed() + "");
        holder.item_tv_photo.setText(record.getPhoto() + "");
        holder.item_tv_video.setText(record.getVideo() + "");

        holder.itemView.setTag(position);
        if (DEBUG) Log.i("FlyRecorderAdapter", "onBindViewHolder:" + holder.item_tv_data.getText());
        // Even and odd positions get different backgrounds to stripe the list.
        if (position % 2 == 0) {
            holder.item_main.setBackgroundColor(Color.parseColor("#3D3D3D"));
        } else {
            holder.item_main.setBackgroundColor(Color.parseColor("#161616"));
        }
        if (selectedItems.valueAt(position)) {
            holder.item_iv_select.setSelected(true);
        } else {
            holder.item_iv_select.setSelected(false);
        }
    }

    class FlyRecorderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_main)
        ConstraintLayout item_main;
        @BindView(R.id.item_iv_select)
        ImageView item_iv_select;
        @BindView(R.id.item_tv_data)
        TextView item_tv_data;
        @BindView(R.id.item_tv_location)
        TextView item_tv_location;
        @BindView(R.id.item_tv_time)
        TextView item_tv_time;
        @BindView(R.id.item_tv_distance)
        TextView item_tv_distance;
        @BindView(R.id.item_tv_altitude)
        TextView item_tv_altitude;
        @BindView(R.id.item_tv_speed)
        TextView item_tv_speed;
        @BindView(R.id.item_tv_photo)
        TextView item_tv_photo;
        @BindView(R.id.item_tv_video)
        TextView item_tv_video;

        public FlyRecorderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public FlyRecorderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_flyrecorder, parent, false);
        view.setOnClickListener(this);
        return new FlyRecorderHolder(view);
    }

    public void toggleSelection(int position) {
        // get returns false for a key that was never put, so an unknown position becomes selected.
        boolean isSelected = !selectedItems.get(position);
        selectedCount = isSelected ? ++selectedCount : --selectedCount;

        if (DEBUG)
            Log.d("FlyRecorderAdapter", "reversalSparseItem:" + selectedCount + " / " + isSelected + " / " + position);
        // put on an existing key replaces its value, so the set and order of keys stay the same.
        selectedItems.put(position, isSelected);
        // The loop only logs each stored value.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (DEBUG)
                Log.d("FlyRecorderAdapter", "sparseSelectAllxxx:" + selectedItems.valueAt(i));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void resetSelection(int size) {
        if (DEBUG) Log.i("FlyRecorderAdapter", "setSparseBooleanArray:" + size);
        // Called from the constructor with the record count; every position starts unselected.
        selectedItems = new SparseBooleanArray(size);
        for (int i = 0; i < size; i++) {
            selectedItems.put(i, false);
        }
        selectedCount = 0;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void selectAll(boolean isAll) {
        if (DEBUG)
            Log.d("FlyRecorderAdapter", "sparseSelectAll:" + selectedItems.size() + " / " + isAll);
        // Clearing first drops keys beyond the current record count, as after a deletion.
        selectedItems.clear();
        for (int i = 0; i < records.size(); i++) {
            selectedItems.put(i, isAll);
        }
        if (isAll) {
            selectedCount = records.size();
        } else {
            selectedCount = 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (Integer) v.getTag());
        }
    }
}
