/*
 * Extends the base detector to follow one chosen finger when several are down. onTouchEvent first
 * updates which pointer id is active. It then converts that id to an index for the current event
 * and passes the event to the base class. The overridden getXPosition and getYPosition read
 * coordinates at that index.
 */
package com.hy.syma.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
public class MultiTouchDetector extends BaseTouchDetector {

    /**
     * -1 means no pointer is tracked; set on down and cleared on up or cancel.
     */
    private int activePointerId = -1;
    /**
     * Recomputed for every event, because pointer indices shift as fingers come and go while ids
     * stay fixed.
     */
    private int activePointerIndex = 0;

    public MultiTouchDetector(Context context) {
        super(context);
    }

    @Override
    float getXPosition(MotionEvent ev) {
        // If reading at the stored index throws, for example when findPointerIndex gave -1, the
        // primary pointer's coordinate is used instead.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getYPosition(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = PointerUtils
                        .getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);
                // The active pointer went up: switch to the other one
                if (pointerId == activePointerId) {
                    // Example: with two fingers down, if the finger at index 0 lifts, the one at
                    // index 1 becomes active, and the reverse. The inherited last-touch position
                    // is reset to the remaining finger's coordinates.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                }
                break;
            }
        }
        // After up or cancel the id is -1, so the lookup falls back to pointer id 0.
        // findPointerIndex returns -1 when that id is absent from the event.
        activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        return super.onTouchEvent(event);
    }
}
