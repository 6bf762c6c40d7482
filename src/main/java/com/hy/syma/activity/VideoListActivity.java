/*
 * Shows a screen of video entries and opens each tapped entry as a web link through an implicit
 * view intent, so whichever installed app handles that kind of link plays it. The locale language
 * is read once when the screen is created, and it only decides which link the first entry opens.
 * Clicks arrive through the generated binding class, which sends each of the four registered views
 * to onClick.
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

public class VideoListActivity extends BaseActivity {

    /**
     * Language code of the app's saved locale, set in onCreate; onClick reads it, so it must be
     * set before any click can arrive.
     */
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        // Read only here, so a locale change while this screen stays open has no effect until the
        // activity is created again.
        language = AppPreferences.getLocale(this).getLanguage();
    }

    @OnClick({R.id.back_img, R.id.video_layout1,R.id.video_layout2,R.id.video_layout3})
    public void onClick(View view) {
        Intent intent;
        // Branches on the clicked view's id; the binding wires only the four ids listed in the
        // annotation, so the default branch is not reached through it.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.video_layout1:
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url;
                // Only the language "de" gets a different first video; every other language,
                // including an empty one, falls through to the else link.
                if (language.equals("de")){
                    content_url = Uri.parse("https://youtu.be/9ezZZN8gKGU");
                }else {
                    content_url = Uri.parse("https://www.youtube.com/watch?v=MXOggk5C-mo");
                }
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.video_layout2:
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                content_url = Uri.parse("https://youtu.be/T-_oVyTiSdk");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.video_layout3:
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                content_url = Uri.parse("https://youtu.be/ItYlhWQzh9Y");
                intent.setData(content_url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
