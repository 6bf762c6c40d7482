/*
 * Shows a circular progress dialog that moves the indicator forward by 10 every 200 ms while the
 * fragment is resumed. The loop has no end condition: it runs until onPause or resetProgressViews
 * removes the pending messages. onCreateView binds the shared calibrate-progress layout, applies
 * the window style, shows the inherited title in bottomTv and starts progress at 0. showMessage
 * and resetProgressViews work on the bound views, so they only work between onCreateView and
 * onDestroyView.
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
import com.hy.syma.dialog.BaseDialogFragment;

public class ProgressDialogFragment extends BaseDialogFragment {

    public ProgressDialogFragment() {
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

    /**
     * Takes a string resource id and writes it to bottomTv while that view is visible, otherwise
     * to contentTv. After resetProgressViews, messages therefore go to contentTv.
     */
    public void showMessage(int messageRes) {
        if (bottomTv.getVisibility() == View.VISIBLE) {
            bottomTv.setText(messageRes);
        } else {
            contentTv.setText(messageRes);
        }
    }

    /**
     * Stops the pending ticks and switches the dialog to text only. A later onResume still posts a
     * new tick, which updates the now invisible indicator.
     */
    public void resetProgressViews() {
        progressHandler.removeCallbacksAndMessages(null);
        progressView.setVisibility(View.INVISIBLE);
        bottomTv.setVisibility(View.INVISIBLE);
        contentTv.setVisibility(View.VISIBLE);
    }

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
        progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        progressView.resumeAnimation();
        progressHandler.sendEmptyMessageDelayed(0, 100);
    }

    /*发送进度数据;*/
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Progress grows in steps of 10 only while it is below the maximum. Once it is no
                // longer below, the value is left as it is.
                if (progressView.getProgress() < progressView.getMaxProgress()) {
                    progressView.setProgress(progressView.getProgress() + 10f);
                }
                // The tick is rescheduled every time, including after the maximum is reached, so
                // removing the messages is the only way to stop the loop.
                sendEmptyMessageDelayed(0, 200);
            }
        }
    };

}
