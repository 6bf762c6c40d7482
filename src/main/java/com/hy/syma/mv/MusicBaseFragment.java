/*
 * Shows one local music category as a horizontal list. The category is the MusicCategory ordinal
 * that MVMusicFragment.setupTabs stores under MUSIC_TYPE. The list is loaded from the shared
 * MusicManager store when the view is built, written back on pause and reloaded on resume, so
 * changes made through the adapter carry across tab switches. Favourite toggles update the store's
 * collection, and download requests go to MusicOnlineFragment.downloadMusic.
 */
package com.hy.syma.mv;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.MusicManagerAdapter;
import com.hy.syma.model.MusicManagerInfo;

public class MusicBaseFragment extends Fragment {

    /**
     * Bundle key for the category ordinal. The arguments must be set before the view is created,
     * because setupAdapter reads them directly.
     */
    public final static String MUSIC_TYPE = "aac_type";
    @BindView(R.id.mv_music_view)
    RecyclerView mvMusicView;

    Unbinder binder;
    private MusicChangeNotifier musicManager;
    private MusicManager musicStore;
    private MusicManagerAdapter adapter;
    private int tabType;


    public void setupAdapter() {
        tabType = getArguments().getInt(MUSIC_TYPE);

        // The store's list for this type is the adapter's starting data, and onResume replaces it
        // again.
        adapter = new MusicManagerAdapter(getActivity(), musicStore.getListByType(tabType), new MusicItemListener() {
            @Override
            public void onItemUpdate(MusicManagerInfo item) {
                musicManager.notifyMusicChanged(item);
            }

            @Override
            public void onDownloadRequest(final int position, final MusicManagerInfo item) {
                // A favourite online track, as the online tab downloads it.
                mvMusicView.setEnabled(false);
                MusicOnlineFragment.downloadMusic(getActivity(), mvMusicView, position, item);
            }

            @Override
            public void onFavoriteToggle(MusicManagerInfo item) {
                // The store follows the item's collection flag: true adds the item and false
                // removes it.
                if (item.isCollection()) {
                    musicStore.addCollection(item);
                } else {
                    musicStore.removeCollection(item);
                }
            }
        });
        mvMusicView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mvMusicView.setHasFixedSize(true);
        mvMusicView.setAdapter(adapter);
        mvMusicView.setItemAnimator(null);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicManager = MusicChangeNotifier.getInstance();
        musicStore = MusicManager.getInstance(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_music_base, container, false);
        binder = ButterKnife.bind(this, view);
        setupAdapter();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Saves the adapter's current list under this tab's type so that onResume in any instance
        // of this tab reads it back.
        musicStore.setListByType(tabType, adapter.getMusicList());

    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setMusicList(musicStore.getListByType(tabType));
        adapter.notifyDataSetChanged();
        Log.i("onResume", "type: " + tabType + " " + adapter.getMusicList().size());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change and the tab type.
        Log.i("onResume", "type: " + isVisibleToUser + " " + tabType);
    }
}
