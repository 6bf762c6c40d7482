/*
 * Shows a text file whose path arrives in the file_path intent extra, with a button that shares
 * it. onCreate reads the path first, because initViews builds a File from it; a missing extra
 * makes new File(null) throw NullPointerException. initViews binds the views and, only when the
 * file exists, shows its name as the title and calls readFileContent to fill the text view. The
 * back row and the share image both go through onClick.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.util.FileShareHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShowLogActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleTv;
    private TextView contentTv;
    private ImageView shareImg;

    private String filePath;

    private void loadFilePath() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra("file_path");
    }

    private void readFileContent() {
        try {
            // Bytes are decoded as GB2312 one character at a time and gathered into one buffer, so
            // the view is updated once, after the whole file is read.
            String encoding = "GB2312";
            File file = new File(filePath);
            StringBuffer contentStringBuffer = new StringBuffer();
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis, encoding);
            BufferedReader br = new BufferedReader(isr);
            int ch = 0;
            // read returns -1 only at end of stream, so every other value, including 0, is
            // appended as a character.
            while ((ch = br.read()) > -1) {
                contentStringBuffer.append((char) ch);
            }
            br.close();
            // An IOException at any earlier step jumps to the empty catch, leaving the text view
            // as the layout set it.
            contentTv.setText(contentStringBuffer.toString());
        } catch (IOException e) {
        }
    }

    private void initViews() {
        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        titleTv = findViewById(R.id.pdf_title);
        contentTv = findViewById(R.id.tv);
        shareImg = findViewById(R.id.share_img);
        shareImg.setOnClickListener(this);
        File file = new File(filePath);
        // When the file is absent, the title and text keep their layout values, but sharing still
        // passes the same path.
        if (file.exists()) {
            titleTv.setText(file.getName());
            readFileContent();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            onBackPressed();
        } else if (v == shareImg) {
            FileShareHelper.shareFile(this, new File(filePath), "share");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        loadFilePath();
        initViews();
        AppPreferences.getInstance(this);
    }
}
