package com.hy.syma.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;

import zendesk.support.requestlist.RequestListActivity;

/*
 * support 页面
 */
public class SupportActivity extends Activity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.support_layout)
    ConstraintLayout supportLayout;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.red_ball)
    TextView redBall;
    @BindView(R.id.report_layout)
    ConstraintLayout reportLayout;

    private MessageReceiver messageReceiver;

    /**
     * Every id listed here must also have a case in the switch. SupportActivity_ViewBinding
     * attaches the listeners.
     */
    @OnClick({R.id.back_img, R.id.support_layout, R.id.report_layout, R.id.replacement_layout,
            R.id.extend_warranty_layout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;

            case R.id.support_layout:
                RequestListActivity.builder().show(SupportActivity.this);
                break;

            case R.id.report_layout:
                startActivity(new Intent(this, ReportActivity.class));
                break;

            case R.id.replacement_layout:
                Intent intent = new Intent(this, GetGiftActivity.class);
                // Passes a string resource id rather than the text, so GetGiftActivity reads it as
                // an int.
                intent.putExtra("typeNameId", R.string.rapid_replacement);
                startActivity(intent);
                break;

            case R.id.extend_warranty_layout:
                startActivity(new Intent(this, ExtendWarrantyActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);
        // The badge starts from the count passed in. Zero or a missing extra hides it.
        int messageCount = getIntent().getIntExtra("messageCount",0);
        if(messageCount > 0){
            redBall.setText(String.valueOf(messageCount));
            redBall.setVisibility(View.VISIBLE);
        }else{
            redBall.setVisibility(View.GONE);
        }
        // Registered once per instance here and released in onDestroy. The two must stay paired,
        // or unregisterReceiver throws.
        registerMessageReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(messageReceiver);//注销自定的广播
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // SCREEN_ON broadcasts carry no count and leave the badge as it is.
            if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                return;
            }
            int messageCount = intent.getIntExtra("UnreadMessageCount", 0);
            showMessageCount(messageCount);
        }
    }

    private void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + ".UnreadMessageCount");
        // SCREEN_ON is only delivered to receivers registered in code, like this one.
        filter.addAction("android.intent.action.SCREEN_ON");
        registerReceiver(messageReceiver, filter);
    }


    /**
     * Updates the badge and alerts only when the count rises. Example: badge 2 with new count 3
     * plays the notification sound and vibrates. New count 2 again does nothing. New count 1 just
     * relabels the badge.
     */
    private void showMessageCount(int messageCount) {
        // Touches views, so the work is posted to the UI thread.
        runOnUiThread(() -> {
            Log.d("showMessageCount", "showMessageCount: " + messageCount);
            if (messageCount > 0) {
                int redBallCount = Integer.parseInt(redBall.getText().toString());
                if (redBallCount != messageCount) {
                    boolean isVibrator = messageCount > redBallCount;
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                    redBall.setVisibility(View.VISIBLE);
                    redBall.setText(String.valueOf(messageCount));

                    // 播放默认通知音
                    if (isVibrator) {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                        r.play();
                        if (vibrator != null && vibrator.hasVibrator()) {
                            // The pattern waits 10 ms, then vibrates 60 ms. -1 plays it once
                            // without repeating.
                            vibrator.vibrate(new long[]{10, 60}, -1);
                        }

                    }
                }
            } else {
                redBall.setText(String.valueOf(messageCount));
                redBall.setVisibility(View.GONE);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
