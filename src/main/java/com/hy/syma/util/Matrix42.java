/*
 * Keeps three 4x4 matrices as separate state. setOrtho or setPerspective fills projection,
 * setLookAt fills view, and scale, translate and rotate edit model in place, with pushMatrix and
 * popMatrix saving and restoring copies of it. getMatrix rebuilds the product on every call, so
 * any change to the three shows up the next time it is called. setProjectOrtho, setCamera and
 * getFinalMatrix only forward to their counterparts.
 */
package com.hy.syma.util;

import android.opengl.Matrix;

import java.util.ArrayDeque;

/**
 * Projection, camera (view) and model matrices, column-major float[16]. The final matrix is
 * projection * view * model; scale, translate and rotate post-multiply the model matrix.
 */
public class Matrix42 {
    private final float[] projection = new float[16];
    private final float[] view = new float[16];
    /**
     * Not final because popMatrix replaces the array with the stored copy instead of copying
     * values into it.
     */
    private float[] model = new float[16];
    /**
     * Saved model copies, newest at the head, since push and pop both work on the head of the
     * deque.
     */
    private final ArrayDeque<float[]> stack = new ArrayDeque<>();

    public Matrix42() {
        Matrix.setIdentityM(projection, 0);
        Matrix.setIdentityM(view, 0);
        Matrix.setIdentityM(model, 0);
    }

    public void loadIdentity() {
        Matrix.setIdentityM(model, 0);
    }

    public void pushMatrix() {
        // The clone means later scale, translate or rotate calls change model but not the saved
        // copy.
        stack.push(model.clone());
    }

    /** Restores the model matrix of the last push; without one, keeps the current matrix. */
    public void popMatrix() {
        if (!stack.isEmpty()) {
            model = stack.pop();
        }
    }

    public void setOrtho(float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(projection, 0, left, right, bottom, top, near, far);
    }

    public void setProjectOrtho(float left, float right, float bottom, float top, float near, float far) {
        setOrtho(left, right, bottom, top, near, far);
    }

    public void setPerspective(float fovy, float aspect, float near, float far) {
        Matrix.perspectiveM(projection, 0, fovy, aspect, near, far);
    }

    public void setLookAt(float eyeX, float eyeY, float eyeZ, float centerX, float centerY,
                          float centerZ, float upX, float upY, float upZ) {
        Matrix.setLookAtM(view, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
    }

    public void setCamera(float eyeX, float eyeY, float eyeZ, float centerX, float centerY,
                          float centerZ, float upX, float upY, float upZ) {
        setLookAt(eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
    }

    public void scale(float x, float y, float z) {
        Matrix.scaleM(model, 0, x, y, z);
    }

    public void translate(float x, float y, float z) {
        // Post-multiplying means the last call acts first on a vertex. After translate(1,0,0) then
        // rotate(90,0,0,1), the point (1,0,0) is rotated to (0,1,0) and then moved to (1,1,0).
        Matrix.translateM(model, 0, x, y, z);
    }

    public void rotate(float angle, float x, float y, float z) {
        Matrix.rotateM(model, 0, angle, x, y, z);
    }

    public float[] getMatrix() {
        // Fresh arrays because multiplyMM gives undefined results when the output overlaps an
        // input. The caller owns the returned array.
        float[] viewModel = new float[16];
        float[] result = new float[16];
        Matrix.multiplyMM(viewModel, 0, view, 0, model, 0);
        Matrix.multiplyMM(result, 0, projection, 0, viewModel, 0);
        return result;
    }

    public float[] getFinalMatrix() {
        return getMatrix();
    }
}
