package com.hy.syma.util;

public class FastClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous call was less than half a second ago.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
