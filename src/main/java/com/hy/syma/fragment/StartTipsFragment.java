/*
 * Shows a start-tips dialog whose close button plays the shared button sound, notifies an optional
 * close listener and then dismisses the dialog. The base class hands over its dialog listener
 * through onDialogListenerReady, and the fragment keeps it only when it implements
 * OnCloseListener. onCreateView inflates the layout, binds the clicks, applies the base window
 * style and loads the sounds, and onDestroyView releases the bindings.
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
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.dialog.BaseDialogFragment;

public class StartTipsFragment extends BaseDialogFragment {
    private OnCloseListener listener;

    private SoundPlayer droneManager;

    @Override
    protected void onDialogListenerReady(DialogListener listener) {
        super.onDialogListenerReady(listener);
        // A listener that does not implement OnCloseListener is stored as null, so a close tap
        // then only plays the sound and dismisses.
        this.listener = listener instanceof OnCloseListener ? (OnCloseListener) listener : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_start_tips, container, false);
        unbinder = ButterKnife.bind(this, view);

        applyWindowStyle();

        droneManager = SoundPlayer.getInstance(getContext());
        droneManager.loadSounds();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    Unbinder unbinder;

    @OnClick({R.id.tips_closs_btn, R.id.constraint_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps on the root layout are bound to this method but take no action.
            case R.id.constraint_layout:
                break;
            case R.id.tips_closs_btn:
                this.droneManager.play(this.droneManager.buttonSoundId);
                if (listener != null) {
                    listener.onCloseClicked();
                }
                dismiss();
                break;
        }
    }

    public interface OnCloseListener extends DialogListener {

        public void onCloseClicked();
    }
}
