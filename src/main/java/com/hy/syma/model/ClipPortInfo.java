/*
 * Holds the left, bottom, right and top edges of a clip region as floats, read through getters;
 * nothing here assigns them, so a new instance reports all four as 0.
 */
package com.hy.syma.model;

public class ClipPortInfo {

    private float left;
    private float bottom;
    private float right;
    private float top;

    public float getBottom() {
        return bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    @Override
    public String toString() {
        return "MVClipPortInfo{" +
                "left=" + left +
                ", bottom=" + bottom +
                ", right=" + right +
                ", top=" + top +
                '}';
    }
}
