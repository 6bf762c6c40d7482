/*
 * Stores a viewport rectangle as integer x, y, width and height, fixed at construction.
 */
package com.hy.syma.model;

public class ViewPortInfo {

    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * The (int) casts truncate toward zero, so 639.9 becomes 639 and -0.5 becomes 0. NaN becomes
     * 0, and values beyond int range clamp to its limits.
     */
    public ViewPortInfo(float x, float y, float width, float height) {
        this.x = (int) x;
        this.y = (int) y;
        this.width = (int) width;
        this.height = (int) height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public String toString() {
        return "MVViewPortInfo{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
