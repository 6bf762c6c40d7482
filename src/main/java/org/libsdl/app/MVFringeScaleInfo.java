/*
 * Holds a set of float transform parameters: alpha, scale, X and Y moves, start and end limits on
 * each axis, an angle, a multiple and two rotations. The first eight parameters can be flattened
 * into a float array in a fixed order. The argument constructors default the limits to the full 0
 * to 1 range on both axes, as the comment above the class indicates. The no-argument constructor
 * leaves every field at 0 except multiple, which is 1.0, so its scale and end limits are 0 until
 * they are set.
 */
package org.libsdl.app;

//[0,1.0],[0,1.0]
public class MVFringeScaleInfo {
    private float scale;
    private float alpha;
    private float moveX;
    private float moveY;
    private float xLimitStart;
    private float xLimitEnd;
    private float yLimitStart;
    private float yLimitEnd;
    /**
     * The angle, multiple, rotateX and rotateY fields are kept only on the object: toFloats leaves
     * them out, and toString omits the two rotations.
     */
    private float angle;
    private float multiple = 1.0f;
    private float rotateX = 0.0f;
    private float rotateY = 0.0f;


    /**
     * Example: this constructor gives scale 0, xLimitEnd 0 and yLimitEnd 0, unlike the
     * constructors below, which set 1.0 for each.
     */
    public MVFringeScaleInfo() {
    }

    /**
     * Gives scale 1.0, no move, and the full window from 0 to 1 on both axes. Angle stays 0 and
     * multiple stays 1.0.
     */
    public MVFringeScaleInfo(float alpha) {
        this.alpha = alpha;
        this.scale = 1.0f;
        this.moveX = 0.0f;
        this.moveY = 0.0f;
        this.xLimitStart = 0.0f;
        this.xLimitEnd = 1.0f;
        this.yLimitStart = 0.0f;
        this.yLimitEnd = 1.0f;
    }

    /**
     * Same defaults as the alpha-only constructor, except the scale comes from the caller.
     */
    public MVFringeScaleInfo(float alpha, float scale) {
        this.alpha = alpha;
        this.scale = scale;
        this.moveX = 0.0f;
        this.moveY = 0.0f;
        this.xLimitStart = 0.0f;
        this.xLimitEnd = 1.0f;
        this.yLimitStart = 0.0f;
        this.yLimitEnd = 1.0f;
    }

    /**
     * Only the limits are defaulted here, to 0 and 1 on each axis.
     */
    public MVFringeScaleInfo(float alpha, float scale, float moveX, float moveY) {
        this.alpha = alpha;
        this.scale = scale;
        this.moveX = moveX;
        this.moveY = moveY;
        this.xLimitStart = 0.0f;
        this.xLimitEnd = 1.0f;
        this.yLimitStart = 0.0f;
        this.yLimitEnd = 1.0f;
    }

    /**
     * Prints the fields except rotateX and rotateY.
     */
    @Override
    public String toString() {
        return "MVFringeScaleInfo{" +
                "alpha=" + alpha +
                ", scale=" + scale +
                ", moveX=" + moveX +
                ", moveY=" + moveY +
                ", xLimitStart=" + xLimitStart +
                ", xLimitEnd=" + xLimitEnd +
                ", yLimitStart=" + yLimitStart +
                ", yLimitEnd=" + yLimitEnd +
                ", angle=" + angle +
                ", multiple=" + multiple +
                '}';
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getMoveX() {
        return moveX;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    public float getxLimitStart() {
        return xLimitStart;
    }

    public void setxLimitStart(float xLimitStart) {
        this.xLimitStart = xLimitStart;
    }

    public float getxLimitEnd() {
        return xLimitEnd;
    }

    public void setxLimitEnd(float xLimitEnd) {
        this.xLimitEnd = xLimitEnd;
    }

    public float getyLimitStart() {
        return yLimitStart;
    }

    public void setyLimitStart(float yLimitStart) {
        this.yLimitStart = yLimitStart;
    }

    public float getyLimitEnd() {
        return yLimitEnd;
    }

    public void setyLimitEnd(float yLimitEnd) {
        this.yLimitEnd = yLimitEnd;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getMultiple() {
        return multiple;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    public float getRotateX() {
        return rotateX;
    }

    public void setRotateX(float rotateX) {
        this.rotateX = rotateX;
    }

    public float getRotateY() {
        return rotateY;
    }

    public void setRotateY(float rotateY) {
        this.rotateY = rotateY;
    }

    /**
     * Builds a new eight-element array in this order: alpha, scale, moveX, moveY, xLimitStart,
     * xLimitEnd, yLimitStart, yLimitEnd. For example, new MVFringeScaleInfo(0.5f) gives 0.5, 1.0,
     * 0, 0, 0, 1, 0, 1. A fresh array is returned on each call, so a caller can change it without
     * affecting this object.
     */
    public float[] toFloats() {
        float[] data = new float[8];
        for (int i = 0; i < 8; i++) {
            data[0] = alpha;
            data[1] = scale;
            data[2] = moveX;
            data[3] = moveY;
            data[4] = xLimitStart;
            data[5] = xLimitEnd;
            data[6] = yLimitStart;
            data[7] = yLimitEnd;
        }
        return data;
    }

}
