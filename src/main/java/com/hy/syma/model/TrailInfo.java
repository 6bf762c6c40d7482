/*
 * Records a trail's direction, tangent, angle and distance through setters, shown only by
 * toString. angle is never assigned here and stays 0.
 */
package com.hy.syma.model;

public class TrailInfo {

    public enum TrailDirection {
        LEFT,
        MIDDLE,
        RIGHT,
        UP,
        DOWN
    }

    /**
     * NaN marks a tangent that is not yet set; test it with Float.isNaN, since NaN compares
     * unequal to itself.
     */
    private float tan = Float.NaN;
    private TrailDirection direction;
    private double angle;
    private double distance = 0;

    public TrailInfo() {

    }

    public void setDirection(TrailDirection mDirection) {
        this.direction = mDirection;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setTan(float tan) {
        this.tan = tan;
    }

    @Override
    public String toString() {
        return "TrailInfo{" +
                "tan=" + tan +
                ", direction=" + direction +
                ", angle=" + angle +
                ", distance=" + distance +
                '}';
    }

    /**
     * Both callbacks have empty bodies, so calling them has no effect here.
     */
    public void onTanStep(float min) {
    }

    public void onTanOffset(float tan1) {
    }
}
