/*
 * Shows a dialog for choosing music, made of three parts. A tab host gives seven tabs that each
 * list one local music category, plus a last tab for online music. A search box matches against
 * the local tracks. A button opens an .aac file picker. Views are bound in onCreateView before the
 * tab host, the result adapter, the text watcher and the search stream are set up, in that order.
 * An onItemUpdate from the search results goes to the shared MusicChangeNotifier and closes the
 * dialog, while favourite toggles go to the MusicManager store.
 */
package com.hy.syma.mv;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.MusicManagerAdapter;
import com.hy.syma.dialog.BaseDialogFragment;
import com.hy.syma.circularProgressView.CircularProgressView;
import com.hy.syma.config.MusicCategory;
import com.hy.syma.config2.AudioPlayer;
import com.hy.syma.model.MusicManagerInfo;
import com.hy.syma.util.FilePickerBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MVMusicFragment extends BaseDialogFragment {

    @BindView(R.id.music_back_img)
    ImageView musicBackImg;
    @BindView(R.id.search_line)
    Guideline searchLine;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.search_line_img)
    ImageView searchLineImg;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.music_top_img)
    ImageView musicTopImg;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(R.id.view_2)
    View view2;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.mv_layout)
    ConstraintLayout mvLayout;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(R.id.search_nothing_tv)
    TextView searchNothingTv;
    @BindView(R.id.search_view)
    RecyclerView searchView;
    @BindView(R.id.search_layout)
    ConstraintLayout searchLayout;
    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.bottom_tv)
    TextView bottomTv;

    Unbinder binder;


    /**
     * Titles for all eight tabs. The last one is the online tab, so categories must hold one entry
     * for each earlier title, matched by index.
     */
    private static int[] tabTitleIds = {R.string.hot, R.string.collection, R.string.film,  R.string.laugh, R.string.high_pop, R.string.customs, R.string.foreign, R.string.online_music};
    private MusicCategory[] categories = {MusicCategory.Popular_Classic,MusicCategory.Collection,MusicCategory.Movie_soundtrack,
                                            MusicCategory.Funny_paragraph,MusicCategory.Hip_hop_rap,MusicCategory.Elegant_country,MusicCategory.Exotic_customs};
    /**
     * One indicator view per tab title, filled by setupTabs.
     */
    private View tabViews[] = new View[tabTitleIds.length];
    private MusicChangeNotifier musicManager;
    private MusicManager musicStore;
    private MusicManagerAdapter adapter;
    /**
     * Built once in setupSearch and subscribed again on each search click. With no scheduler set,
     * the whole run, from onSubscribe through onComplete, happens synchronously on the clicking
     * thread.
     */
    private Observable<MusicManagerInfo> searchObservable;
    private Observer<MusicManagerInfo> searchObserver;
    /**
     * Reused by every search: cleared in onSubscribe, filled without repeats in onNext and handed
     * to the adapter in onComplete.
     */
    private List<MusicManagerInfo> searchResults = new ArrayList<>();


    /**
     * Gives the query box focus and shows the clear button only while the box holds text.
     * INVISIBLE keeps the button's space in the layout.
     */
    private void setupSearchInput() {
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.INVISIBLE);
                }
            }
        });

    }
    /**
     * Only prepares the stream and its observer; nothing runs until a click on search_img
     * subscribes one to the other.
     */
    private void setupSearch() {

        // Emits every local track whose name contains any single character of the query.
        searchObservable = Observable.create(new ObservableOnSubscribe<MusicManagerInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MusicManagerInfo> e) throws Exception {
                char[] searchResult;
                List<MusicManagerInfo> musicManagerInfoList;
                int i,j;
                // The query is read at subscribe time, so each run uses the text as it is when the
                // search button is pressed.
                searchResult = searchEt.getText().toString().toCharArray();
                musicManagerInfoList = musicStore.getLocalMusicList();
                // Each track is tested once per query character, so a name that matches several
                // characters is emitted several times. For the query "ab" and a track named "cab",
                // the track is emitted twice and onNext keeps one copy.
                for(i = 0;i < musicManagerInfoList.size();i++) {
                    for(j = 0;j < searchResult.length;j++) {
                        if(musicManagerInfoList.get(i).getName().contains(String.valueOf(searchResult[j]))) {
                            e.onNext(musicManagerInfoList.get(i));
                        }
                    }
                }
                e.onComplete();
            }
        });

        searchObserver = new Observer<MusicManagerInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs before any emission, so the previous results are dropped and the inputs
                // stay disabled until onComplete turns them back on.
                searchResults.clear();
                progressView.setVisibility(View.VISIBLE);
                bottomTv.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.INVISIBLE);
                searchNothingTv.setVisibility(View.INVISIBLE);
                searchEt.setEnabled(false);
                deleteImg.setEnabled(false);
                searchImg.setEnabled(false);
                searchLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(MusicManagerInfo musicManagerInfo) {
                // Uses MusicManagerInfo equality to drop repeat emissions of the same track.
                if(!searchResults.contains(musicManagerInfo))
                    searchResults.add(musicManagerInfo);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                progressView.setVisibility(View.INVISIBLE);
                bottomTv.setVisibility(View.INVISIBLE);
                // With no matches, the no-match text is shown and the list stays hidden. Otherwise
                // the adapter receives the result list and the list is shown.
                if(searchResults.size() <=0 ) {
                  searchNothingTv.setVisibility(View.VISIBLE);
                } else {
                    adapter.setMusicList(searchResults);
                    adapter.notifyDataSetChanged();
                    searchView.setVisibility(View.VISIBLE);
                }
                searchEt.setEnabled(true);
                deleteImg.setEnabled(true);
                searchImg.setEnabled(true);
            }
        };
    }
    /**
     * The child fragment manager keeps the tab fragments inside this dialog. The loop stops one
     * short of the last title, so tabs 0 to 6 open MusicBaseFragment with the matching category
     * ordinal under MUSIC_TYPE. After the loop, i is 7, the last index, and that tab opens
     * MusicOnlineFragment with its underline image hidden and no arguments. Tags run from "sub0"
     * to "sub7".
     */
    private void setupTabs() {
        tabhost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        int i;
        for(i = 0;i < tabTitleIds.length-1;i++) {
            tabViews[i] = LayoutInflater.from(getActivity()).inflate(R.layout.tab_base,null);
            ((TextView)tabViews[i].findViewById(R.id.name_tv)).setText(tabTitleIds[i]);
            Bundle args = new Bundle();
            args.putInt(MusicBaseFragment.MUSIC_TYPE, categories[i].ordinal());
            tabhost.addTab(tabhost.newTabSpec("sub" + i).setIndicator(tabViews[i]), MusicBaseFragment.class, args);
        }
        tabViews[i] = LayoutInflater.from(getActivity()).inflate(R.layout.tab_base,null);
        ((ImageView)tabViews[i].findViewById(R.id.line_img)).setVisibility(View.INVISIBLE);
        ((TextView)tabViews[i].findViewById(R.id.name_tv)).setText(tabTitleIds[i]);
        tabhost.addTab(tabhost.newTabSpec("sub" + i).setIndicator(tabViews[i]), MusicOnlineFragment.class, null);

        // Switching tabs hides any open search results so the chosen tab's list is visible.
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                if(searchLayout.getVisibility() == View.VISIBLE) {
                    searchLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    /**
     * The result list starts empty and only a search fills it. onItemUpdate forwards the track to
     * the shared notifier and closes the dialog. For favourites, the store follows the item's
     * collection flag: true adds the item and false removes it. The list scrolls horizontally with
     * item animations turned off.
     */
    public void setupAdapter() {

        adapter = new MusicManagerAdapter(getActivity(), new ArrayList<MusicManagerInfo>(), new MusicItemListener() {
            @Override
            public void onItemUpdate(MusicManagerInfo item) {
                musicManager.notifyMusicChanged(item);
                dismiss();
            }

            @Override
            public void onDownloadRequest(final int position, final MusicManagerInfo item) {
            }

            @Override
            public void onFavoriteToggle(MusicManagerInfo item) {
                if (item.isCollection()) {
                    musicStore.addCollection(item);
                } else {
                    musicStore.removeCollection(item);
                }
            }
        });
        searchView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        searchView.setHasFixedSize(true);
        searchView.setAdapter(adapter);
        searchView.setItemAnimator(null);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are singletons; musicStore supplies the local list that setupSearch searches.
        musicManager = MusicChangeNotifier.getInstance();
        musicStore = MusicManager.getInstance(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the views first because every setup call after it uses the bound
        // views.
        final View view = inflater.inflate(R.layout.fragment_music_home, container, false);
        applyWindowStyle();
        binder = ButterKnife.bind(this, view);
        setupTabs();
        setupAdapter();
        setupSearchInput();
        setupSearch();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses the shared AudioPlayer singleton when the fragment is destroyed.
        AudioPlayer.getInstance(getContext()).pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; binder was set in onCreateView, which runs before this.
        binder.unbind();
    }

    @OnClick({R.id.music_back_img, R.id.delete_img, R.id.search_img, R.id.select_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.music_back_img:
                dismiss();
                break;
            case R.id.delete_img:
                // Setting empty text also fires afterTextChanged, which hides the button as well.
                searchEt.setText("");
                deleteImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_img:
                // An empty query starts no search, so the result panel keeps whatever state it
                // had.
                if(searchEt.getText().toString().length() > 0) {
                    searchObservable.subscribe(searchObserver);
                }
                break;
            case R.id.select_file:
                FilePickerBuilder builder = new FilePickerBuilder();
                builder.setActivity(getActivity());
                // Request code 1000 identifies the picker's result when it returns to the
                // activity. The picker allows a single .aac file up to 500 * 1024 = 512000 in the
                // builder's size unit.
                builder.setRequestCode(1000);
                builder.setStartPath("/storage/emulated/0/");
                builder.setMultiSelect(false);
                builder.setMaxFileSize(500 * 1024L);
                builder.setMaxCount(1);
                builder.setFileFilter(new String[]{".aac"});
                builder.start();
                // The dialog closes right after the picker starts.
                dismiss();
                break;
        }
    }
}
