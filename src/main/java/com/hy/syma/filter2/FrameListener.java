/*
 * Callback: onFrame passes width, height and an int array; onFinished signals completion.
 */
package com.hy.syma.filter2;

public interface FrameListener {

	public abstract void onFrame(int width, int height, int[] rgba);
	public abstract void onFinished();
}
