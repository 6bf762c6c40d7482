/*
 * Shows an inflated layout as a centered dialog and reports clicks on chosen child views to a
 * ButtonClickListener. create() inflates the layout at once and stores the view ids in the
 * arguments. onCreate reads the ids back, and onCreateView styles the window, binds this fragment
 * as click listener to each id and returns the already inflated view. Because the content view
 * exists from create() on, setText2, setVisibility2 and findView work before showDialog(). The
 * back key is consumed, so the dialog closes only through dismiss().
 */
package com.hy.syma.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.hy.f11_mini.R;

public class ButtonDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private Context context;
    private View contentView;
    private int[] viewIds;
    private ButtonClickListener listener;
    private boolean dismissOnClick = false;


    /**
     * Ids with no matching view in the layout are skipped, so listing an absent id has no effect.
     */
    private void bindClickIds(int[] ids) {
        viewIds = ids;
        for (int id : viewIds) {
            if (contentView != null && contentView.findViewById(id) != null)
                contentView.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Runs from onCreateView, when getDialog() exists. Clicks are bound here and not in create()
     * because viewIds is only read back from the arguments in onCreate.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.UniversalDialong;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);


        if (viewIds != null && viewIds.length > 0) {
            bindClickIds(viewIds);
        }
        getDialog().setOnKeyListener(this);
    }

    /**
     * The context is kept for showDialog(), which casts it to Activity, so it must be an Activity
     * for that call to work.
     */
    public static ButtonDialogFragment create(Context context, @LayoutRes int resLayout, int[] ids) {
        ButtonDialogFragment f = new ButtonDialogFragment();
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.Translucent_Origin);
        Bundle bundle = new Bundle();
        bundle.putIntArray("ids", ids);
        f.setArguments(bundle);
        f.contentView = View.inflate(context, resLayout, null);
        f.context = context;
        return f;
    }

    /**
     * Returns null when the layout has no view with that id.
     */
    public View findView(@IdRes int id) {
        View view = null;
        if (contentView != null) {
            view = contentView.findViewById(id);
        }
        return view;
    }

    public ButtonDialogFragment setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * text的View
     */
    public ButtonDialogFragment setText2(CharSequence data, @IdRes int viewId) {
        // A view that is missing or is not a TextView is ignored without error. Returning this
        // allows chained calls.
        if (contentView != null
                && contentView.findViewById(viewId) instanceof TextView) {
            ((TextView) contentView.findViewById(viewId)).setText(data);
        }
        return this;
    }

    /**
     * text的View
     */
    public ButtonDialogFragment setVisibility2(int visibility, @IdRes int viewId) {
        if (contentView != null
                && contentView.findViewById(viewId) instanceof TextView) {
            ((TextView) contentView.findViewById(viewId)).setVisibility(visibility);
        }
        return this;
    }

    /**
     * Uses the framework fragment manager of the stored Activity, with the tag "fix_type".
     */
    public void showDialog() {
        show(((Activity) context).getFragmentManager(), "fix_type");
    }


    @Override
    public final void onClick(View v) {
        // The clicked view's id is passed on so one callback can tell the bound views apart.
        if (listener != null) {
            int id = v.getId();
            listener.onButtonClick(v, id, this);
        }

        if (dismissOnClick) dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            viewIds = bundle.getIntArray("ids");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupWindow();
        return contentView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so it never cancels the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }


    /**
     * Called for each click on a bound view, with the dialog itself so the handler can dismiss it.
     */
    public interface ButtonClickListener {
        void onButtonClick(View view, int id, ButtonDialogFragment dfragment);
    }
}
