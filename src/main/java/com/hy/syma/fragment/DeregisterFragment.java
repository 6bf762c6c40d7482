/*
 * Shows a confirmation dialog with cancel and submit buttons from the dialog_deregister layout.
 * ButterKnife wires the two buttons in onCreateView and releases them in onDestroyView. Callers
 * supply a SubmitListener through setListener to learn about a submit.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.dialog.BaseDialogFragment;

public class DeregisterFragment extends BaseDialogFragment {

    private SubmitListener listener;
    Unbinder unbinder;

    /**
     * Without a listener, both buttons only dismiss the dialog.
     */
    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_deregister, container, false);
        // No view fields are bound here; the binding only attaches the two click handlers.
        unbinder = ButterKnife.bind(this, view);
        applyWindowStyle();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the click listeners; a second unbind would throw IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.cancel_tv, R.id.submit_tv})
    public void onViewClicked(View view) {
        // Cancel just dismisses; submit calls onSubmit first, when a listener is set, and then
        // dismisses.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    break;
                case R.id.submit_tv:
                    listener.onSubmit();
                    break;
            }
        }
        // Runs for both buttons and whether or not a listener is set.
        dismiss();
    }

    public interface SubmitListener {
        void onSubmit();
    }
}
