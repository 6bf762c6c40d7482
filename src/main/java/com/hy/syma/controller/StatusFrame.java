package com.hy.syma.controller;

public class StatusFrame {
    private FramePacketBuilder deviceState;
    private int auxOne;
    private int auxTwo;
    private int auxThree;
    private int auxFour;


    public byte[] toBytes() {
        byte[] packet = new byte[19];
        packet[0] = (byte) deviceState.getHeader().getThrottle();
        packet[1] = (byte) deviceState.getHeader().getYaw();
        packet[2] = (byte) deviceState.getHeader().getPitch();
        packet[3] = (byte) deviceState.getHeader().getRoll();
        packet[4] = (byte) deviceState.getByte4Value();
        packet[5] = (byte) deviceState.getByte5Value();
        packet[6] = (byte) deviceState.getByte6Value();
        packet[7] = (byte) deviceState.getByte7Value();
        packet[8] = (byte) deviceState.getByte8Value();
        packet[9] = (byte) deviceState.getByte9Value();
        packet[10] = (byte) deviceState.getByte10Value();
        packet[11] = (byte) (this.auxOne & 0xFF);
        packet[12] = (byte) ((this.auxOne >> 8) & 0xFF);
        packet[13] = (byte) (this.auxTwo & 0xFF);
        packet[14] = (byte) ((this.auxTwo >> 8) & 0xFF);
        packet[15] = (byte) (this.auxThree & 0xFF);
        packet[16] = (byte) ((this.auxThree >> 8) & 0xFF);
        packet[17] = (byte) (this.auxFour & 0xFF);
        packet[18] = (byte) ((this.auxFour >> 8) & 0xFF);
        return packet;
    }

    public void setAuxThree(int auxThree) {
        this.auxThree = auxThree;
    }

    public void setAuxFour(int auxFour) {
        this.auxFour = auxFour;
    }

    public void setDeviceState(FramePacketBuilder deviceState) {
        this.deviceState = deviceState;
    }

    public void setAuxOne(int auxOne) {
        this.auxOne = auxOne;
    }

    public void setAuxTwo(int auxTwo) {
        this.auxTwo = auxTwo;
    }
}
