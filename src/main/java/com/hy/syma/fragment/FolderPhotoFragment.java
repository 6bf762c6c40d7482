/*
 * A gallery folder page built on FolderBaseFragment, whose adapter and adapterListener it uses.
 * Tapping an item outside select mode opens ImagePagerActivity; ending a drag on an item downloads
 * it over FTP into the local media directory when no file of that name is there. Progress comes
 * back as messages on downloadHandler, which shows an overlay and calls onEditModeChanged(true)
 * when the download starts. At 100 it hides the overlay, passes the file to MediaNotifier,
 * refreshes the list and calls onEditModeChanged(false).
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
import com.hy.syma.activity.ImagePagerActivity;
import com.hy.syma.config2.TaskExecutor;
import com.hy.syma.ftp.FtpManager;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.MediaNotifier;

import java.io.File;
import java.io.IOException;

public class FolderPhotoFragment extends FolderBaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.download_progress)
    RoundCornerProgressBar downloadProgress;
    @BindView(R.id.download_progress_tv)
    TextView downloadProgressTv;
    @BindView(R.id.download_layout)
    ConstraintLayout downloadLayout;
    @BindView(R.id.nothing_tv)
    TextView nothingTv;
    Unbinder binding;
    /**
     * Built with the no-argument constructor, so it handles messages on the thread that creates
     * the fragment. A message with what 1 carries a percentage in arg1, and at 100 its obj must be
     * the downloaded File.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The downloadLayout check skips messages that arrive after onDestroyView has unbound
            // the views.
            if (msg.what == 1 && downloadLayout != null) {
                downloadProgressTv.setText(msg.arg1 + "%");
                downloadProgress.setProgress(msg.arg1);
                if (msg.arg1 == 100) {
                    downloadLayout.setVisibility(View.GONE);
                    MediaNotifier.scanFile(getContext(),((File)msg.obj).getPath());
                    adapter.notifyDataSetChanged();
                    adapterListener.onEditModeChanged(false);
                } else {
                    // The visibility check makes onEditModeChanged(true) fire once per download,
                    // on the first progress message, not on every percentage.
                    if (downloadLayout.getVisibility() != View.VISIBLE) {
                        downloadLayout.setVisibility(View.VISIBLE);
                        adapterListener.onEditModeChanged(true);
                    }

                }
            }
        }
    };

    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // In select mode the tap is left to the base class handling only.
        if (!adapter.isSelectMode()) {
            openViewer(new Intent(getActivity(), ImagePagerActivity.class), position, adapter.getDisplayInfos(), adapter.getDisplayItems());
        }
    }

    @Override
    public void onDragEnd(View v, int position) {
        if (!adapter.isSelectMode()) {
            GalleryInfo info = (GalleryInfo) adapter.getDisplayInfos().get(position);
            // The instance is requested before the static getSdMediaDir call; its return value is
            // not used.
            DeviceStorage.getInstance(getContext());
            String dir = DeviceStorage.getSdMediaDir(1);
            File file = new File(dir + "/" + info.getName());
            if (!file.exists()) {
                // The remote folder is chosen by name: any name containing ".jpg", e.g. "a.jpg",
                // comes from /mnt/photo/, everything else from /mnt/video/.
                downloadPhoto(position, info.getName().contains(".jpg")?"/mnt/photo/":"/mnt/video/", info.getName(), dir, downloadHandler, 1);
            }
        }
    }

    private void downloadPhoto( int position,String remoteDir, String fileName, String localDir, Handler handler, int storage) {
        // The Thread is never started; the executor runs it as a Runnable. A failed download is
        // printed, and the overlay is hidden and the list unlocked.
        Thread downloadThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Runs on an executor thread; the handler passed here is the one whose
                    // messages drive the overlay.
                    FtpManager.getInstance(getContext()).downloadFile(position, remoteDir, fileName, localDir, handler, storage);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Posting to the handler moves the overlay reset off the executor thread and
                    // onto the handler's thread, where the views can be changed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (downloadLayout != null) {
                                downloadLayout.setVisibility(View.GONE);
                            }
                            adapterListener.onEditModeChanged(false);
                        }
                    });
                }
            }
        };
        TaskExecutor.getInstance().execute(downloadThread);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before onCreateView sets up the list.
        adapter.setViewMode(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_base, container, false);
        binding = ButterKnife.bind(this, view);
        setupRecyclerView(1, recyclerView,nothingTv);
        // 下载过程中拦截点击，防止穿透到下层列表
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
        // After this downloadLayout is null, which the handler checks before touching any view.
        binding.unbind();
    }
}
