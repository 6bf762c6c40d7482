/*
 * Shows a circular progress dialog that moves the indicator forward while it polls AppPreferences
 * for a list of recorded MP4 gallery entries. Once the list is non-empty, it hands the list and a
 * forward flag to a PreviewCallback. onCreateView inflates the shared calibrate-progress layout,
 * binds the views, applies the window style, puts the inherited title into bottomTv and resets
 * progress to 0. onResume starts a Handler loop 100 ms later and onPause drops every pending
 * message, so polling happens only while the fragment is resumed.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.circularProgressView.CircularProgressView;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.dialog.BaseDialogFragment;
import com.hy.syma.model.GalleryInfo;

import java.util.ArrayList;

public class PreviewFragment extends BaseDialogFragment {

    public void setListener(PreviewCallback listener) {
        this.listener = listener;
    }

    private PreviewCallback listener;

    private ArrayList<GalleryInfo> galleryInfos;

    /**
     * Passed to the callback unchanged. It is read at delivery time, so setForwardFlag must be
     * called before the list becomes available.
     */
    private boolean forwardFlag;

    public void setForwardFlag(boolean forwardFlag) {
        this.forwardFlag = forwardFlag;
    }

    public PreviewFragment() {
    }

    Unbinder unbinder;

    @BindView(R.id.progress_view)
    CircularProgressView progressView;

    @BindView(R.id.content_tv)
    TextView contentTv;

    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;

    @BindView(R.id.bottom_tv)
    TextView bottomTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.dialog_calibrate_progress, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings that ButterKnife set up
        // here.
        unbinder = ButterKnife.bind(this, view);
        applyWindowStyle();
        bottomTv.setText(this.title);
        progressView.setProgress(0);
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
        progressView.pauseAnimation();
        // Passing null as the token removes every pending message and callback, which stops both
        // the progress ticks and the polling until onResume schedules them again.
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        progressView.resumeAnimation();
        progressHandler.sendEmptyMessageDelayed(0, 100);
    }

    // Advances the progress and polls for the recorded gallery list until it is available
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message code 0 is the only one posted, both from onResume and from this handler.
            if (msg.what == 0) {
                // Each tick adds 10 to the progress, but only while it is still below
                // getMaxProgress. After that the indicator stays where it is and polling goes on.
                if (progressView.getProgress() < progressView.getMaxProgress()) {
                    progressView.setProgress(progressView.getProgress() + 10f);
                }
                galleryInfos = AppPreferences
                        .getInstance(getActivity()).getMediacodecMp4List();
                // An empty list schedules another poll 200 ms later. A non-empty list ends the
                // loop, and if no listener is set it ends without delivery and the stored list is
                // left unchanged.
                if (galleryInfos.size() > 0) {
                    if (listener != null) {
                        listener.onGalleryReady(galleryInfos, forwardFlag);
                        // Clearing the stored list after delivery means a later poll does not hand
                        // the same recordings over again.
                        AppPreferences.getInstance(getContext()).setMediacodecMp4List(new ArrayList<>());
                    }
                } else {
                    sendEmptyMessageDelayed(0, 200);
                }
            }
        }
    };

    /**
     * Invoked on the main thread from the Handler with the non-empty list that was read from
     * AppPreferences.
     */
    public interface PreviewCallback {
        void onGalleryReady(ArrayList<GalleryInfo> galleryInfos, boolean forward);
    }
}
