/*
 * Shows a start tips screen whose three controls ButterKnife connects to onClick once the layout
 * is set. Back returns to the previous screen. Skip opens StartVideoTipsActivity and start opens
 * PlayVideoHelpActivity, and both of those finish this screen so Back does not return to it.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;

public class StartTipsActivity extends BaseActivity {


    @OnClick({R.id.back_img, R.id.skip_tv, R.id.start_tv})
    public void onClick(View view) {
        // Cases match the ids listed in @OnClick; a click from any other view falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.skip_tv:
                startActivity(new Intent(this, StartVideoTipsActivity.class));
                finish();
                break;
            case R.id.start_tv:
                startActivity(new Intent(this, PlayVideoHelpActivity.class));
                finish();
                break;
        }
    }

    @BindView(R.id.skip_tv)
    TextView skipTv;
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.back_img)
    LinearLayout backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_tips);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }
}
