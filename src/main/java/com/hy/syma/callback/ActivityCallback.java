package com.hy.syma.callback;

/**
 * Told by MapActivity when a tap would add an eleventh route point.
 */
public interface ActivityCallback {
    void onMaxPointsReached();
}
