/*
 * Shows a GalleryDialogFragment under the tag "confirm" and keeps its callback in a
 * ListenerHolder, which the constructor restores from saved state and attachListenerFrom refills
 * after recreation.
 */
package com.hy.syma.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hy.syma.fragment.GalleryDialogFragment;

public class ConfirmDialogManager {
    public ListenerHolder listener = new ListenerHolder();
    private FragmentManager fragmentManager;

    public ConfirmDialogManager(FragmentManager fragmentManager, Bundle savedInstanceState) {
        this.fragmentManager = fragmentManager;
        listener.restoreState(savedInstanceState);
    }

    public void attachListenerFrom(Object obj) {
        listener.scanForListener(obj);
    }

    public void showConfirmDialog(Bundle args, GalleryDialogFragment.DialogCallback callback) {
        String TAG_CONFIRM = "confirm";
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(
                TAG_CONFIRM);
        // A dialog already under this tag is removed first, so only one confirm dialog stays
        // attached.
        if (fragment != null) {
            ft.remove(fragment);
            ft.commit();
        }
        listener.setListener(callback);
        GalleryDialogFragment dialog = GalleryDialogFragment.newInstance();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG_CONFIRM);
        // Runs the show, and any removal commit, at once so the dialog is in the manager when this
        // returns.
        fragmentManager.executePendingTransactions();
    }
}
