/*
 * Opens the confirm dialog twice through ConfirmDialogManager in a fully set-up BaseActivity, then
 * counts the fragments tagged "confirm".
 */
package com.hy.syma.dialog;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hy.syma.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The confirm dialog is kept single: a new one replaces the one still open. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogManagerTest {

    @Test
    public void aSecondConfirmReplacesTheFirst() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ConfirmDialogManager manager = new ConfirmDialogManager(activity.getSupportFragmentManager(), null);
        Bundle args = new Bundle();
        args.putString("extra_dialog_title_key", "Delete?");
        manager.showConfirmDialog(args, null);
        // No looper step runs between the two calls, so the replacement must hold even while the
        // first dialog's transaction is still in flight.
        manager.showConfirmDialog(args, null);
        int confirms = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if ("confirm".equals(f.getTag())) {
                confirms++;
            }
        }
        // Two fragments here would mean the earlier dialog was left in place.
        assertEquals(1, confirms);
    }
}
