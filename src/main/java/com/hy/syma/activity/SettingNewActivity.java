/*
 * Shows a help menu in which each tapped entry opens a PDF viewer activity with a file path and a
 * title, or opens the video list, and the back image calls onBackPressed. The manual and safety
 * entries choose a German PDF when the saved locale's language is "de" and a default PDF
 * otherwise.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;

public class SettingNewActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.contact_us)
    TextView contactUs;

    @OnClick({R.id.back_img, R.id.help_manual, R.id.help_video,R.id.quick_start,R.id.safe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quick_start: {
                //查看快速指南
                Intent it = new Intent(this, ShowPDFActivity.class);
                // The path is getFilesDir() + "/help/" + file name, so it points into a help
                // folder in app-private storage.
                it.putExtra("fileName", getFilesDir().toString() + "/help/" + "F11 mini快速指南.pdf");
                it.putExtra("title",getString(R.string.quick_start));
                startActivity(it);
            }
            break;
            case R.id.help_manual: {
                //查看说明书
                Intent it = new Intent(this, ShowPDFActivity.class);
                // language is set in onCreate, before any click can arrive; every language other
                // than "de" gets the default manual.
                if (language.equals("de")){
                    it.putExtra("fileName", getFilesDir().toString() + "/help/" + "F11 mini说明书德语版.pdf");
                }else{
                    it.putExtra("fileName", getFilesDir().toString() + "/help/" + "F11MINI-A6-9月26日.pdf");
                }
                it.putExtra("title", getString(R.string.help_manual));
                startActivity(it);
            }
            break;
            case R.id.help_video: {
                //查看视频
                Intent it = new Intent(this, VideoListActivity.class);
                startActivity(it);
            }
            break;
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.safe: {
                //查看安全及免责声明
                Intent it = new Intent(this, ShowPDFActivity.class);
                if (language.equals("de")){
                it.putExtra("fileName", getFilesDir().toString() + "/help/" + "F11 mini快速指南-免责德语版.pdf");
                }else{
                    it.putExtra("fileName", getFilesDir().toString() + "/help/" + "F11MINI-A6快速指南+安全免责-9月26日.pdf");
                }
                it.putExtra("title", getString(R.string.safe_));
                startActivity(it);
            }
            break;
        }
    }

    /**
     * Language code of the locale saved in AppPreferences, read once in onCreate and used to
     * choose between the German and default PDFs.
     */
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_setting);
        ButterKnife.bind(this);
        language= AppPreferences.getLocale(this).getLanguage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
