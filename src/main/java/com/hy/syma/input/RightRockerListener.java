/*
 * Turns right stick events into roll and pitch channels on the activity's send info and sends a
 * command after each event; id 1 centers both channels at 128 and clears the hold tracking. While
 * the activity shows MV, x is held at center, y cannot rise above center and sensitivity is 0.6.
 * Holding the stick below center for 700 ms or more clears the MV and filter flags and calls
 * onModeReset. With the filter also shown, pitch is set to a raw 40 and sent without scaling.
 */
package com.hy.syma.input;

import com.hy.syma.activity.MainActivity;

public class RightRockerListener implements RockerListener {
    private float sensitivity = 1;
    private MainActivity activity;
    /**
     * lastTime marks when the stick first went below center; lastPitch is the previous y, starting
     * at center.
     */
    private long lastTime;
    private long elapsedTime = 0;
    private float lastPitch = 128;

    public RightRockerListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Same curve as the left stick, but it reads the sensitivity field, so the value set in MV
     * mode, or 0.4 after a reset, stays in effect for later events until MV mode sets 0.6 again;
     * at 0.6 a y of 0 gives 51.
     */
    private int scaleChannel(float c) {
        if (c > 128) {
            c = (c - 196.0f) * 128.0f * sensitivity / 60.0f + 128.0f;
        } else if (c < 128) {
            c = 128.0f - (60.0f - c) * 128.0f * sensitivity / 60.0f;
        }
        return (int) c;
    }

    @Override
    public void onStick(int ID, float x, float y) {
        if (ID == 1) {//stop
            activity.getSendInfo().setRoll(128);
            activity.getSendInfo().setPitch(128);
            elapsedTime = 0;
            lastPitch = 128;
        } else {
            if (activity.isShowingMv) {
                if (activity.isShowingFilter) {
                    // Returns before the roll channel or the hold tracking is touched.
                    activity.getSendInfo().setPitch(40);
                    activity.sendCommand();
                    return;
                }
                sensitivity = 0.6f;

                if (y > 128) {
                    y = 128;
                }
                //左右调整无效
                if (x != 128) {
                    x = 128;
                }
                //down
                if (lastPitch >= 128 && y < 128) {
                    lastTime = System.currentTimeMillis();
                } else if (lastPitch < 128) {
                    long time = System.currentTimeMillis();
                    elapsedTime = time - lastTime;
                    if (elapsedTime >= 700) {
                        elapsedTime = 0;
                        sensitivity = 0.4f;
                        activity.isShowingMv = false;
                        activity.isShowingFilter = false;
                        activity.onModeReset();
                    }
                }
                lastPitch = y;
            }
            // After a reset the current event is still scaled, now with sensitivity 0.4, and sent.
            activity.getSendInfo().setRoll(scaleChannel(x));
            activity.getSendInfo().setPitch(scaleChannel(y));
        }
        activity.sendCommand();
    }
}
