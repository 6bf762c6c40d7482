/*
 * Supplies two folder fragments, video at index 0 and photo at index 1, to a fragment pager, and
 * tracks which one is current so callers can reach its adapter and its empty-state view. The pager
 * does not update the position field itself, so callers must call setPosition when the page
 * changes before using refreshCurrent, getCurrentAdapter or getTitleView. Both fragments receive
 * the one callback passed to the constructor.
 */
package com.hy.syma.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hy.syma.fragment.FolderBaseFragment;
import com.hy.syma.fragment.FolderPhotoFragment;
import com.hy.syma.fragment.FolderVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class FolderPagerAdapter extends FragmentPagerAdapter {
    private FolderPhotoFragment photoFragment;
    private FolderVideoFragment videoFragment;
    private List<FolderBaseFragment> fragments;
    private int position;


    /**
     * 创建一个新的实例 FolderPagerAdapter.
     *
     * @param supportFragmentManager the support fragment manager
     */
    public FolderPagerAdapter(FragmentManager supportFragmentManager, FolderPagerCallback callback, boolean isEditMode) {
        super(supportFragmentManager);
        photoFragment = new FolderPhotoFragment();
        videoFragment = new FolderVideoFragment();
        fragments = new ArrayList<>();
        // Insertion order fixes page order: index 0 is the video fragment and index 1 the photo
        // fragment.
        fragments.add(videoFragment);
        fragments.add(photoFragment);
        fragments.get(0).setListener(callback);
        fragments.get(1).setListener(callback);
    }

    public void refreshCurrent(){
        // Asks the current fragment's adapter to delete its selected items; position starts at 0,
        // so before any setPosition call this acts on the video page.
        fragments.get(position).adapter.deleteSelected();
    }

    /**
     * Gets current adapter.
     */
    public FolderTimeAdapter getCurrentAdapter() {
        Log.i("FolderPagerAdapter", "getFolderBaseAdapter: " + fragments.get(position) + "; position:" + position);
        return fragments.get(position).adapter;
    }
    public TextView getTitleView(){
        return fragments.get(position).emptyView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public long getItemId(int position) {
        Log.i("FolderPagerAdapter", "getItemId:" + position);
        // The item id is the fragment's hash code, so ids stay stable while the same two fragment
        // instances are kept.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        Log.i("FolderPagerAdapter", "getItemPosition");
        // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and
        // re-instantiate each page instead of keeping it in place.
        return POSITION_NONE;
    }

    /**
     * Listener handed to both fragments through setListener, carrying page changes, selection
     * state with the selected count, and edit-mode changes.
     */
    public interface FolderPagerCallback {
        void onPageChanged(int position);
        void onSelectionChanged(boolean allSelected, int count);
        void onEditModeChanged(boolean isEditMode);
    }

}
