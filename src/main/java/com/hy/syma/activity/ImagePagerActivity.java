/*
 * Shows the gallery items one per page in a swipeable pager, with a page indicator, the item name
 * as title, and a share button that becomes a download icon for photos not yet copied to the
 * phone. The item list is a copy of the GalleryDataStore list, and that same ArrayList object is
 * handed to the pager adapter, so path changes made by the activity show up when the adapter
 * rebuilds its pages. Downloads run over FTP on a worker thread and report to a main-thread
 * handler, which moves the item to its local file. Deletion removes local files and, for SD items,
 * sends a delete command over TCP.
 */
package com.hy.syma.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hy.f11_mini.R;
import com.hy.syma.config.CommandType;
import com.hy.syma.config2.GalleryDataStore;
import com.hy.syma.config2.TaskExecutor;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.fragment.ButtonDialogFragment;
import com.hy.syma.ftp.FtpManager;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.util.CommandBuilder;
import com.hy.syma.util.DateFormatter;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.MediaNotifier;
import com.hy.syma.view.HackyViewPager;
import com.hy.syma.view.ImageLinearLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 此页面展示大图，左右滑动切换图片
 */
public class ImagePagerActivity extends BaseActivity {

    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.hacky_view_pager)
    HackyViewPager hackyViewPager;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.download_progress)
    RoundCornerProgressBar downloadProgress;
    @BindView(R.id.download_progress_tv)
    TextView downloadProgressTv;
    @BindView(R.id.download_layout)
    ConstraintLayout downloadLayout;

    /**
     * Copied from GalleryDataStore in loadGalleryInfos. The adapter holds this same list, so
     * setPath or setSD on its items change what pages show after a rebuild.
     */
    private ArrayList<GalleryInfo> galleryInfos;
    /**
     * Page to open, from the "image_index" extra (0 if absent). onResume returns the pager to it
     * on every resume.
     */
    private int startIndex;
    /**
     * Page currently shown, set from startIndex at load and then by onPageSelected. Share, delete
     * and info all act on this item.
     */
    private int currentIndex;
    /**
     * Index of the item whose photo download was last started; the download handler acts on it.
     */
    private int downloadIndex;

    /**
     * Singletons taken in onCreate. The TCP client carries delete commands; the flight link is
     * switched to listening in onResume and back to sending in onPause.
     */
    private TcpDispatcher tcpClient;
    private FlightLinkManager sessionHelper;
    private ImagePagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ButterKnife.bind(this);
        // Must run before the adapter is built, because it fills galleryInfos and sets
        // currentIndex. Its refreshShareButton call runs while pagerAdapter is still null.
        loadGalleryInfos();
        sessionHelper = FlightLinkManager.getInstance();
        tcpClient = TcpDispatcher.getInstance(this);
        pagerAdapter = new ImagePagerAdapter(galleryInfos, this);
        hackyViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the items before notifying makes getCount return 0, so the pager drops its
        // pages before the adapter is detached.
        if (pagerAdapter != null) {
            pagerAdapter.setItems(null);
            pagerAdapter.notifyDataSetChanged();
            pagerAdapter = null;
        }
        hackyViewPager.setAdapter(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sessionHelper.startSending();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sessionHelper.startListening(null);
        // The indicator is 1-based: with startIndex 0 and 5 items the string gets the arguments 1
        // and 5.
        String indicatorValue = getString(R.string.viewpager_indicator, startIndex + 1, hackyViewPager.getAdapter().getCount());
        indicator.setText(indicatorValue);

        // The listener is replaced on every resume. Only onPageSelected changes state; the other
        // two callbacks just log.
        hackyViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("ImagePagerActivity", "hackyViewPager onPageScrolled:" + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("ImagePagerActivity", "hackyViewPager onPageSelected:" + position);
                String indicatorValue = getString(R.string.viewpager_indicator, position + 1,
                        hackyViewPager.getAdapter().getCount());
                indicator.setText(indicatorValue);
                // Share, delete and info read currentIndex, so it has to follow the visible page.
                currentIndex = position;
                //设置标题
                titleTv.setText(pagerAdapter.getItems().get(position).getName());
                // Re-checks whether the newly shown SD photo is already on the phone, to pick the
                // share or the download icon.
                refreshShareButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("ImagePagerActivity", "hackyViewPager onPageScrollStateChanged:" + state);
            }
        });
        titleTv.setText(galleryInfos.get(startIndex).getName());
        // onPageSelected fires only if this actually changes the page; otherwise the title set
        // just above stands.
        hackyViewPager.setCurrentItem(startIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under a key other than the "image_index" extra that loadGalleryInfos reads.
        outState.putInt("STATE_POSITION", hackyViewPager.getCurrentItem());
    }

    /**
     * Picks the icon for the item at currentIndex. A photo still on the SD card gets the download
     * icon, unless a file of the same name already sits in the local photo media directory; in
     * that case the item is switched to that local file and gets the share icon.
     */
    private void refreshShareButton() {
        // 判断图片是否在手机存储卡中，没有则显示下载按钮，有则显示分享按钮
        GalleryInfo info = galleryInfos.get(currentIndex);
        if (info.isSD()) {
            // 检查是否已下载
            DeviceStorage.getInstance(null);
            String fullPath = DeviceStorage.getSdMediaDir(1) + "/" + info.getName();
            File f = new File(fullPath);
            if (f.exists()) {
                // Marking the item as off the SD card and repointing its path makes later checks
                // and the rebuilt page use the local copy.
                info.setSD(false);
                info.setPath(fullPath);
                // onCreate reaches here before the pager adapter exists
                if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                shareImg.setImageResource(R.drawable.src_share);
            } else {
                shareImg.setImageResource(R.drawable.xiazai);
            }
        } else {
            shareImg.setImageResource(R.drawable.src_share);
        }
    }

    /**
     * A null path or a missing file is ignored, and the result of delete() is not checked.
     */
    private void deleteLocalFile(String filepath) {
        if (filepath == null) return;
        File f = new File(filepath);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Runs the FTP transfer on a new thread, passing downloadHandler to FtpManager; a what-2
     * message then ends the download, with arg1 set to 1 if an exception was thrown. Photos go to
     * media directory 1 and other files to directory 0, and each saved file is passed to the media
     * scanner.
     */
    private void downloadFile(String remote, String fileName, final boolean isPhoto) {
        Log.i("ImagePagerActivity", "downloadFile remotePath:" + remote + "; ftpName:" + fileName);
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        FtpManager ftpManager = FtpManager.getInstance(ImagePagerActivity.this);
                        try {
                            if (isPhoto) {
                                DeviceStorage.getInstance(ImagePagerActivity.this);
                                String dstPath = DeviceStorage.getSdMediaDir(1);
                                ftpManager.downloadFile(0, remote, fileName, dstPath, downloadHandler, 3);
                                MediaNotifier.scanFile(getApplicationContext(), dstPath + "/" + fileName);
                            } else {
                                DeviceStorage.getInstance(ImagePagerActivity.this);
                                String dstPath = DeviceStorage.getSdMediaDir(0);
                                ftpManager.downloadFile(0, remote, fileName, dstPath, downloadHandler, 3);
                                MediaNotifier.scanFile(getApplicationContext(), dstPath + "/" + fileName);
                            }
                            // arg1 is 0 here, so the handler only hides the progress overlay.
                            downloadHandler.sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            downloadHandler.obtainMessage(2, 1, 0).sendToTarget();
                        }
                    }
                }).start();
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread and may touch views.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For what == 3, arg1 is a percentage from 0 to 100. what == 2 ends the download.
            if (msg.what == 3) {
                downloadProgressTv.setText(msg.arg1 + "%");
                downloadProgress.setProgress(msg.arg1);
                // At 100 the item at downloadIndex, not necessarily the one on screen, is
                // repointed to its file in the photo media directory. msg.obj must then be a File
                // for the scan call.
                if (msg.arg1 == 100) {
                    downloadLayout.setVisibility(View.GONE);

                    // 将路径指向本地文件
                    DeviceStorage.getInstance(ImagePagerActivity.this);
                    String dstPath = DeviceStorage.getSdMediaDir(1);
                    String localPath = dstPath + "/" + galleryInfos.get(downloadIndex).getName();
                    galleryInfos.get(downloadIndex).setPath(localPath);
                    MediaNotifier.scanFile(ImagePagerActivity.this,
                            ((File) msg.obj).getPath());

                    // The share icon changes only if the user is still on the downloaded page.
                    if (downloadIndex == currentIndex) shareImg.setImageResource(R.drawable.src_share);
                    // getItemPosition returns POSITION_NONE, so this rebuilds every page and the
                    // finished page loads from its new local path.
                    if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                } else {
                    // Any progress below 100 makes the overlay visible.
                    if (downloadLayout.getVisibility() != View.VISIBLE) {
                        downloadLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (msg.what == 2) {
                // Handles both outcomes; a failure (arg1 1) also shows a toast.
                downloadLayout.setVisibility(View.GONE);
                if (msg.arg1 == 1) {
                    Toast.makeText(ImagePagerActivity.this, R.string.down_obb_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Reads the starting index and copies the shared list into a new one. Later changes to the
     * store's list then do not alter this page's items, though the GalleryInfo objects themselves
     * are shared.
     */
    private void loadGalleryInfos() {
        startIndex = getIntent().getIntExtra("image_index", 0);
        ArrayList<GalleryInfo> list = GalleryDataStore.getInstance()
                .getGalleries();
        galleryInfos = new ArrayList<>();
        for (GalleryInfo info : list) {
            // 获取所有文件
            galleryInfos.add(info);
        }
        currentIndex = startIndex;
        refreshShareButton();
    }

    /**
     * Only the index travels in the Intent. The list is handed over by storing it in the
     * GalleryDataStore singleton before the activity starts.
     */
    private void launchWithIndex(Intent intent, int index,
                                 ArrayList<GalleryInfo> list) {
        Log.i("ImagePagerActivity", "startActivityByTag:" + index + " " + list.size());
        Bundle b = new Bundle();
        b.putInt("image_index", index);
        intent.putExtras(b);
        GalleryDataStore.getInstance().setGalleries(list);
        startActivity(intent);
    }

    // 在后台发送命令
    private void sendCommandInBackground(final CommandType type,
                                         final int param,
                                         final ArrayList<GalleryInfo> infos) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The command is built and sent off the main thread, on whatever thread
                // TaskExecutor uses to run the runnable.
                String cmd = CommandBuilder.buildCommand(type, param, infos);
                tcpClient.sendText(cmd);
            }
        });

        // 交给任务执行器运行
        TaskExecutor.getInstance().execute(thread);
    }

    @OnClick({R.id.back_img, R.id.share_img, R.id.download_layout, R.id.delete_img, R.id.info_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // 关闭页面
                onBackPressed();
                break;
            case R.id.share_img:
                GalleryInfo info = galleryInfos.get(currentIndex);
                // A path inside the thumbnail photo directory means only a thumbnail is on the
                // phone. Such an item is downloaded only if its FTP path contains "photo", and
                // always from the fixed remote directory /mnt/photo; other thumbnail items do
                // nothing here.
                if (info.getPath().contains(DeviceStorage.thumbPhotoDir)) {
                    if (galleryInfos.get(currentIndex).getFtpPath().contains("photo")) {
                        // Recorded before the thread starts, so the handler repoints the right
                        // item even if the user swipes during the download.
                        downloadIndex = currentIndex;
                        downloadFile("/mnt/photo", galleryInfos.get(currentIndex).getName(), true);
                    }
                } else {
                    launchWithIndex(new Intent(ImagePagerActivity.this, ShareActivity.class),
                            currentIndex, galleryInfos);
                }
                break;

            case R.id.download_layout:
                // Taps on the progress overlay are consumed with no action.
                break;

            case R.id.delete_img:
                // 弹出是否删除的提示框
                ButtonDialogFragment dialog = ButtonDialogFragment.create(this, R.layout.dialog_choice,
                        new int[]{R.id.cancel_tv, R.id.submit_tv, R.id.info_img});
                // Any button click dismisses the dialog; only submit_tv deletes.
                dialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View v, int id, ButtonDialogFragment dialogFragment) {
                        if (id == R.id.submit_tv) {
                            // 删除本地文件；图片在SD卡上时同时删除缩略图并发送删除命令
                            int index = currentIndex;
                            GalleryInfo item = galleryInfos.get(index);
                            String filepath = item.getPath();
                            deleteLocalFile(filepath);
                            // For SD items the local path may be the thumbnail, so the copy in the
                            // thumbnail directory is removed too. A DEL_FILE command with
                            // parameter 1 is then sent for just this item.
                            if (item.isSD()) {
                                DeviceStorage.getInstance(null);
                                String delpath = DeviceStorage.getThumbDir(1) + "/" + item.getName();
                                deleteLocalFile(delpath);

                                ArrayList<GalleryInfo> delInfos = new ArrayList<>();
                                delInfos.add(galleryInfos.get(index));
                                sendCommandInBackground(CommandType.DEL_FILE, 1, delInfos);
                            }
                            // The page closes after a delete; galleryInfos itself is left
                            // unchanged.
                            onBackPressed();
                        }
                        dialogFragment.dismiss();
                    }
                });
                dialog.setText2(getString(R.string.delete_file), R.id.content_tv);
                dialog.showDialog();
                break;

            case R.id.info_img:
                // 获得图片文件大小、类型、尺寸、拍摄/修改日期等信息
                int index = currentIndex;
                String filename = galleryInfos.get(index).getName();
                // Takes the extension after the last dot: "a.jpg" gives "jpg". With no dot,
                // lastIndexOf returns -1 and the whole name is used.
                String aa = filename.substring(filename.lastIndexOf(".") + 1);
                String filepath = galleryInfos.get(index).getPath();

                String modify = DateFormatter.formatDate(
                        galleryInfos.get(index).getLastModified());
                // Decodes the full bitmap only to read its width and height.
                Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                String size_pix = width + "*" + height;

                File f = new File(filepath);
                long fileSize = f.length();
                DecimalFormat df = new DecimalFormat("0.00");
                String fileSizeString;
                // Integer division picks the unit. 1,572,864 bytes gives 1 whole megabyte, so the
                // text is "1.50M"; 524,288 bytes gives 0, so the text is "512.00k".
                if ((fileSize / 1024 / 1024) > 0) {
                    fileSizeString = df.format((float) fileSize / 1024 / 1024) + "M";
                } else {
                    fileSizeString = df.format((float) fileSize / 1024) + "k";
                }

                // The only clickable id is the layout itself, so a tap on it closes the dialog.
                ButtonDialogFragment infoDialog = ButtonDialogFragment.create(ImagePagerActivity.this, R.layout.dialog_file_info, new int[]{R.id.constraint_layout});
                infoDialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View v, int id, ButtonDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                });
                // The duration row title is hidden for images.
                infoDialog.setVisibility2(View.GONE, R.id.duration_title);
                infoDialog.setText2(modify, R.id.date_tv);
                infoDialog.setText2(size_pix, R.id.size_pix_tv);
                infoDialog.setText2(fileSizeString, R.id.size_tv);
                infoDialog.setText2(aa, R.id.format_tv);
                infoDialog.showDialog();
                break;
        }
    }

    /**
     * Adapter over the activity's own list. Each page's inflated view is also the key returned for
     * that page.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<GalleryInfo> items;
        private Context context;

        public ArrayList<GalleryInfo> getItems() {
            return items;
        }

        public void setItems(ArrayList<GalleryInfo> items) {
            this.items = items;
        }

        public ImagePagerAdapter(ArrayList<GalleryInfo> items, Context context) {
            this.items = items;
            this.context = context;

            new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.i("ImagePagerActivity", "destroyItem:  mRecyclerView " + position);
            // The key from instantiateItem is the page view itself, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {

            // Null items, as set in onDestroy, report zero pages.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.i("ImagePagerActivity", "instantiateItem " + position);
            // Inflated with a null parent and then added to the container by hand.
            View view = LayoutInflater.from(ImagePagerActivity.this).inflate(R.layout.item_image_pager, null);
            ImageLinearLayout loadingLayout = view.findViewById(R.id.loading_layout);
            ImageLinearLayout loadFailedLayout = view.findViewById(R.id.load_failed_layout);
            ImageView imageView = view.findViewById(R.id.iv_recycler);
            SubsamplingScaleImageView photoView = view.findViewById(R.id.recycler_view);

            GalleryInfo info = items.get(position);
            container.addView(view);

            // A null path leaves the page empty.
            if (info.getPath() != null) {
                //判断图片是否已下载
                if (info.getPath().contains(DeviceStorage.thumbPhotoDir)) {
                    DeviceStorage.getInstance(null);
                    String fullPath = DeviceStorage.getSdMediaDir(1) + "/" + info.getName();
                    File f = new File(fullPath);
                    if (f.exists()) {
                        info.setSD(false);
                        info.setPath(fullPath);
                    }
                }

                photoView.setImage(ImageSource.uri(info.getPath()));

            }
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Treating every page as changed makes notifyDataSetChanged destroy and re-create all
            // pages, so updated item paths are reloaded.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
