package com.hy.syma.model;

/**
 * A touch action and its position in the stick's own coordinates, handed from
 * RockerControlSuperView to RockerControlView.handleEvent.
 */
public class JoystickEvent {
    private int action;
    private float x;
    private float y;

    public JoystickEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int getAction() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
