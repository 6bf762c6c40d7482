/*
 * Callbacks for position, reset, flags, battery and height packets, parameter changes, raw bytes
 * and command acknowledgements.
 */
package com.hy.syma.callback2;

public interface FlyEventListener {
    void onPosition(int posX, int posY, int posZ);

    void onReset();

    void onFlags(boolean gyro, boolean acc, int[] vel);

    void onPacket(int battery, int height, byte[] bytes);

    void onParamChanged(int param);

    void onRawBytes(byte[] bytes);

    void onCommandAck(int command);
}
