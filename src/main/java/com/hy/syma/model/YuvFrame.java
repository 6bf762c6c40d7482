/*
 * Holds one planar YUV 4:2:0 frame: a full-size Y plane and quarter-size U and V planes copied
 * from one byte array, with texture id slots and ready and flipped flags. allocate must run before
 * loadFrame, because the buffers are null until then. The getters return the arrays and buffers
 * themselves.
 */
package com.hy.syma.model;

import java.nio.ByteBuffer;

public class YuvFrame {
    /**
     * Each id sits in a one-element array so writes through the returned array are seen here;
     * allocate resets each id to -1.
     */
    private int[] yTextureId = new int[1];
    private int[] uTextureId = new int[1];
    private int[] vTextureId = new int[1];
    private int[] extraTextureIdA = new int[1];
    private int[] extraTextureIdB = new int[1];
    private int[] extraTextureIdC = new int[1];
    private ByteBuffer yBuffer;
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;
    private ByteBuffer extraBufferA;
    private ByteBuffer extraBufferB;
    private ByteBuffer extraBufferC;
    private int width;
    private int height;
    private boolean ready;
    private boolean flipped;

    /**
     * Each call replaces all six buffers with new ones sized from width*height and resets the ids
     * and both flags. For 1280x720 that is 921600 bytes for Y and 230400 each for U and V.
     */
    public void allocate(int width, int height) {
        this.width = width;
        this.height = height;
        yTextureId[0] = -1;
        uTextureId[0] = -1;
        vTextureId[0] = -1;
        extraTextureIdA[0] = -1;
        extraTextureIdB[0] = -1;
        extraTextureIdC[0] = -1;
        ready = false;
        flipped = false;
        yBuffer = ByteBuffer.allocate(width * height);
        uBuffer = ByteBuffer.allocate(width * height / 4);
        vBuffer = ByteBuffer.allocate(width * height / 4);
        extraBufferA = ByteBuffer.allocate(width * height);
        extraBufferB = ByteBuffer.allocate(width * height / 4);
        extraBufferC = ByteBuffer.allocate(width * height / 4);
    }

    public ByteBuffer getUBuffer() {
        return uBuffer;
    }

    public int[] getUTextureId() {
        return uTextureId;
    }

    public ByteBuffer getVBuffer() {
        return vBuffer;
    }

    public int[] getVTextureId() {
        return vTextureId;
    }

    public ByteBuffer getYBuffer() {
        return yBuffer;
    }

    public int[] getYTextureId() {
        return yTextureId;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * data must hold width*height*3/2 bytes in Y, U, V order. For 640x480, Y is 307200 bytes from
     * 0, U is 76800 from 307200, and V is 76800 from 384000. A shorter array throws
     * IndexOutOfBoundsException. position(0) rewinds each plane after put.
     */
    public void loadFrame(byte[] data) {
        yBuffer.clear();
        yBuffer.put(data, 0, width * height);
        yBuffer.position(0);

        uBuffer.clear();
        uBuffer.put(data, width * height, (width * height / 4));
        uBuffer.position(0);

        vBuffer.clear();
        vBuffer.put(data, (width * height * 5 / 4), (width * height / 4));
        vBuffer.position(0);
    }

    /**
     * clear resets position and limit but keeps the bytes; the null checks let this run before
     * allocate.
     */
    public void clear2() {
        if (yBuffer != null) {
            yBuffer.clear();
        }
        if (uBuffer != null) {
            uBuffer.clear();
        }
        if (vBuffer != null) {
            vBuffer.clear();
        }

        if (extraBufferA != null) {
            extraBufferA.clear();
        }
        if (extraBufferB != null) {
            extraBufferB.clear();
        }
        if (extraBufferC != null) {
            extraBufferC.clear();
        }
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
