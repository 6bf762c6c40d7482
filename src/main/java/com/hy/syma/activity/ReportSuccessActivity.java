/*
 * Shows the screen that follows a sent report; tapping the check text opens the support request
 * list and closes this screen.
 */
package com.hy.syma.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;

import zendesk.support.requestlist.RequestListActivity;

public class ReportSuccessActivity extends Activity {
    @BindView(R.id.check_tv)
    TextView checkTv;

    /**
     * Finishing after show means going back from the request list skips this screen.
     */
    @OnClick(R.id.check_tv)
    public void onClick() {
        RequestListActivity.builder().show(this);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_success);
        // Bind after setContentView, since binding looks views up in the layout that was just set.
        ButterKnife.bind(this);


    }


}
