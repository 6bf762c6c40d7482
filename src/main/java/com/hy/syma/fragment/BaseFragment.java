/*
 * Base fragment that keeps the host as a BaseActivity when it is one. Once the activity is
 * created, it builds a ConfirmDialogManager on the child fragment manager and hooks this fragment
 * up as its listener source. The manager's listener holder is cleared, read and saved through
 * presenter.listener, so those methods depend on onActivityCreated having run; before that,
 * presenter is null.
 */
package com.hy.syma.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hy.syma.activity.BaseActivity;
import com.hy.syma.dialog.BaseDialogFragment;
import com.hy.syma.dialog.ConfirmDialogManager;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity activity;
    protected ConfirmDialogManager presenter;

    public void detachPresenter() {
        presenter.listener.setListener(null);
    }

    public BaseDialogFragment.DialogListener currentState() {
        return presenter.listener.getListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new ConfirmDialogManager(getChildFragmentManager(), savedInstanceState);
        presenter.attachListenerFrom(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Any other kind of host leaves activity null.
        if (activity instanceof BaseActivity) {
            this.activity = (BaseActivity) activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.listener.saveState(outState);
    }
}
