/*
 * A help screen. Tapping the background image opens a help video in an external viewer, and the
 * back image leaves the screen. The video address depends on the app's stored locale language:
 * German gets its own video, and all other languages share the second one.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;

public class VideoHelpActivity extends BaseActivity {
    /**
     * Set in onCreate from AppPreferences' locale, before any click can arrive. onClick calls
     * equals on it directly.
     */
    String language;

    @OnClick({R.id.bg_iv, R.id.back_img})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bg_iv:
                Intent intent = new Intent();
                // An ACTION_VIEW intent with a web URI lets the system pick an app that can show
                // the address.
                intent.setAction("android.intent.action.VIEW");
                Uri uri;
                if(language.equals("de")){
                    uri = Uri.parse("https://youtu.be/9ezZZN8gKGU");
                }else {
                    uri = Uri.parse("https://www.youtube.com/watch?v=MXOggk5C-mo");
                }
                intent.setData(uri);
                startActivity(intent);
                break;

            case R.id.back_img:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_help);
        ButterKnife.bind(this);
        // Read only once, so a language change made while this screen is open is not seen until
        // the activity is created again.
        language = AppPreferences.getLocale(this).getLanguage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
