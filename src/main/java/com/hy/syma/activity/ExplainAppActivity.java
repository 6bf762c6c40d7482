/*
 * Shows an explanation screen. On creation it binds the views, loads the shared sound set through
 * the inherited soundPoolHelper field, and picks a background from the stored drone version.
 * Tapping back closes the screen and plays the button sound.
 */
package com.hy.syma.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;

public class ExplainAppActivity extends BaseActivity {
    @BindView(R.id.main_layout)
    ConstraintLayout main_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_app);
        ButterKnife.bind(this);
        AppPreferences sharedConfig = AppPreferences.getInstance(this);
        soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
        soundPoolHelper.loadSounds();
        // Any drone version other than W1 replaces the layout's own background with the alternate
        // drawable.
        if (!sharedConfig.getDroneVersion().equals("W1")) {
            main_layout.setBackgroundResource(R.drawable.yaokongshuoming);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        // The sound plays after onBackPressed, so each tap is heard even as the screen closes.
        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
    }
}
