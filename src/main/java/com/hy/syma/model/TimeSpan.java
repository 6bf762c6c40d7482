/*
 * Holds a start and end time as longs; nothing here assigns them, so both read 0.
 */
package com.hy.syma.model;

public class TimeSpan {

    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
