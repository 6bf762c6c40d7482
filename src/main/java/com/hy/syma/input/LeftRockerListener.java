/*
 * Turns left stick events into yaw and throttle channel values on the activity's send info, then
 * sends a command after each event. Event id 1 puts both channels back at the center value 128.
 */
package com.hy.syma.input;

import android.util.Log;

import com.hy.syma.activity.MainActivity;

public class LeftRockerListener implements RockerListener {
    private MainActivity activity;
    private float sensitivity = 1.0f;
    public LeftRockerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStick(int ID, float x, float y) {
        if (ID == 1) {
            activity.getSendInfo().setYaw(128);
            activity.getSendInfo().setAccelerate(128);
        } else {
            activity.getSendInfo().setYaw(scaleChannel(x, sensitivity));
            activity.getSendInfo().setAccelerate(scaleChannel(y, 1f));
        }
        Log.i("RockerLeftMoveListener", "rollLeftImg  x:" + x + "/y:" + y + " ch_x:" + scaleChannel(x, sensitivity) + " ch_y:" + scaleChannel(y, 1));
        activity.sendCommand();
    }
    /**
     * With coe 1: 256 gives 256, 196 gives 128, 128 is left as is, 60 gives 128 and 0 gives 0. The
     * cast to int drops any fraction.
     */
    private int scaleChannel(float c, float coe) {
    	if (c > 128) {
            c = (c - 196.0f) * 128.0f * coe / 60.0f + 128.0f;
        } else if (c < 128) {
            c = 128.0f - (60.0f - c) * 128.0f * coe / 60.0f;
        }
        return (int) c;
    }
}
