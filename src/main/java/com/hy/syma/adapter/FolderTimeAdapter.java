/*
 * Feeds a RecyclerView with a gallery grouped by date. displayItems is a flat list of rows: type 2
 * is a date head, type 0 a media item and type 1 the foot, and each row's index points into
 * displayHeaders or displayInfos. Three stored sets (first, second, third) each hold headers,
 * infos and rows, and switchDisplayList copies the set chosen by viewMode into the display lists,
 * so setViewMode must run before it. Binding loads thumbnails through Glide; for items flagged
 * isSD it first downloads the thumbnail on a background task, whose handler message later
 * refreshes the row. Selection flags are keyed by info index and must be created by initSelection.
 * deleteSelected sends delete commands over TCP, removes the local copies and rebuilds the date
 * groups.
 */
package com.hy.syma.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hy.f11_mini.R;
import com.hy.syma.config.CommandType;
import com.hy.syma.config2.TaskExecutor;
import com.hy.syma.ftp.FtpManager;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.model.ViewTypeInfo;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.util.CommandBuilder;
import com.hy.syma.util.DateFormatter;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.FileDeleter;
import com.hy.syma.view.ViewMoveListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FolderTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context context;
    /**
     * Shared by every Glide thumbnail load: placeholder while loading, error image on failure,
     * center crop, and disk caching of the fetched source data.
     */
    private RequestOptions thumbOptions;
    /**
     * When true, bindGalleryHolder shows the selection mark and the gray overlay according to
     * selectedFlags.
     */
    private boolean selectMode = false;
    /**
     * Holds a selection flag per displayInfos index. It is null until initSelection runs;
     * toggleSelect, deleteSelected and select-mode binding read it directly, and only selectAll
     * checks it for null.
     */
    private SparseBooleanArray selectedFlags;
    /**
     * When true, toggleSelect drops any pick that would push the count above maxSelect.
     */
    private boolean singleSelect = false;
    /**
     * Set only by setViewMode: 10 for mode 0, 3 for any other mode, and 0 before setViewMode is
     * first called.
     */
    private int maxSelect;
    /**
     * Receives item taps, long-press drag starts and download taps, each with the info index taken
     * from the tapped view's tag.
     */
    private ViewMoveListener listener;
    private int selectedCount = 0;
    /**
     * Chooses the stored set: 1 is first, 2 is second, 3 is third. Mode 0, the default, makes
     * switchDisplayList show nothing, and rebuildDateGroups maps it to the third set.
     */
    private int viewMode = 0;
    /**
     * Whether rows show their original/thumbnail label.
     */
    private boolean thumbnailVisible = true;
    /**
     * Filled only by toggleSelect in pick order. selectAll(false) empties it, and selectAll(true)
     * leaves it unchanged.
     */
    private ArrayList<GalleryInfo> selectedInfos = new ArrayList<>();

    /**
     * Formatted date strings; a type 2 row's index selects one of them.
     */
    private List<String> firstHeaders;
    private List<String> secondHeaders;
    private List<String> thirdHeaders;
    private List<String> displayHeaders;
    /**
     * Media entries; a type 0 row's index selects one of them.
     */
    private ArrayList<GalleryInfo> firstInfos;
    private ArrayList<GalleryInfo> thirdInfos;
    private ArrayList<GalleryInfo> secondInfos;
    private ArrayList<GalleryInfo> displayInfos;
    /**
     * Row lists whose entries pair an index with a view type, in screen order.
     */
    private ArrayList<ViewTypeInfo> firstItems;
    private ArrayList<ViewTypeInfo> secondItems;
    private ArrayList<ViewTypeInfo> thirdItems;
    private ArrayList<ViewTypeInfo> displayItems;

    /**
     * The no-argument Handler uses the Looper of the thread that builds the adapter, so the
     * adapter must be created on the main thread for notifyItemChanged to run there.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what 1 with arg1 100 refreshes a row. arg2 is read as the adapter position that
            // startThumbnailThread handed to the download.
            if (msg.what == 1 && msg.arg1 == 100) {
                // arg2: position
                notifyItemChanged(msg.arg2);
            }
        }
    };

    /**
     * Every list starts empty and empty lists are never null, but selectedFlags stays null and
     * maxSelect 0 until initSelection and setViewMode run.
     */
    public FolderTimeAdapter(Context context, ViewMoveListener listener) {
        this.context = context;
        this.thumbOptions = new RequestOptions()
                .placeholder(R.drawable.y_03)
                .error(R.drawable.y_05)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        this.listener = listener;
        displayInfos = new ArrayList<>();
        firstInfos = new ArrayList<>();
        secondInfos = new ArrayList<>();
        thirdInfos = new ArrayList<>();
        secondHeaders = new ArrayList<>();
        firstHeaders = new ArrayList<>();
        thirdHeaders = new ArrayList<>();
        displayHeaders = new ArrayList<>();
        firstItems = new ArrayList<>();
        secondItems = new ArrayList<>();
        thirdItems = new ArrayList<>();
        displayItems =new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type drives holder creation, binding and span size: 0 is a gallery item, 1 the
        // foot, 2 a date head.
        return displayItems.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Unknown types fall through to the gallery holder, so a new type needs its own case
            // here, in onBindViewHolder and in the span lookup.
            default:
            case 0: // gallery item
                return createGalleryHolder(parent);
            case 1: // foot
                return createFootHolder(parent);
            case 2: // date head
                return createHeadHolder(parent);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // The earlier lookup is captured before it is replaced, so the wrapper can delegate to
            // it for items instead of calling itself.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = 1;
                    int type = displayItems.get(position).getType();
                    switch (type) {
                        case 0:
                            if (originalLookup != null) {
                                spanSize = originalLookup.getSpanSize(position);
                            }
                            break;
                        case 1:
                            spanSize = gridManager.getSpanCount();
                            break;
                        case 2:
                            spanSize = gridManager.getSpanCount();
                            break;
                        default:
                            break;
                    }
                    return spanSize;
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position indexes displayItems, although the local is named type.
        int type = holder.getLayoutPosition();
        if (displayItems.get(type).getType() != 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (null != params) {
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
                    layoutParams.setFullSpan(true);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("FolderTimeAdapter", "onCreateViewHolder:" + position + " " + displayItems.get(position) + " " + displayItems.get(position).getType());
        switch (displayItems.get(position).getType()) {
            case 0:
                bindGalleryHolder(holder, position);
                break;
            case 1:
                bindFootHolder(holder, position);
                break;
            case 2:
                bindHeadHolder(holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != v && null != v.getTag()) {
            listener.onDragStart(v, (Integer) v.getTag());
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Item views carry their info index as a tag. Head and foot views also use this listener
        // but are never tagged here, so their taps are ignored.
        if (null != v && null != v.getTag()) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Flips the flag at an info index and keeps selectedCount and selectedInfos in step with it.
     * In single-select mode a pick that would raise the count above maxSelect is dropped with
     * nothing changed; for example, with viewMode 0 the eleventh pick is refused. The argument
     * indexes displayInfos, not adapter positions.
     */
    public void toggleSelect(int position) {
        boolean isChecked = !selectedFlags.get(position);
        int selectCount = isChecked ? selectedCount + 1 : selectedCount - 1;
        if (singleSelect && selectCount > maxSelect) {
            return;
        }
        selectedCount = selectCount;
        if (isChecked) {
            this.selectedInfos.add(displayInfos.get(position));
            Log.i("FolderTimeAdapter", "add galleryInfo.getPath():" + displayInfos.get(position).getPath() + "; position:" + position);
        } else {
            this.selectedInfos.remove(displayInfos.get(position));
        }
        selectedFlags.put(position, isChecked);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setThumbnailVisible(boolean thumbnailVisible) {
        this.thumbnailVisible = thumbnailVisible;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /**
     * Puts keys 0 to size-1, all false, so that valueAt(i) elsewhere means the flag of info i.
     * size should equal displayInfos.size(). The count resets to 0, but selectedInfos is left as
     * it is.
     */
    public void initSelection(int size) {
        selectedFlags = new SparseBooleanArray(size);
        for (int i = 0; i < size; i++) {
            selectedFlags.put(i, false);
        }
        selectedCount = 0;
    }

    /**
     * The cap comes from the mode: for example, mode 0 allows 10 picks in single-select mode, and
     * modes 1 to 3 allow 3.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        if (viewMode == 0) {
            maxSelect = 10;
        } else {
            maxSelect = 3;
        }
    }

    /**
     * Rewrites one flag per displayInfos entry and sets the count to match. It does nothing if
     * initSelection has not yet run.
     */
    public void selectAll(boolean isSelectAll) {
        if (null == selectedFlags) {
            return;
        }
        selectedFlags.clear();
        for (int i = 0; i < displayInfos.size(); i++) {
            selectedFlags.put(i, isSelectAll);
        }
        if (isSelectAll) {
            selectedCount = displayInfos.size();
        } else {
            selectedCount = 0;
            if (selectedInfos.size() > 0) {
                selectedInfos.clear();
            }
        }
    }

    /**
     * Appends a row to displayItems only; the stored sets are not touched, and no notify is sent.
     */
    public void addViewItem(int index, int type) {
        displayItems.add(new ViewTypeInfo(index, type));
    }

    /**
     * Empties all twelve lists, but keeps selectedFlags, selectedCount, selectedInfos, viewMode
     * and the mode flags. Old flags therefore remain until initSelection runs again.
     */
    public void clearAll() {
        displayInfos.clear();
        firstInfos.clear();
        secondInfos.clear();
        thirdInfos.clear();
        secondHeaders.clear();
        firstHeaders.clear();
        thirdHeaders.clear();
        displayHeaders.clear();
        firstItems.clear();
        secondItems.clear();
        thirdItems.clear();
        displayItems.clear();
    }

    /**
     * 切换显示的数据
     */
    public void switchDisplayList() {
        displayItems.clear();
        displayInfos.clear();
        displayHeaders.clear();
        // The display lists receive the set's elements, not the set's lists, so later edits to a
        // display list do not change the stored set. Any mode outside 1 to 3 leaves all three
        // display lists empty, with not even a foot row.
        switch(viewMode) {
            case 1:
                displayItems.addAll(firstItems);
                displayHeaders.addAll(firstHeaders);
                displayInfos.addAll(firstInfos);
                break;
            case 2:
                displayItems.addAll(secondItems);
                displayHeaders.addAll(secondHeaders);
                displayInfos.addAll(secondInfos);
                break;
            case 3:
                displayItems.addAll(thirdItems);
                displayHeaders.addAll(thirdHeaders);
                displayInfos.addAll(thirdInfos);
                break;
            default:
                break;
        }
    }

    public void deleteSelected() {
        Log.i("FolderTimeAdapter", "deleteSelected start");
        ArrayList<GalleryInfo> tempGalleryInfos = new ArrayList<>();
        ArrayList<ViewTypeInfo> tempViewTypeInfos = new ArrayList<>();
        // valueAt(i) gives the flag of info i only because initSelection inserted keys 0 to n-1 in
        // order.
        for (int i = 0; i < displayInfos.size(); i++) {
            if (selectedFlags.valueAt(i)) {
                tempGalleryInfos.add(displayInfos.get(i));
            }
        }
        // Item rows are gathered in info order, so when the rows were built in that order,
        // tempViewTypeInfos.get(i) matches tempGalleryInfos.get(i) below.
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i).getType() == 0 && selectedFlags.valueAt(displayItems.get(i).getIndex())) {
                tempViewTypeInfos.add(displayItems.get(i));
            }
        }

        if (tempGalleryInfos.size() > 0) {
            ArrayList<GalleryInfo> deleteGalleryInfos = new ArrayList<>();
            for (int i = 0; i < tempGalleryInfos.size(); i++) {
                GalleryInfo galleryInfo = tempGalleryInfos.get(i);
                // The delete command tags images with 1 and everything else with 2.
                int fileType = galleryInfo.isImage() ? 1 : 2;
                Log.i("FolderTimeAdapter", "deleteSelected galleryInfo:" + galleryInfo.toString());
                deleteGalleryInfos.add(galleryInfo);
                Log.i("FolderTimeAdapter", "deleteSelected deleteGalleryInfos size:" + deleteGalleryInfos.size() + ", tempGalleryInfos.size():" + tempGalleryInfos.size() + ", i=" + i);
                // send the delete command in batches of at most 10 files of one type
                if (deleteGalleryInfos.size() >= 10 || i == tempGalleryInfos.size() - 1
                        || (tempGalleryInfos.get(i + 1).isImage() ? 1 : 2) != fileType) {
                    // A batch is sent on reaching 10 items, at the last item, or before the file
                    // type changes. For example, 23 selected of one type gives batches of 10, 10
                    // and 3. All items in a batch share fileType.
                    sendDeleteCommand(CommandType.DEL_FILE, fileType, deleteGalleryInfos);
                    // Clearing is safe because sendDeleteCommand has already copied this batch
                    // before handing it to another thread.
                    deleteGalleryInfos.clear();
                }
            }
        }
        // For each selected info, the file at its own path and its copy in the SD media directory
        // are deleted locally, then its info and row are removed. Video copies are named with .mp4
        // in place of .jpg.
        for (int i = 0; i < tempGalleryInfos.size(); i++) {
            GalleryInfo galleryInfo = tempGalleryInfos.get(i);
            FileDeleter.delete(galleryInfo.getPath());
            String sdFilePath = DeviceStorage.getInstance(null).getSdMediaDir(galleryInfo.isImage() ? 1 : 0) + "/"
                    + (galleryInfo.isImage() ? galleryInfo.getName() : galleryInfo.getName().replace(".jpg", ".mp4"));
            FileDeleter.delete(sdFilePath);
            displayInfos.remove(galleryInfo);
            ViewTypeInfo viewTypeInfo = tempViewTypeInfos.get(i);
            // The index is read before the removal, so afterwards it points at the row that
            // followed the deleted item.
            int index = displayItems.indexOf(viewTypeInfo);
            Log.i("FolderTimeAdapter", "deleteSelected viewTypeList index:" + index);
            displayItems.remove(viewTypeInfo);
            // drop a date head that no longer has any item under it
            if (displayItems.get(index - 1).getType() == 2
                    && displayItems.get(index).getType() != 0) {
                displayItems.remove(index - 1);
            }
        }
        // Renumbers every head and item row from the surviving displayInfos and overwrites the
        // current mode's stored set, so that set also reflects the deletion.
        rebuildDateGroups();
        notifyDataSetChanged();
    }

    /**
     * Adds a head the first time each formatted date appears, then one row per item, then the
     * foot. Groups are contiguous only when displayInfos is already ordered by date. Example with
     * dates A, A, B: head(0), item(0), item(1), head(1), item(2), foot. The result is copied into
     * the set of the current viewMode (the third set for any mode other than 1 or 2), so that set
     * shows the post-delete state.
     */
    private void rebuildDateGroups() {
        List<String> setHeaders = viewMode == 1 ? firstHeaders : viewMode == 2 ? secondHeaders : thirdHeaders;
        ArrayList<ViewTypeInfo> setItems = viewMode == 1 ? firstItems : viewMode == 2 ? secondItems : thirdItems;
        ArrayList<GalleryInfo> setInfos = viewMode == 1 ? firstInfos : viewMode == 2 ? secondInfos : thirdInfos;
        displayHeaders.clear();
        setHeaders.clear();
        displayItems.clear();
        setItems.clear();
        setInfos.clear();
        int i = 0;
        int j = 0;
        // i counts heads and j counts items, so each row's index points into displayHeaders or
        // displayInfos respectively.
        for (GalleryInfo info : displayInfos) {
            String date = DateFormatter.formatDate(info.getLastModified());
            if (!displayHeaders.contains(date)) {
                displayHeaders.add(date);
                addViewItem(i, 2);
                i++;
            }
            addViewItem(j, 0);
            j++;
        }
        // The foot is always added, so an empty displayInfos yields a single foot row.
        addViewItem(0, 1);

        // The copies are made after the loop, so the display lists and the stored set are separate
        // lists with the same entries.
        setItems.addAll(displayItems);
        setHeaders.addAll(displayHeaders);
        setInfos.addAll(displayInfos);
    }

    /**
     * These getters return the live lists, not copies, so a caller's edits change what the adapter
     * shows, and no notify is sent.
     */
    public ArrayList<GalleryInfo> getDisplayInfos() {
        return displayInfos;
    }

    public ArrayList<GalleryInfo> getFirstInfos() {
        return firstInfos;
    }

    public ArrayList<GalleryInfo> getSecondInfos() {
        return secondInfos;
    }

    public ArrayList<GalleryInfo> getThirdInfos() {
        return thirdInfos;
    }

    public ArrayList<ViewTypeInfo> getDisplayItems() {
        return displayItems;
    }

    public ArrayList<ViewTypeInfo> getThirdItems() {
        return thirdItems;
    }

    public List<String> getDisplayHeaders() {
        return displayHeaders;
    }

    public List<String> getThirdHeaders() {
        return thirdHeaders;
    }

    /**
     * @return 已选中的数量
     */
    public int getSelectedCount() {
        return selectedCount;
    }

    public int getViewMode() {
        return viewMode;
    }

    /**
     * @return 是否全选
     */
    public boolean isAllSelected() {
        // Only the counts are compared, so an empty list with nothing selected counts as all
        // selected (0 == 0).
        return selectedCount == displayInfos.size();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    /**
     * 查找对应index的图片在displayItems中的位置
     * @param index 图片在列表里的index位置
     * @return 图片在displayItems中的位置，找不到时为-1
     */
    public int findHeadPosition(int index) {
        int findHeadPosition = -1;
        // The scan does not stop at the first match, so if two item rows share an index, the later
        // position is returned.
        for(int i = 0; i < displayItems.size(); i++) {
            ViewTypeInfo info = displayItems.get(i);
            if(info.getType() == 0) {
                if(info.getIndex() == index) {
                    findHeadPosition = i;
                }
            }
        }
        return findHeadPosition;
    }

    public RecyclerView.ViewHolder createHeadHolder(ViewGroup parent) {
        View headView = LayoutInflater.from(context).inflate(R.layout.item_gallery_head, parent, false);
        headView.setOnClickListener(this);
        return new GalleryHeadHolder(headView);
    }

    public void bindHeadHolder(RecyclerView.ViewHolder holder, int position) {
        // A head row's index selects its date text in displayHeaders.
        int index = displayItems.get(position).getIndex();
        ((GalleryHeadHolder) holder).headTv.setText(displayHeaders.get(index));
    }

    public RecyclerView.ViewHolder createFootHolder(ViewGroup parent) {
        View footView = LayoutInflater.from(context).inflate(R.layout.item_gallery_foot, parent, false);
        footView.setOnClickListener(this);
        return new GalleryFootHolder(footView);
    }

    /**
     * Nothing is set per bind; the foot shows whatever its layout holds.
     */
    public void bindFootHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryFootHolder footHolder = (GalleryFootHolder) holder;
    }

    public RecyclerView.ViewHolder createGalleryHolder(ViewGroup parent) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        // Item views take both tap and long-press; their tag is set each time they are bound.
        layout.setOnClickListener(this);
        layout.setOnLongClickListener(this);
        return new GalleryHolder(layout);
    }

    /**
     * Sets one item row's thumbnail, selection overlay, label, play icon and download icon. Items
     * not flagged isSD load their path through Glide directly. Flagged items look for a cached
     * thumbnail in the local thumb directory and either load it, rewriting the info's path to it,
     * or queue an FTP download and leave the image view unchanged until the handler refreshes the
     * row.
     */
    public void bindGalleryHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryHolder galleryHolder = (GalleryHolder) holder;
        int index = displayItems.get(position).getIndex();

        GalleryInfo galleryInfo = displayInfos.get(index);

        // The tag holds the info index, not the adapter position; the tap and long-press handlers
        // pass it to the listener.
        holder.itemView.setTag(index);
        Log.i("FolderTimeAdapter", "onBindGeneralViewHolder filePath:" + galleryInfo.toString());
        if (!galleryInfo.isSD()) {
            RequestBuilder<Drawable> request = Glide.with(context).load(galleryInfo.getPath());
            // The listener only logs failures. Returning false lets Glide still show the error
            // drawable and the loaded image.
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.e("FolderTimeAdapter", "onBindGeneralViewHolder e:" + e);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            request.apply(thumbOptions);
            request.into(galleryHolder.galleryImg);
        } else {
            if (galleryInfo.isImage()) {
                String remoteFilePath = "/mnt/thumb/photo/";
                String localFilePath = DeviceStorage.getInstance(context).getThumbDir(1);
                String localFileName = galleryInfo.getName();
                String filePath = localFilePath + "/" + localFileName;
                File file = new File(filePath);
                if (!file.exists()) {
                    // The adapter position is passed so that the handler's refresh rebinds this
                    // row, and by then the cached file exists for the branch below.
                    startThumbnailThread(context, position, remoteFilePath, localFileName, localFilePath, uiHandler, 1);
                } else {
                    // The info's path is rewritten to the cached thumbnail, so later binds and
                    // deletes use this local file.
                    galleryInfo.setPath(filePath);
                    RequestBuilder<Drawable> request = Glide.with(context).load(galleryInfo.getPath());
                    request.apply(thumbOptions);
                    request.into(galleryHolder.galleryImg);
                }
            } else {
                String remoteFilePath = "/mnt/thumb/video/";
                String localFilePath = DeviceStorage.getInstance(context).getThumbDir(0);
                String localFileName = galleryInfo.getName();
                String filePath = localFilePath + "/" + localFileName;
                File file = new File(filePath);
                if (!file.exists()) {
                    startThumbnailThread(context, position, remoteFilePath, localFileName, localFilePath, uiHandler, 1);
                } else {
                    galleryInfo.setPath(filePath);
                    RequestBuilder<Drawable> request = Glide.with(context).load(galleryInfo.getPath());
                    request.apply(thumbOptions);
                    request.into(galleryHolder.galleryImg);
                }
            }
        }
        // The overlay reads selectedFlags by position (valueAt), so initSelection must have run
        // before select mode is bound.
        if (selectMode) {
            if (galleryHolder.selectImg.getVisibility() != View.VISIBLE) {
                galleryHolder.selectImg.setVisibility(View.VISIBLE);
            }
            if (selectedFlags.valueAt(index)) {
                galleryHolder.grayImg.setVisibility(View.VISIBLE);
                galleryHolder.selectImg.setImageResource(R.drawable.t_09);
            } else {
                galleryHolder.grayImg.setVisibility(View.INVISIBLE);
                galleryHolder.selectImg.setImageResource(R.drawable.t_06);
            }
        } else {
            // Hiding both views only when the mark is still showing skips visibility calls on rows
            // that are already clear.
            if (galleryHolder.selectImg.getVisibility() != View.INVISIBLE) {
                galleryHolder.selectImg.setVisibility(View.INVISIBLE);
                galleryHolder.grayImg.setVisibility(View.INVISIBLE);
            }
        }
        if (galleryInfo.isImage()) {
            Log.i("FolderTimeAdapter", "galleryInfo:" + galleryInfo.toString());
            galleryHolder.durationTv.setVisibility(View.INVISIBLE);
            galleryHolder.playImg.setVisibility(View.INVISIBLE);
            // A flagged image whose original is already in the SD media directory is switched to
            // that local file. isSD is cleared and the path replaced, so later binds take the
            // unflagged branch.
            if (galleryInfo.isSD()) {
                String sdFilePath = DeviceStorage.getInstance(context).getSdMediaDir(1) + "/" + galleryInfo.getName();
                File file = new File(sdFilePath);
                if (file.exists()) {
                    galleryInfo.setSD(false);
                    galleryInfo.setPath(sdFilePath);
                    galleryHolder.downloadImg.setImageResource(R.drawable.xiazai_photo_pre);
                    galleryHolder.downloadImg.setOnClickListener(null);
                    galleryHolder.galleryTv.setText(R.string.main_file_original);
                    galleryHolder.galleryTv.setVisibility(View.VISIBLE);
                } else {
                    galleryHolder.downloadImg.setImageResource(R.drawable.xiazai_photo);
                    // Download taps are reported through onDragEnd with the info index taken from
                    // this tag.
                    galleryHolder.downloadImg.setTag(index);
                    galleryHolder.downloadImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onDragEnd(v, (Integer) v.getTag());
                        }
                    });
                    galleryHolder.galleryTv.setVisibility(View.GONE);
                }
                galleryHolder.downloadImg.setVisibility(View.VISIBLE);
            } else {
                // Unflagged images are labelled by path, checked in this order: a /SD/ path is the
                // original, a path without /thumb/ gets an invisible label, and a /thumb/ path
                // gets the thumbnail label. A path containing both counts as the original.
                if (galleryInfo.getPath().contains("/SD/")) {
                    galleryHolder.downloadImg.setImageResource(R.drawable.xiazai_photo_pre);
                    galleryHolder.downloadImg.setVisibility(View.VISIBLE);
                    galleryHolder.galleryTv.setText(R.string.main_file_original);
                    galleryHolder.galleryTv.setVisibility(View.VISIBLE);
                } else if (!galleryInfo.getPath().contains("/thumb/")) {
                    galleryHolder.galleryTv.setText(R.string.main_sharpness_sd);
                    galleryHolder.galleryTv.setVisibility(View.INVISIBLE);
                    galleryHolder.downloadImg.setVisibility(View.GONE);
                } else {
                    galleryHolder.galleryTv.setText(R.string.main_sharpness_thumb);
                    galleryHolder.galleryTv.setVisibility(View.VISIBLE);
                    galleryHolder.downloadImg.setVisibility(View.GONE);
                }
            }
        } else {
            if (galleryInfo.isSD()) {
                // The video original is looked up under the item name with .jpg replaced by .mp4,
                // so for example clip.jpg becomes clip.mp4 in the video media directory.
                String sdFileName = galleryInfo.getName().replace(".jpg", ".mp4");
                String sdFilePath = DeviceStorage.getInstance(context).getSdMediaDir(0) + "/" + sdFileName;
                File file = new File(sdFilePath);
                if (file.exists()) {
                    galleryInfo.setSD(false);
                    galleryInfo.setPath(sdFilePath);
                    galleryHolder.playImg.setImageResource(R.drawable.src_play_gallery);
                    galleryHolder.galleryTv.setText(R.string.main_file_original);
                    galleryHolder.galleryTv.setVisibility(View.VISIBLE);
                } else {
                    // With no local original, the play slot shows the download icon instead.
                    galleryHolder.playImg.setImageResource(R.drawable.xiazai_video);
                    galleryHolder.galleryTv.setVisibility(View.GONE);
                }
            } else {
                galleryHolder.playImg.setImageResource(R.drawable.src_play_gallery);
                if (galleryInfo.getPath().contains("/SD/")) {
                    galleryHolder.galleryTv.setText(R.string.main_file_original);
                    galleryHolder.galleryTv.setVisibility(View.VISIBLE);
                } else if (!galleryInfo.getPath().contains("/thumb/")) {
                    galleryHolder.galleryTv.setText(R.string.main_sharpness_sd);
                    galleryHolder.galleryTv.setVisibility(View.INVISIBLE);
                } else {
                    galleryHolder.galleryTv.setText(R.string.main_sharpness_thumb);
                    galleryHolder.galleryTv.setVisibility(View.VISIBLE);
                }
            }
            // Videos always show the play slot, whichever icon was picked above.
            galleryHolder.playImg.setVisibility(View.VISIBLE);
        }
        // This runs last, so it overrides every label visibility chosen above.
        if (!thumbnailVisible) {
            galleryHolder.galleryTv.setVisibility(View.INVISIBLE);
        }
    }

    class GalleryFootHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife fills this field from the layout through the generated binding class.
         */
        @BindView(R.id.foot_tv)
        TextView footTv;

        public GalleryFootHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class GalleryHeadHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife fills this field from the layout through the generated binding class.
         */
        @BindView(R.id.head_tv)
        TextView headTv;

        public GalleryHeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class GalleryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fold_main_layout)
        ConstraintLayout foldMainLayout;
        @BindView(R.id.gallery_img)
        ImageView galleryImg;
        @BindView(R.id.gray_img)
        ImageView grayImg;
        @BindView(R.id.play_img)
        ImageView playImg;
        @BindView(R.id.select_img)
        ImageView selectImg;
        @BindView(R.id.duration_tv)
        TextView durationTv;
        @BindView(R.id.gallery_text)
        TextView galleryTv;
        @BindView(R.id.download_img)
        ImageView downloadImg;

        public GalleryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The download is handed to TaskExecutor rather than started with start(), so the Thread
     * subclass serves only as a Runnable.
     */
    private void startThumbnailThread(Context context, int indexInfos, String remoteFilePath, String fileName, String localFilePath, Handler uiHandler, int fileMode) {
        ThumbnailThread thumbnailThread = new ThumbnailThread(context, indexInfos, remoteFilePath, fileName, localFilePath, uiHandler, fileMode);
        TaskExecutor.getInstance().execute(thumbnailThread);
    }

    /**
     * Downloads one thumbnail from remotePrefix into localDir, passing the row position and the
     * handler on to FtpManager.
     */
    class ThumbnailThread extends Thread {

        private Context context;
        private String localDir;
        private String fileName;
        private Handler handler;
        private int position;
        private int mode;
        private String remotePrefix;

        public ThumbnailThread(Context context, int position, String remotePrefix, String fileName,
                               String localDir, Handler handler, int mode) {
            this.context = context;
            this.position = position;
            this.remotePrefix = remotePrefix;
            this.localDir = localDir;
            this.fileName = fileName;
            this.handler = handler;
            this.mode = mode;
        }

        @Override
        public void run() {
            super.run();
            try {
                FtpManager.getInstance(context).downloadFile(
                        position, remotePrefix, fileName, localDir, handler, mode);
            } catch (IOException e) {
                // IOExceptions are printed and not rethrown.
                e.printStackTrace();
            }
        }
    }

    private void sendDeleteCommand(CommandType commandType, int fileType, ArrayList<GalleryInfo> deleteInfos) {
        // The batch is copied before leaving this thread, because deleteSelected clears its list
        // right after this call; the JSON is then built and sent over TCP on the executor.
        final ArrayList<GalleryInfo> infos = new ArrayList<>();
        for (GalleryInfo galleryInfo : deleteInfos) {
            infos.add(galleryInfo);
        }
        Thread cmdThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String json = CommandBuilder.buildCommand(commandType, fileType, infos);
                TcpDispatcher.getInstance(context).sendText(json);
            }
        });
        TaskExecutor.getInstance().execute(cmdThread);
    }
}
