/*
 * Moves and turns a libGDX camera through held-key flags and through tilt, orbit and zoom calls,
 * and keeps an optional pivot point in step. Each move builds its offset in the shared scratch
 * vector and translates the camera. It adds the same offset to pivot when usePivot is set, or
 * usePivotOnMove for zoom, and calls camera.update() only when updateCamera is true. The nested
 * TouchHandler is handed to GestureDetector, and the constructor gives it a back-reference to this
 * controller. The key flags are protected, so only this class, subclasses or the package can set
 * them.
 */
package com.hy.syma.armodel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector3;

/**
 * 可控制的相机
 */
public class ArCameraController extends GestureDetector {

    /**
     * 旋转速度
     */
    public float rotateSpeed = 360;
    /**
     * 移动速度
     */
    public float moveSpeed = 10;

    public int touchCount = 0;
    /**
     * 是否处于活动状态
     */
    public boolean active = true;
    /**
     * 是否自动更新相机矩阵
     */
    public boolean updateCamera = true;
    /**
     * 旋转中心
     */
    public Vector3 pivot = new Vector3();
    /**
     * 表示移动是否相对于pivot发生
     */
    public boolean usePivot = true;
    /**
     * 缩放时是否同步移动旋转中心
     */
    public boolean usePivotOnMove = false;

    protected TouchHandler inputListener;
    /**
     * 用于某些操作的临时对象
     */
    private final Vector3 scratch = new Vector3();
    /**
     * 相机
     */
    public Camera camera;
    /**
     * 最后一帧相机的位置
     */
    private Vector3 previousPosition = new Vector3();


    /**
     * The position argument is not used; the camera keeps whatever position it already has.
     */
    protected ArCameraController (TouchHandler inputListener, Camera camera, Vector3 position) {
        super(inputListener);
        this.inputListener = inputListener;
        inputListener.controller = this;
        this.camera = camera;
    }
    public ArCameraController (Camera camera, Vector3 position) {
        this(new TouchHandler(), camera, position);
    }

    /**
     * 沿相机侧向水平移动相机
     */
    private void tiltUp (float deltaTime) {
        // Rotating the view direction -90 degrees about world Y gives a sideways axis; scaling by
        // -deltaTime makes deltaTime the step length when direction has unit length.
        Vector3 axis = camera.direction.cpy();
        axis.rotate(Vector3.Y, -90);
        scratch.set(axis);
        scratch.scl(-deltaTime);

        // Zeroing y keeps the step horizontal even when the camera looks up or down.
        scratch.y = 0f;
        camera.translate(scratch);
        if(usePivot)
            pivot.add(scratch);
        // With updateCamera false, the moves here leave camera.update() to the caller.
        if(updateCamera)
            camera.update();
    }

    /**
     * 沿相机另一侧向水平移动相机
     */
    private void tiltDown (float deltaTime) {
        Vector3 axis = camera.direction.cpy();
        // +90 instead of -90 gives the opposite side axis, so the same deltaTime moves the camera
        // the other way.
        axis.rotate(Vector3.Y, 90);
        scratch.set(axis);
        scratch.scl(-deltaTime);

        scratch.y = 0f;
        camera.translate(scratch);
        if(usePivot)
            pivot.add(scratch);
        if(updateCamera)
            camera.update();
    }

    /**
     * 根据方向侧向水平移动相机
     */
    public void tilt(boolean tiltingUp, float deltaTime) {
        if(tiltingUp)
            tiltUp(deltaTime);
        else
            tiltDown(deltaTime);
    }

    /**
     * 旋转相机
     */
    public void orbit(float deltaTime) {
        scratch.set(camera.direction);
        scratch.crs(camera.up);
        scratch.y = 0f;
        scratch.nor();
        camera.rotateAround(pivot, scratch, 0);
        // Turns the camera about the vertical axis through pivot by deltaTime * -10 degrees;
        // deltaTime 0.5 turns it by -5 degrees.
        camera.rotateAround(pivot, Vector3.Y, deltaTime * -10);
        if(updateCamera)
            camera.update();
    }

    /**
     * 根据是否按下了键盘的移动键应用移动。
     */
    public void applyKeyMovement() {
        // Every held key is scaled by the frame time, so the speed fields are per second. With
        // rotateSpeed 360 and a 1/60 s frame, a held rotate key turns the camera 6 degrees.
        float deltaTime = Gdx.graphics.getDeltaTime();
        if(rotateLeftKey)
            camera.rotate(camera.up, -deltaTime * rotateSpeed);
        if(rotateRightKey)
            camera.rotate(camera.up, deltaTime * rotateSpeed);
        // Forward and backward follow the full view direction, including its vertical part, unlike
        // the tilt steps below.
        if(moveForwardKey) {
            scratch.set(camera.direction);
            scratch.scl(deltaTime * moveSpeed);
            camera.translate(scratch);
            if(usePivot)
                pivot.add(scratch);
        }
        if(moveBackwardKey) {
            scratch.set(camera.direction);
            scratch.scl(-deltaTime * moveSpeed);
            camera.translate(scratch);
            if(usePivot)
                pivot.add(scratch);
        }
        // Same side step as tiltUp, but scaled by moveSpeed: with deltaTime 0.1 and moveSpeed 10
        // the camera slides 1 unit.
        if(tiltUpKey) {
            Vector3 axis = camera.direction.cpy();
            axis.rotate(Vector3.Y, -90);
            scratch.set(axis);
            scratch.scl(-deltaTime * moveSpeed);

            scratch.y = 0f;
            camera.translate(scratch);
            if(usePivot)
                pivot.add(scratch);
        }
        if(tiltDownKey) {
            Vector3 axis = camera.direction.cpy();
            axis.rotate(Vector3.Y, 90);
            scratch.set(axis);
            scratch.scl(-deltaTime * moveSpeed);

            scratch.y = 0f;
            camera.translate(scratch);
            if(usePivot)
                pivot.add(scratch);
        }
        // camera.update() runs once after all held keys are applied, not once per key.
        if(updateCamera)
            camera.update();
    }

    /**
     * 存储最后一帧相机的位置
     */
    public void storePosition() {
        Vector3 direction = camera.position.cpy();
        direction.sub(previousPosition);
        direction.scl(0.1f);
        // Overwriting previousPosition makes the next call measure from this frame's position.
        previousPosition.set(camera.position);
    }


    /**
     * Moves the camera along its view direction by amount, forward when positive, and returns
     * true. It returns false without moving only when the controller is inactive, touchCount is
     * not 0 and the panning key is not held.
     */
    public boolean zoom(float amount) {
        if( !active && touchCount != 0 && !panningKey )
            return false;
        scratch.set(camera.direction);
        scratch.scl(amount);
        camera.translate(scratch);
        if(usePivotOnMove)
            pivot.add(scratch);
        if(updateCamera)
            camera.update();
        return true;
    }

    /**
     * Gesture listener passed to the superclass; longPress returns false so that gesture is not
     * consumed.
     */
    protected static class TouchHandler extends GestureDetector.GestureAdapter {
        public ArCameraController controller;
        @Override
        public boolean longPress(float x, float y) {
            return false;
        }
    }

    /**
     * 对应按键是否按下
     */
    protected boolean rotateLeftKey, rotateRightKey, moveForwardKey, moveBackwardKey, tiltUpKey, tiltDownKey, panningKey;
}
