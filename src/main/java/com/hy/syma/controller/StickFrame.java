package com.hy.syma.controller;

public class StickFrame {
    private int throttle;
    private int yaw;
    private int pitch;
    private int roll;

    public StickFrame() {
    }

    public byte[] toBytes() {
        byte[] packet = new byte[4];
        packet[0] = (byte) this.throttle;
        packet[1] = (byte) this.yaw;
        packet[2] = (byte) this.pitch;
        packet[3] = (byte) this.roll;
        return packet;
    }

    public int getThrottle() {
        return this.throttle;
    }

    public int getRoll() {
        return this.roll;
    }

    public int getPitch() {
        return this.pitch;
    }

    public int getYaw() {
        return this.yaw;
    }

    public void setRoll(int roll) {
        this.roll = roll;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setYaw(int yaw) {
        this.yaw = yaw;
    }

    public void setThrottle(int throttle) {
        this.throttle = throttle;
    }
}
