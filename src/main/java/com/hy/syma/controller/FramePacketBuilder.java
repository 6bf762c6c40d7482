/*
 * Packs a StickFrame header and seven extra values into an 11-byte frame. Bytes 0 to 3 are the
 * header's throttle, yaw, pitch and roll, and bytes 4 to 10 are the values set through the
 * byteNValue setters, each cut to its low 8 bits.
 */
package com.hy.syma.controller;

public class FramePacketBuilder {
    /**
     * Held by reference, so changes made to the StickFrame after setHeader show up in the next
     * toBytes.
     */
    private StickFrame header;
    private int byte4Value;  // 成员变量
    private int byte5Value;
    private int byte6Value;
    private int byte7Value;
    private int byte8Value;
    private int byte9Value;
    private int byte10Value;

    /**
     * setHeader must be called first, or the header reads throw NullPointerException. Byte values
     * never set stay 0, and an int of 300 ends up as 44 after the byte cast.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[11];

        bytes[0] = (byte) header.getThrottle();
        bytes[1] = (byte) header.getYaw();
        bytes[2] = (byte) header.getPitch();
        bytes[3] = (byte) header.getRoll();

        bytes[4] = (byte) byte4Value;
        bytes[5] = (byte) byte5Value;
        bytes[6] = (byte) byte6Value;
        bytes[7] = (byte) byte7Value;
        bytes[8] = (byte) byte8Value;
        bytes[9] = (byte) byte9Value;
        bytes[10] = (byte) byte10Value;

        return bytes;
    }

    public int getByte10Value() {
        return byte10Value;
    }

    public int getByte8Value() {
        return byte8Value;
    }

    public int getByte9Value() {
        return byte9Value;
    }

    public StickFrame getHeader() {
        return header;
    }

    public int getByte5Value() {
        return byte5Value;
    }

    public int getByte4Value() {
        return byte4Value;
    }

    public int getByte6Value() {
        return byte6Value;
    }

    public int getByte7Value() {
        return byte7Value;
    }

    public void setByte10Value(int byte10Value) {
        this.byte10Value = byte10Value;
    }

    public void setByte8Value(int byte8Value) {
        this.byte8Value = byte8Value;
    }

    public void setByte9Value(int byte9Value) {
        this.byte9Value = byte9Value;
    }

    public void setHeader(StickFrame header) {
        this.header = header;
    }

    public void setByte5Value(int byte5Value) {
        this.byte5Value = byte5Value;
    }

    public void setByte4Value(int byte4Value) {
        this.byte4Value = byte4Value;
    }

    public void setByte6Value(int byte6Value) {
        this.byte6Value = byte6Value;
    }

    public void setByte7Value(int byte7Value) {
        this.byte7Value = byte7Value;
    }
}
