/*
 * Shows a folder's videos in a list and reacts to taps. A tap either opens ScalePlayerActivity or,
 * for an SD item whose .mp4 is not yet stored locally, starts an FTP download on the shared
 * TaskExecutor. FtpManager reports progress to progressHandler with what 1. The handler drives the
 * progress overlay and, at 100, refreshes the list and releases the edit-mode lock. Views are
 * bound in onCreateView and nulled in onDestroyView, and both the handler and the error path check
 * for that.
 */
package com.hy.syma.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.hy.f11_mini.R;
import com.hy.syma.activity.ScalePlayerActivity;
import com.hy.syma.config2.TaskExecutor;
import com.hy.syma.ftp.FtpManager;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.MediaNotifier;

import java.io.File;
import java.io.IOException;

public class FolderVideoFragment extends FolderBaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nothing_tv)
    TextView nothingTv;
    @BindView(R.id.download_progress)
    RoundCornerProgressBar downloadProgress;
    @BindView(R.id.download_progress_tv)
    TextView downloadProgressTv;
    @BindView(R.id.download_layout)
    ConstraintLayout downloadLayout;
    Unbinder binding;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment, which lets handleMessage update views.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // After onDestroyView unbinds, downloadLayout is null and late progress messages are
            // ignored rather than touching views that are gone.
            if (msg.what == 1 && downloadLayout != null) {
                downloadProgressTv.setText(msg.arg1 + "%");
                downloadProgress.setProgress(msg.arg1);
                // arg1 is a percent: 42 shows "42%" and reveals the overlay, while 100 hides it.
                // At 100, msg.obj must be the downloaded File, because it is cast and its path is
                // passed to MediaNotifier.scanFile.
                if (msg.arg1 == 100) {
                    downloadLayout.setVisibility(View.GONE);
                    MediaNotifier.scanFile(getContext(), ((File) msg.obj).getPath());
                    adapter.notifyDataSetChanged();
                    adapterListener.onEditModeChanged(false);
                } else {
                    // The visibility check makes onEditModeChanged(true) fire only on the first
                    // progress message of a download, not on every update.
                    if (downloadLayout.getVisibility() != View.VISIBLE) {
                        downloadLayout.setVisibility(View.VISIBLE);
                        adapterListener.onEditModeChanged(true);
                    }
                }
            }
        }
    };

    /**
     * Runs the FTP download on the shared executor and reports progress to handler under the given
     * what code. An IOException is printed, and the overlay is hidden and the list unlocked.
     */
    private void downloadVideo(final int position, final String remotePath, final String fileName, final String localPath, final Handler handler, final int what) {
        // The Thread is only used as a Runnable: the executor calls run() on its own worker, and
        // start() is never called.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    FtpManager ftpManager = FtpManager.getInstance(getContext());
                    ftpManager.downloadFile(position, remotePath, fileName, localPath, handler, what);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The reset is posted to the handler's thread because views may not be changed
                    // from the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may already be unbound when this runs, so the overlay is
                            // hidden only if it still exists.
                            if (downloadLayout != null) {
                                downloadLayout.setVisibility(View.GONE);
                            }
                            adapterListener.onEditModeChanged(false);
                        }
                    });
                }
            }
        };
        TaskExecutor.getInstance().execute(thread);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Taps made while in select mode open nothing here.
        if (!adapter.isSelectMode()) {
            GalleryInfo mediaInfo = adapter.getDisplayInfos().get(position);
            if (mediaInfo.isSD()) {
                // Called only for its effect; the returned instance is not kept before the static
                // getSdMediaDir(0) call.
                DeviceStorage.getInstance(getContext());
                String path = DeviceStorage.getSdMediaDir(0);
                // The video name is derived from the listed thumbnail name: "VID_0001.jpg" gives
                // "VID_0001.mp4" and the local file path dir + "/VID_0001.mp4". replace() swaps
                // every ".jpg" in the name.
                String fileName = mediaInfo.getName().replace(".jpg", ".mp4");
                String filePath = path + "/" + fileName;
                File file = new File(filePath);
                if (!file.exists()) {
                    // what 1 matches the check in progressHandler. After the download finishes,
                    // the list is refreshed but the player is not opened, so the user taps again
                    // to play the file.
                    downloadVideo(position, "/mnt/video/", fileName, path, progressHandler, 1);
                } else {
                    Intent intent = new Intent(getActivity(), ScalePlayerActivity.class);
                    openViewer(intent, position, adapter.getDisplayInfos(), adapter.getDisplayItems());
                }
            } else {
                Intent intent = new Intent(getActivity(), ScalePlayerActivity.class);
                openViewer(intent, position, adapter.getDisplayInfos(), adapter.getDisplayItems());
            }
        }
    }

    @Override
    public void onDragEnd(View view, int position) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setViewMode(3);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_base, container, false);
        binding = ButterKnife.bind(this, view);
        setupRecyclerView(0, recyclerView, nothingTv);
        // Consume clicks so the list below cannot be used while downloading
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the null checks in progressHandler and the
        // download error path rely on.
        binding.unbind();
    }
}
