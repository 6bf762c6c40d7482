/*
 * Drives an update dialog that switches between three layouts: a prompt with download and cancel
 * buttons, a progress view with a percentage and bottom text, and a submit state. onCreateView
 * binds the views, applies the base window style, puts the title in the bottom text and schedules
 * startDownloadProgress after 200 ms. That method animates the circular progress view and, when
 * the view is not indeterminate, advances it from a background thread. A download tap switches to
 * the progress layout and calls the OnDownloadListener that the base class supplied through
 * onDialogListenerReady. The host then updates the dialog through setProgressPercent,
 * setFormattedBottomText and setContentText.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.circularProgressView.CircularProgressView;
import com.hy.syma.dialog.BaseDialogFragment;

public class UpdateDialogFragment extends BaseDialogFragment {
    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.download_tv)
    TextView downloadTv;
    @BindView(R.id.bottom_tv)
    TextView bottomTv;
    @BindView(R.id.progress_center_tv)
    TextView progressCenterTv;

    private Thread downloadThread;

    /**
     * The delay runs on a Handler created on the calling thread, so the delayed start and each
     * progress step run on that thread. Any earlier progress thread that is still running is
     * interrupted first, so only the newest one advances the view.
     */
    private void startDownloadProgress(long delay) {

        if (downloadThread != null && downloadThread.isAlive()) {
            downloadThread.interrupt();
        }

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The view may have been destroyed during the delay. In that case unbind has
                // already nulled progressView and nothing is started.
                if (progressView == null) {
                    return;
                }

                if (!progressView.isIndeterminate()) {
                    progressView.setProgress(0);
                    // Captured in a final local so the worker keeps using this view even after
                    // unbind nulls the field.
                    final CircularProgressView boundProgressView = progressView;

                    // Advances the progress by 10 every 250 ms until it is full or the thread is interrupted
                    downloadThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // With a maximum of 100 and steps of 10, the loop runs about ten
                            // times, which takes roughly 2.5 s.
                            while (boundProgressView.getProgress() < boundProgressView.getMaxProgress()) {
                                // SystemClock.sleep keeps the interrupt flag set when it is
                                // interrupted, so an interrupt during the sleep ends the loop at
                                // this check.
                                if (Thread.interrupted()) {
                                    break;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        boundProgressView.setProgress(boundProgressView.getProgress() + 10);
                                    }
                                });
                                SystemClock.sleep(250);
                            }
                        }
                    });
                    downloadThread.start();
                }
                // The animation starts in both the determinate and the indeterminate case.
                progressView.startAnimation();
            }
        }, delay);

    }

    /**
     * getString returns the raw template and String.format fills its placeholder with data; a
     * template "%d MB" with data 12 gives "12 MB".
     */
    public void setFormattedBottomText(int resourceId, int data) {
        String template = getResources().getString(resourceId);
        String result = String.format(template, data);

        bottomTv.setText(result);
    }

    /**
     * Makes the center label visible on first use and shows the value with a percent sign, so 57
     * becomes "57%". No range check is made.
     */
    public void setProgressPercent(int percent) {
        if (progressCenterTv.getVisibility() != View.VISIBLE) {
            progressCenterTv.setVisibility(View.VISIBLE);
        }
        progressCenterTv.setText(percent + "%");
    }

    public void setContentText(int resourceId) {
        contentTv.setText(resourceId);
    }

    /**
     * Restores the prompt layout: progress, bottom text and submit are hidden, and the content
     * text with the download and cancel buttons is shown. INVISIBLE keeps the layout space of the
     * hidden views.
     */
    public void showDownloadingState() {
        progressCenterTv.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        bottomTv.setVisibility(View.INVISIBLE);
        submitTv.setVisibility(View.INVISIBLE);

        contentTv.setVisibility(View.VISIBLE);
        downloadTv.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves downloadTv and cancelTv as they are, so after a download tap they stay hidden and
     * only the submit button appears.
     */
    public void showSubmitState() {
        progressView.setVisibility(View.INVISIBLE);
        bottomTv.setVisibility(View.INVISIBLE);
        progressCenterTv.setVisibility(View.INVISIBLE);

        contentTv.setVisibility(View.VISIBLE);
        submitTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_custom_setting, container, false);
        unbinder = ButterKnife.bind(this, view);

        applyWindowStyle();

        bottomTv.setText(title);

        // The delayed post runs after onCreateView returns, so the bound views are in place when
        // the progress starts.
        startDownloadProgress(200);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    Unbinder unbinder;


    @OnClick({R.id.submit_tv, R.id.cancel_tv, R.id.download_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.download_tv:
                // The reverse of showDownloadingState: the progress group becomes visible and the
                // prompt controls are hidden before the listener is called.
                progressCenterTv.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                bottomTv.setVisibility(View.VISIBLE);

                contentTv.setVisibility(View.INVISIBLE);
                submitTv.setVisibility(View.INVISIBLE);
                downloadTv.setVisibility(View.INVISIBLE);
                cancelTv.setVisibility(View.INVISIBLE);

                if(downloadListener != null) {
                    downloadListener.onDownloadClicked();
                }
                break;
        }
    }

    OnDownloadListener downloadListener;

    @Override
    protected void onDialogListenerReady(DialogListener listener) {
        super.onDialogListenerReady(listener);
        if (listener instanceof OnDownloadListener) {
            downloadListener = (OnDownloadListener) listener;
        }
    }

    public interface OnDownloadListener extends DialogListener {
        public void onDownloadClicked();
    }
}
