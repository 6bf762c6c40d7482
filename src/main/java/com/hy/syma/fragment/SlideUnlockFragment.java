/*
 * Shows a dialog with a slide-to-unlock control plus cancel and start buttons, and reports what
 * the user does to an UnlockListener. The setters only store values. They take effect when
 * applyState runs inside onCreateView, so they must be called before the view is created. Simple
 * mode replaces the title, content and slider text with fixed strings, hides the start button and
 * its divider, and swaps the image. Cancel notifies the listener and then dismisses the dialog.
 * Start notifies the listener only, and taps on the frame do nothing.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.dialog.BaseDialogFragment;
import com.hy.syma.view.SlideUnlockView;

public class SlideUnlockFragment extends BaseDialogFragment {

    @BindView(R.id.view_dialog_slideunlock)
    SlideUnlockView slideunlock;
    Unbinder unbinder;

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.split)
    View split;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.fl_dialog)
    FrameLayout flDialog;
    @BindView(R.id.tv_slide_title)
    TextView tvSlideTitle;
    @BindView(R.id.tv_slide_context)
    TextView tvSlideContext;
    /*简单模式;*/
    private boolean simpleMode = false;
    /**
     * title2 is kept separate from the inherited title field, so applyState writes only this value
     * into tvSlideTitle.
     */
    private String title2, content;
    private UnlockListener listener;

    public SlideUnlockFragment() {
    }

    private void applyState() {
        // Simple mode calls setTitle and setContent itself, so it overwrites any title or content
        // set earlier. The null checks below then show the fixed strings.
        if (simpleMode) {
            slideunlock.setTextString(getString(R.string.dialog_slideUnlock_text1));
            setTitle(getString(R.string.dialog_slideUnlock_title1));
            setContent(getString(R.string.dialog_slideUnlock_content1));
            start.setVisibility(View.GONE);
            split.setVisibility(View.GONE);
            img.setImageResource(R.drawable.f7mini_caokong_jiangluo_pre);
        }
        if (title2 != null) {
            tvSlideTitle.setText(title2);
        }
        if (content != null) {
            tvSlideContext.setText(content);
        }
        // The listener field is read when the state changes, not when the callback is registered,
        // so a listener set later is still used.
        slideunlock.setStateChangeListenter(new SlideUnlockView.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                // state 1: slider reached the end
                if (state == SlideUnlockView.UNLOCK) {
                    if (listener != null) {
                        listener.onUnlocked();
                    }
                }
            }
        });
    }

    /**
     * Only delegates to the superclass and adds no behaviour.
     */
    @Override
    protected void onDialogListenerReady(DialogListener dialogListener) {
        super.onDialogListenerReady(dialogListener);
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }


    public void setListener(UnlockListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title2 = title;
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
                .inflate(R.layout.dialog_sildeunlock, container, false);
        unbinder = ButterKnife.bind(this, view);
        applyState();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.start, R.id.cancel, R.id.fl_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.close();
                }
                // The listener is told about the close before dismiss runs.
                dismiss();
                break;
            case R.id.start:
                if (listener != null) {
                    listener.start();
                }
                break;
            // The frame has a click handler but does nothing with it. Being clickable lets it
            // consume taps, so they do not fall through to views behind it.
            case R.id.fl_dialog:
                break;
        }
    }

    /**
     * onUnlocked fires from the slider, while close and start fire from the two buttons. The
     * fragment checks that a listener is set before each call.
     */
    public interface UnlockListener {
        void onUnlocked();

        void close();

        void start();
    }
}
