/*
 * Every screen derived from here gets its base context wrapped by LocaleContextWrapper before
 * anything is inflated, and a ConfirmDialogManager built from the saved state in onCreate. The
 * manager's listener holder is written back in onSaveInstanceState, and subclasses reach or clear
 * the current dialog listener through getDialogListener and clearDialogListener.
 */
package com.hy.syma.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.dialog.BaseDialogFragment;
import com.hy.syma.dialog.ConfirmDialogManager;
import com.hy.syma.locale.LocaleContextWrapper;

/**
 * Superclass of the app's screens: applies the stored language and
 * keeps the confirm dialog's listener across recreation.
 */
public class BaseActivity extends AppCompatActivity {
    protected SoundPlayer soundPoolHelper;
    protected ConfirmDialogManager mDialogFactory;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrapContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate from savedInstanceState, which is null on a first start, and
        // bound to this activity straight after.
        mDialogFactory = new ConfirmDialogManager(getSupportFragmentManager(), savedInstanceState);
        mDialogFactory.attachListenerFrom(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mDialogFactory is set in onCreate, which always runs before this call.
        mDialogFactory.listener.saveState(outState);
    }

    public BaseDialogFragment.DialogListener getDialogListener() {
        return mDialogFactory.listener.getListener();
    }

    public void clearDialogListener() {
        mDialogFactory.listener.setListener(null);
    }
}
