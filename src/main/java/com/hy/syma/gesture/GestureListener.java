/*
 * Callbacks a TouchDetector receives through setListener, for dragging, pinch scaling around a
 * focus point and two-finger movement.
 */
package com.hy.syma.gesture;

public interface GestureListener {

    public void onMove(float fromX, float fromY);

    public void onScale(float scaleFactor, float focusX, float focusY);

    public void onDualTouchMove(float oldDeltaX, float oldDeltaY, float newDeltaX, float newDeltaY);
}
