/*
 * Shows either the privacy policy or the user notice in a full-screen window with no title. The
 * choice depends on the "policy_title" extra. The content box is sized to part of the screen.
 * Agree closes the screen, and the other button exits the whole app through the application
 * object.
 */
package com.hy.syma.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hy.f11_mini.R;
import com.hy.syma.HyApplication;

/**
 * @description 隐私政策与用户须知页面
 */

public class PolicyActivity extends Activity {
    private TextView titleTv,contentTv,agreeTv,noTv;
    private String policyTitle;

    private void initViews(){
        titleTv=findViewById(R.id.policy_title);
        contentTv=findViewById(R.id.policy_content);
        // Sizes the text box to 3/5 of the display width and 4/5 of its height. Example: a
        // 1920×1080 display gives 1152×864.
        int textWidth=getWindowManager().getDefaultDisplay().getWidth()*3/5;
        int textHeight=getWindowManager().getDefaultDisplay().getHeight()*4/5;

        ViewGroup.LayoutParams layoutParams=contentTv.getLayoutParams();
        layoutParams.width=textWidth;
        layoutParams.height=textHeight;
        contentTv.setLayoutParams(layoutParams);
        agreeTv=findViewById(R.id.policy_agree);
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing only closes this screen and returns to the one below it.
                finish();
            }
        });
        noTv=findViewById(R.id.policy_no);
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining exits the whole app, not just this screen.
                HyApplication.getInstance().exitApp();
            }
        });

    }
     @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window do not close it, so the user has to choose agree or decline.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_policy);
        initViews();

        Intent intent=getIntent();
        policyTitle=intent.getStringExtra("policy_title");
        // The extra must be present, or this call throws. It is compared ignoring case with the
        // two known titles. Any other value leaves the layout's default text in place.
        if(policyTitle.equalsIgnoreCase(getString(R.string.policy_privacy_title))){
            titleTv.setText(policyTitle);
            contentTv.setText(getString(R.string.policy_privacy_text));
        }else if(policyTitle.equalsIgnoreCase(getString(R.string.user_notice_title))){
            titleTv.setText(policyTitle);
            contentTv.setText(getString(R.string.user_notice_text));
        }
    }
}
