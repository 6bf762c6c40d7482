/*
 * Tab that shows one page of online music in a horizontal RecyclerView. onResume first shows the
 * page cached in MusicManager, and only when that is empty does it request page 0 of 20 items
 * through Retrofit. The JSON reply becomes MusicManagerInfo items, each given a local path when a
 * matching downloaded file exists; they are cached in MusicManager and posted to a main-thread
 * handler. When the request fails, the fragment shows local files instead, or shows a retry text
 * whose click repeats the request. Download requests from the adapter go to the static
 * downloadMusic, and favorite toggles and item updates go to MusicManager and MusicChangeNotifier.
 */
package com.hy.syma.mv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hy.f11_mini.R;
import com.hy.syma.adapter.MusicManagerAdapter;
import com.hy.syma.circularProgressView.CircularProgressView;
import com.hy.syma.hyclient.ApiClient;
import com.hy.syma.hyclient.DownloadListener;
import com.hy.syma.hyclient.RetrofitClient;
import com.hy.syma.model.MusicManagerInfo;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.libsdl.app.MusicInfo;
import org.libsdl.app.MusicInfoService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicOnlineFragment extends Fragment {
    private static final String TAG = MusicOnlineFragment.class.getSimpleName();
    @BindView(R.id.mv_music_view)
    RecyclerView mvMusicView;
    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.bottom_tv)
    TextView bottomTv;
    @BindView(R.id.check_tv)
    TextView checkTv;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    private MusicChangeNotifier musicChangeNotifier;
    private MusicManagerAdapter adapter;
    private MusicManager musicManager;
    /**
     * The current page request, cancelled in onPause so its callbacks stop once the fragment is
     * paused.
     */
    private Subscription subscription;
    private RetrofitClient httpClient;
    /**
     * True only between onResume and onPause; onError checks it before queueing any UI update.
     */
    private boolean resumed = false;
    /**
     * page and pageSize are never changed in this class, so every request asks for page 0 with 20
     * items.
     */
    private int page = 0;

    private int pageSize = 20;
    /**
     * Bound to the looper of the thread that creates the fragment. A message with what 0 carries a
     * list to show and hides all three status views; a message with what 1 shows only the retry
     * text. onPause removes every pending message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A null list leaves the list and the status views as they are.
                    if (msg.obj != null) {
                        // Both senders of what 0 put a List of MusicManagerInfo in obj.
                        List<MusicManagerInfo> musicList = (List<MusicManagerInfo>) msg.obj;
                        adapter.setMusicList(musicList);
                        adapter.notifyDataSetChanged();
                        progressView.setVisibility(View.INVISIBLE);
                        bottomTv.setVisibility(View.INVISIBLE);
                        checkTv.setVisibility(View.INVISIBLE);
                    }

                    break;
                case 1:
                    progressView.setVisibility(View.INVISIBLE);
                    bottomTv.setVisibility(View.INVISIBLE);
                    checkTv.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    private void loadPageList(final int page, final int pageSize) {

        // subscribeOn runs the request on the IO scheduler and observeOn delivers every callback
        // on the main thread; the subscription is kept so onPause can cancel it.
        MusicInfoService service = httpClient.getRetrofit().create(MusicInfoService.class);
        subscription = service.getPageList(page, pageSize).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.w(TAG, "onCompleted = " + page + " " + pageSize);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError  = " + e.toString() + " " + page + " " + pageSize);
                        // Skipped when paused, because onPause has already cleared the handler and
                        // a new message would update views while the fragment is off screen.
                        if (resumed) {
                            // Fallback: local .aac files are shown when there are any; otherwise
                            // the retry text appears after 600 ms.
                            List<MusicManagerInfo> musiclist = DeviceStorage.getInstance(getActivity()).listLocalAac(false);
                            if (musiclist != null && musiclist.size() > 0) {
                                handler.sendMessage(handler.obtainMessage(0, musiclist));
                            } else {
                                handler.sendMessageDelayed(handler.obtainMessage(1, e.toString()), 600);
                            }
                        }
                    }

                    @Override
                    public void onNext(String str) {

                        Log.d(TAG, "onNext str= " + str);
                        // The anonymous TypeToken subclass keeps the List of MusicInfo element
                        // type at runtime, which Gson needs to build typed elements.
                        Gson gson = new Gson();
                        List<MusicInfo> musicInfoList = gson.fromJson(str, new TypeToken<List<MusicInfo>>() {
                        }.getType());
                        Log.d(TAG, "handler str= " + musicInfoList.toString());

                        List<MusicManagerInfo> musicManagerInfoList = new ArrayList<>();
                        // When musicDir is null, no item gets a local path, so every row appears
                        // as not downloaded.
                        String musicDir = DeviceStorage.getInstance(getActivity()).getMusicPath();
                        for (MusicInfo musicInfo : musicInfoList) {

                            MusicManagerInfo onlineMusicInfo = new MusicManagerInfo(musicInfo);
                            // Names containing a path separator or NUL are skipped, so the file
                            // checked stays directly inside musicDir.
                            if (musicDir != null && isPlainFileName(musicInfo.getName())) {
                                // Example: with a duration of 185000 ms and the name song, the
                                // path is musicDir followed by 185_song.aac. Integer division
                                // drops milliseconds, so 185999 gives the same name. musicDir is
                                // joined directly, so it must end with a separator.
                                final String fname = musicDir.concat( musicInfo.getDuration()/1000 +"_").concat(musicInfo.getName().concat(".aac"));
                                if (new File(fname).exists()) {
                                    onlineMusicInfo.setLocalPath(musicDir.concat( musicInfo.getDuration()/1000 +"_").concat(musicInfo.getName().concat(".aac")));
                                }
                            }
                            musicManagerInfoList.add(onlineMusicInfo);
                            Log.w(TAG, "handler onlineMusicInfo= " + musicManagerInfoList.get(musicManagerInfoList.size() - 1));
                        }
                        // Cached in the shared MusicManager so onResume can show the list again
                        // without a new request; the local fallback of onError is not cached.
                        musicManager.setOnlineMusicList(musicManagerInfoList);
                        handler.sendMessage(handler.obtainMessage(0, musicManagerInfoList));

                    }
                });
    }

    /**
     * Rejects null and any name containing '/', a backslash, the platform separator or NUL.
     */
    private static boolean isPlainFileName(String name) {
        return name != null
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0
                && name.indexOf('\0') < 0;
    }

    /**
     * The file name built here must follow the same duration_name.aac pattern checked in
     * loadPageList. Otherwise a finished download is not recognised on the next load. The
     * category tabs download the same way, into their own list, with no progress views.
     */
    public static void downloadMusic(final Context context, final RecyclerView mvMusicView, final int position,
                                     final MusicManagerInfo item, final View... progressViews) {
        String filePath = item.getFilePath();
        Log.i(TAG, "download = " + filePath);
        // The list was disabled by the caller, so it is enabled again before returning early.
        if (!isPlainFileName(String.valueOf(item.getName()))) {
            Log.w(TAG, "invalid music name = " + item.getName());
            mvMusicView.setEnabled(true);
            return;
        }
        // getMusicDir is joined directly to the file name, so the directory string must end with a
        // separator for the file to land inside it.
        final String tempPath = DeviceStorage.getInstance(context)
                .getMusicDir()
                + item.getMusicInfo().getDuration()/1000 + "_" + item.getName() + ".aac";
        // Progress views are shown before the fetch starts and hidden again on both completion and
        // error; the varargs may be empty.
        for (View view : progressViews) {
            view.setVisibility(View.VISIBLE);
        }
        // The shared downloadManager saves filePath to tempPath; the list is enabled again in both
        // onCompleted and onError.
        downloadManager.fetch(filePath, tempPath, new Subscriber() {
            @Override
            public void onCompleted() {
                Log.w(TAG, "onCompleted = ");

                // The local path is set only once the download completes; the item goes in as the
                // payload so the adapter can rebind that one row.
                item.setLocalPath(tempPath);
                mvMusicView.getAdapter().notifyItemChanged(position, item);
                for (View view : progressViews) {
                    view.setVisibility(View.INVISIBLE);
                }
                mvMusicView.setEnabled(true);

            }

            @Override
            public void onError(Throwable e) {
                Log.w(TAG, "onError = " + e.toString());
                for (View view : progressViews) {
                    view.setVisibility(View.INVISIBLE);
                }
                ToastUtil.show(context, R.string.check_internet);
                mvMusicView.setEnabled(true);
            }

            @Override
            public void onNext(Object o) {
                Log.w(TAG, "onNext = " + o);
            }
        });
    }

    public void initRecyclerView() {

        // The adapter starts with the local list; onResume swaps in the cached online list before
        // the tab is shown.
        adapter = new MusicManagerAdapter(getActivity(), musicManager.getLocalMusicList(), new MusicItemListener() {
            @Override
            public void onFavoriteToggle(MusicManagerInfo item) {
                // The item's current flag decides: set means add it to favorites, clear means
                // remove it.
                if (item.isCollection()) {
                    musicManager.addCollection(item);
                } else {
                    musicManager.removeCollection(item);
                }
            }

            @Override
            public void onDownloadRequest(int position, final MusicManagerInfo item) {
                // Disabled here and enabled again by downloadMusic on its early return, on
                // completion and on error.
                mvMusicView.setEnabled(false);
                downloadMusic(getActivity(), mvMusicView, position, item, progressView, bottomTv);
            }

            @Override
            public void onItemUpdate(MusicManagerInfo item) {
                musicChangeNotifier.notifyMusicChanged(item);
            }
        });

        // The item animator is removed so notifyItemChanged after a download redraws the row
        // without a change animation.
        mvMusicView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mvMusicView.setHasFixedSize(true);
        mvMusicView.setAdapter(adapter);
        mvMusicView.setItemAnimator(null);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared by the tabs. The listener only logs progress and start.
     */
    private static ApiClient downloadManager=new ApiClient(new DownloadListener() {
        @Override
        public void onProgress(int progress) {
            Log.w(TAG, "DownloadListener progress = " + progress);
        }

        @Override
        public void onStart() {
            Log.w(TAG, "DownloadListener onStart = ");
        }
    });

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These shared objects are taken in onCreate, before onCreateView uses musicManager to
        // build the adapter.
        musicChangeNotifier = MusicChangeNotifier.getInstance();
        musicManager = MusicManager.getInstance(getActivity());
        httpClient = RetrofitClient.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_online, container, false);
        // Binding must come before initRecyclerView, which uses mvMusicView and hands progressView
        // and bottomTv to downloads.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending request, marks the fragment as paused and drops queued handler
        // messages, so no list update runs while paused.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        resumed = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached online list from the last successful fetch; it is empty at first, so the
        // first resume sends a request.
        adapter.setMusicList(musicManager.getOnlineMusicList());
        adapter.notifyDataSetChanged();
        Log.i("onResume", "type:  " + adapter.getMusicList().size());
        if (adapter.getMusicList().size() > 0) {
            progressView.setVisibility(View.INVISIBLE);
            bottomTv.setVisibility(View.INVISIBLE);
            checkTv.setVisibility(View.INVISIBLE);
        } else {
            // While the request runs, the progress views stay hidden and the retry text stays
            // shown; the handler hides the text on success.
            progressView.setVisibility(View.INVISIBLE);
            bottomTv.setVisibility(View.INVISIBLE);
            checkTv.setVisibility(View.VISIBLE);
            loadPageList(page, pageSize); //页数（位移），每页显示条数
        }
        resumed = true;
    }


    @OnClick(R.id.check_tv)
    public void onViewClicked() {
        // Shows progress and hides the retry text; the handler then hides progress on success, or
        // shows the retry text again on failure.
        progressView.setVisibility(View.VISIBLE);
        bottomTv.setVisibility(View.VISIBLE);
        checkTv.setVisibility(View.INVISIBLE);
        loadPageList(page, pageSize); //页数（位移），每页显示条数
    }
}
