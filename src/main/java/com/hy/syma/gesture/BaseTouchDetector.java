/*
 * Turns a one-finger drag into steps for the listener. Down records the start point. Moves are
 * measured from the last reported point, and nothing is reported until the distance passes the
 * touch slop. Up or cancel ends the drag.
 */
package com.hy.syma.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * One-finger drag: once the finger has moved past the touch slop, every move reports its step
 * to the listener's onMove.
 */
public class BaseTouchDetector implements TouchDetector {
    protected GestureListener listener;
    float lastTouchX;
    float lastTouchY;
    private final float touchSlop;
    private boolean dragging;

    public BaseTouchDetector(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Hooks that subclasses in the package can override to read a different coordinate.
     */
    float getXPosition(MotionEvent ev) {
        return ev.getX();
    }

    float getYPosition(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isTracking() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = getXPosition(ev);
                lastTouchY = getYPosition(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = getXPosition(ev);
                float y = getYPosition(ev);
                float dx = x - lastTouchX;
                // Until the drag starts, the last point stays at the down point, so the first
                // reported step includes the slop distance. Example with slop 8: a move of 5 px
                // reports nothing, then a move to 10 px reports onMove(10, 0).
                float dy = y - lastTouchY;
                if (!dragging) {
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    // The listener must be set before a drag crosses the slop.
                    listener.onMove(dx, dy);
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this detector.
        return true;
    }
}
