/*
 * Two-button confirmation dialog that shows the base dialog's title text in content_tv. Either
 * button dismisses the dialog and then notifies a DialogCallback. That callback exists only if the
 * listener handed over by BaseDialogFragment implements the interface.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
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
import com.hy.syma.dialog.BaseDialogFragment;

public class GalleryDialogFragment extends BaseDialogFragment {
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    Unbinder binding;
    private DialogCallback callback;

    public static GalleryDialogFragment newInstance() {
        GalleryDialogFragment dialog = new GalleryDialogFragment();
        return dialog;
    }

    @Override
    protected void onDialogListenerReady(DialogListener listener) {
        super.onDialogListenerReady(listener);
        if (listener instanceof DialogCallback) {
            callback = (DialogCallback) listener;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_custom_delect, container, false);
        binding = ButterKnife.bind(this, root);
        applyWindowStyle();
        // title is read once when the view is built, so a later change is not shown until the view
        // is created again.
        contentTv.setText(this.title);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @OnClick({R.id.cancel_tv, R.id.submit_tv})
    public void onViewClicked(View view) {
        // Each branch dismisses first and then calls back, so the callback runs with the dialog
        // already closing.
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.submit_tv:
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
        }
    }

    /**
     * Listener contract for the two buttons: onCancel for cancel_tv and onConfirm for submit_tv.
     */
    public interface DialogCallback extends DialogListener {
        void onCancel();

        void onConfirm();
    }
}
