/*
 * Callback that reports one axis value by id, and a release.
 */
package com.hy.syma.input;

public interface ControlCallback {
    void onAxisChanged(int id, float value);

    void onRelease();
}
