/*
 * The common interface the factory returns: it takes MotionEvents, reports whether it is tracking,
 * and accepts a listener.
 */
package com.hy.syma.gesture;

import android.view.MotionEvent;

public interface TouchDetector {

	boolean onTouchEvent(MotionEvent motionEvent);

	boolean isTracking();

	void setListener(GestureListener listener);
}
