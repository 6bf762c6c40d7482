/*
 * Declares one callback taking an int ch, a length and a byte array.
 */
package com.hy.syma.audio;

public interface OnAudioEncodedListener {
    void onDataReady(int ch, int length, byte[] data);
}
