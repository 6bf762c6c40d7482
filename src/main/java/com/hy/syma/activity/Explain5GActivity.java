/*
 * Shows a static explanation screen whose only control is the back icon. Tapping it returns
 * through onBackPressed, and, like every click here, plays the button sound loaded in onCreate.
 */
package com.hy.syma.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.SoundPlayer;

/**
 * 5G说明介绍
 */
public class Explain5GActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_5g);
        ButterKnife.bind(this);

        // soundPoolHelper comes from BaseActivity; it is loaded here so the click handler can play
        // it.
        soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
        soundPoolHelper.loadSounds();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.iv_back){
            onBackPressed();
        }
        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
    }
}
