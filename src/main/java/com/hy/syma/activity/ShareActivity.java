/*
 * Shares one gallery image, video or text file through a share helper as soon as the screen opens.
 * onCreate takes the file path from the intent, either as an index into the GalleryDataStore list
 * or as a direct path. It then simulates a tap on the share button and loads a Glide preview of
 * the file. Sharing is refused while the TCP connection is up. The first onResume only records
 * that it happened, and the next one finishes the activity.
 */
package com.hy.syma.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hy.f11_mini.R;
import com.hy.syma.config2.GalleryDataStore;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.util.FileShareHelper;
import com.hy.syma.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.gallery_img)
    ImageView galleryImg;

    private ArrayList<GalleryInfo> galleryList;//画廊
    private int imageIndex;//画廊位置
    private String filePath;

    private TcpDispatcher tcpConnection;

    private void loadShareSource() {
        // -1 means no index was given; any other value must be a valid position in the gallery
        // list, or get throws IndexOutOfBoundsException.
        imageIndex = getIntent().getIntExtra("image_index", -1);
        if (imageIndex != -1) {
            galleryList = GalleryDataStore.getInstance().getGalleries();
            filePath = galleryList.get(imageIndex).getPath();
        } else {
            filePath = getIntent().getStringExtra("file_path");
        }
    }

    private void loadPreview() {
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(filePath);
        // Both callbacks return false, so Glide carries on with its normal handling: on success
        // the drawable is set into galleryImg, and on failure the target's own failure handling
        // runs.
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        requestBuilder.into(galleryImg);
    }

    public void shareFile(String type, String name, String path) {
        // While the TCP link is connected, the share is blocked with the switch_valid_network
        // toast and nothing else happens.
        if (tcpConnection.isConnected()) {
            ToastUtil.show(this, R.string.switch_valid_network);
            return;
        }
        File file = new File(path);
        // Matching uses contains rather than an ending check, and only the listed letter cases.
        // For example, "a.mp4.txt" is shared as a video because the video test runs first, while
        // "a.Mp4" or "a.png" match no branch and nothing is shared.
        if (path.contains(".mp4") || path.contains(".MP4")) {
            FileShareHelper.shareVideo(this, file, name);
        } else if (path.contains(".jpg") || path.contains(".JPG") || path.contains(".jpeg") || path.contains(".JPEG")) {
            FileShareHelper.shareImage(this, file, name);
        } else if (path.contains(".txt") || path.contains(".db")) {
            FileShareHelper.shareDocument(this, file, name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ShareActivity", "onCreate");
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        loadShareSource();

        // Must be obtained before performClick, because that click runs shareFile immediately and
        // shareFile reads tcpConnection.
        tcpConnection = TcpDispatcher.getInstance(this);
        // performClick calls the bound listener at once, so the share starts during onCreate,
        // before the preview has been requested.
        shareImg.performClick();
        deleteImg.setVisibility(View.GONE);

        loadPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("ShareActivity", "onRestart");
    }

    // Set on the first resume; returning from the share screen closes this activity.
    private boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ShareActivity", "onResume");
        if (resumed) {
            finish();
        } else {
            resumed = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @OnClick({R.id.back_img, R.id.share_img, R.id.delete_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.share_img:
                shareFile("share", "", filePath);
                break;
        }
    }
}
