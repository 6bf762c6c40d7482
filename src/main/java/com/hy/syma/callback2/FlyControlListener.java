/*
 * Callbacks for link state, timeouts, mode changes and pairing results.
 */
package com.hy.syma.callback2;

public interface FlyControlListener {

    void onConnected();

    void onDisconnected();

    void onTimeout();

    void onModeChanged(int mode);

    void onPairResult(int mode, int result);
}
