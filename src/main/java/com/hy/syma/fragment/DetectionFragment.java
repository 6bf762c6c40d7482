/*
 * Shows a progress dialog while a check runs, then switches to a result view. While the dialog is
 * resumed, the circular view animates and progressHandler raises its progress in steps of 10.
 * showResult stops the steps, hides the progress view and bottom text, and shows the content text
 * and the submit button. setStatusText writes to the bottom text while it is visible and to the
 * content text otherwise. Pressing submit dismisses the dialog and notifies the CancelListener.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.circularProgressView.CircularProgressView;
import com.hy.syma.dialog.BaseDialogFragment;

public class DetectionFragment extends BaseDialogFragment {
    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.bottom_tv)
    TextView bottomTv;
    Unbinder unbinder;

    private CancelListener listener;

    // Advances the progress view by 10 every 200 ms until it reaches its maximum
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // At the maximum, the value stops rising, but the message below is still reposted.
                if (progressView.getProgress() < progressView.getMaxProgress()) {
                    progressView.setProgress(progressView.getProgress() + 10);
                }
                // The loop keeps rescheduling itself until onPause or showResult removes the
                // pending messages.
                this.sendEmptyMessageDelayed(0, 200);
            }
        }
    };

    /**
     * Before showResult, status text goes to the bottom line; after showResult, it replaces the
     * content text. The views must still be bound.
     */
    public void setStatusText(int resourceId) {
        if (bottomTv.getVisibility() == View.VISIBLE) {
            bottomTv.setText(resourceId);
        } else {
            contentTv.setText(resourceId);
        }
    }

    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    public void showResult() {
        // Removing every pending message ends the 200 ms stepping loop.
        progressHandler.removeCallbacksAndMessages(null);
        progressView.setVisibility(View.INVISIBLE);
        bottomTv.setVisibility(View.INVISIBLE);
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
        final View view = inflater.inflate(R.layout.dialog_detection_progress, container, false);
        unbinder = ButterKnife.bind(this, view);
        applyWindowStyle();
        // title is set on the bottom line before anything else, and setStatusText may replace it
        // later.
        bottomTv.setText(title);
        // Each new view starts the progress from 0.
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
        progressView.stopAnimation();
        // The stepping loop is stopped while paused; onResume restarts it, with the first step
        // after 100 ms.
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        progressView.startAnimation();
        progressHandler.sendEmptyMessageDelayed(0, 100);
    }

    @OnClick(R.id.submit_tv)
    public void onViewClicked() {
        // The dialog is dismissed first, then onCancel runs if a listener is set.
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public interface CancelListener {
        void onCancel();
    }
}
