/*
 * Base for full-screen dialog fragments that read a title and cancelable flag from their arguments
 * and hand a DialogListener to subclasses once. The listener comes from the parent BaseFragment,
 * or else from the host BaseActivity. onCreate applies the arguments and onResume delivers the
 * listener on first resume. onStart removes the background dim, and onDestroy notifies the same
 * source, parent fragment first.
 */
package com.hy.syma.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.hy.syma.activity.BaseActivity;
import com.hy.syma.fragment.BaseFragment;

public class BaseDialogFragment extends DialogFragment {
    protected String title;
    protected boolean cancelable = true;
    /**
     * Set on the first onResume so the listener lookup runs once per instance; as a plain field it
     * starts false again in a recreated fragment.
     */
    protected boolean hasShown;


    /**
     * Stays null when the host is not a BaseActivity, so every use checks for null.
     */
    protected BaseActivity activity;

    /**
     * Declares no methods; it only marks the type that parents, activities and ListenerHolder pass
     * around.
     */
    public interface DialogListener {

    }

    /**
     * If a bundle is present without the cancelable key, the default true is kept.
     */
    protected void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.getInt("extra_dialog_id");
        title = bundle.getString("extra_dialog_title_key");
        cancelable = bundle.getBoolean("extra_dialog_cancelable", cancelable);
        bundle.getBoolean("extra_dialog_is_custom");
    }

    /**
     * Must run before the dialog gets its content, since Window.requestFeature throws once content
     * is set.
     */
    public void applyWindowStyle() {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP
                | Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() instanceof BaseActivity) {
            this.activity =  ((BaseActivity) getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
        // Runs after readArguments so a cancelable flag from the arguments takes effect.
        setCancelable(cancelable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog with a BaseFragment parent reports only to that parent; the activity is reached
        // only when there is none.
        if (getParentFragment() instanceof BaseFragment) {
            ((BaseFragment) getParentFragment()).detachPresenter();
        } else {
            if (activity != null) {
                activity.clearDialogListener();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasShown) {
            hasShown = true;
            BaseDialogFragment.DialogListener listener = null;
            if (getParentFragment() instanceof BaseFragment) {
                listener = ((BaseFragment) getParentFragment()).currentState();
            } else {
                if (activity != null) {
                    listener = activity.getDialogListener();
                }
            }
            if (listener != null) {
                onDialogListenerReady(listener);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Done in onStart because the dialog and its window exist by then; zero leaves what is
        // behind fully visible.
        params.dimAmount = 0;
        window.setAttributes(params);
    }

    /**
     * Hook for subclasses, called at most once per instance and only with a non-null listener; the
     * default does nothing.
     */
    protected void onDialogListenerReady(BaseDialogFragment.DialogListener listener) {
    }

    /**
     * For the number fields' watchers: text that does not fit in an int counts as above every
     * bound.
     */
    protected static int parseValue(String text) {
        try {
            // Null and empty text also throw NumberFormatException, so both give
            // Integer.MAX_VALUE, as does "3000000000".
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
