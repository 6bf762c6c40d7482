/*
 * A single no-argument callback that signals readiness to the implementer.
 */
package com.hy.syma.callback2;

public interface ReadyListener {
    void onReady();
}
