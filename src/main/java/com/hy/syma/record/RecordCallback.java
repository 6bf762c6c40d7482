/*
 * Tells the owner that recording finished; Mp4Recorder calls it when no output path could be made.
 */
package com.hy.syma.record;

public interface RecordCallback {
    public void onFinished();
}
