/*
 * Holds one scale factor with an x,y position, plus an angle set to 0 and a multiple set to
 * 1.7777778 by the constructor; no method here changes any field after construction.
 */
package com.hy.syma.model;

public class ScaleParam {

    private float scale;
    private float x;
    private float y;
    private float angle;
    private float multiple;

    public ScaleParam(float scale, float x, float y) {
        this.scale = scale;
        this.x = x;
        this.y = y;
        angle = 0;
        // Same value for every instance; only the scale, x and y arguments differ between objects.
        multiple = 1.7777778f;
    }

    public float getAngle() {
        return angle;
    }

    public float getMultiple() {
        return multiple;
    }

    public float getScale() {
        return scale;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "MVScaleParam{" +
                "scale=" + scale +
                ", x=" + x +
                ", y=" + y +
                ", angle=" + angle +
                ", multiple=" + multiple +
                '}';
    }
}
