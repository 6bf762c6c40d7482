/*
 * Draws a rectangle outline with OpenGL ES, using the program, viewport size, matrices and
 * attribute locations that BaseFilter holds. The vertices are three floats each and come from the
 * constructor or later from updateVertices. The fixed index list walks them as a six-pixel line
 * strip. Only the position attribute is set here, and the fragment shader comes from the caller.
 */
package com.hy.syma.filter2;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * @desc 画边框的
 */

public class OutlineDrawFilter extends BaseFilter {
    /**
     * Corners span x 0.4 to 0.6 and y -0.8 to 0.5, in the same corner order as FULL_QUAD_VERTICES.
     */
    public static final float[] INNER_RECT_VERTICES = {
            0.6f, 0.5f, 0.0f,
            0.4f, 0.5f, 0.0f,
            0.4f, -0.8f, 0.0f,
            0.6f, -0.8f, 0.0f
    };
    /**
     * The whole -1..1 square, listed as top-left, top-right, bottom-right, bottom-left.
     */
    public static final float[] FULL_QUAD_VERTICES = {
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f};

    private FloatBuffer vertexBuffer;
    private ByteBuffer vertexByteBuffer;
    /**
     * As a line strip, 0→1→2→2→3→0 traces all four edges: the repeated 2 adds a zero-length
     * segment and the final 0 closes the loop.
     */
    static short[] DRAW_INDICES = {0, 1, 2, 2, 3, 0};
    private ShortBuffer indexBuffer;

    public OutlineDrawFilter(String fragmentShader, float[] vertices) {
        super("attribute vec4 position;" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "uniform mat4 textureTransform;\n" +
                        "varying vec2 textureCoordinate;" +
                        "void main()" +
                        "{" +
                        "gl_Position = textureTransform*position;" +
                        "textureCoordinate = inputTextureCoordinate.xy;" +
                        "}",
                fragmentShader);

        // Capacity is fixed here at vertices.length floats; updateVertices can never write more
        // than that.
        vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = vertexByteBuffer.asFloatBuffer();
        vertexBuffer.put(vertices);

        ByteBuffer dlb = ByteBuffer.allocateDirect(
                OutlineDrawFilter.DRAW_INDICES.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        indexBuffer = dlb.asShortBuffer();
        indexBuffer.put(OutlineDrawFilter.DRAW_INDICES);
    }

    public void drawOutline(boolean bFlip) {
        GLES20.glUseProgram(program);
        // Each put leaves the position at the end, so it must be rewound before GL reads from it.
        vertexBuffer.position(0);
        indexBuffer.position(0);
        GLES20.glViewport(0, 0, width,
                height);

        float[] normalMatrix = textureMatrix.clone();
        float[] matrix = bFlip ? flippedTextureMatrix.clone() : normalMatrix;
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, matrix, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // Stride 12 is three floats of four bytes each, matching the x, y, z layout.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        GLES20.glLineWidth(6.0f);
        GLES20.glDrawElements(GLES20.GL_LINE_STRIP, DRAW_INDICES.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        GLES20.glDisableVertexAttribArray(positionLocation);
    }

    public void updateVertices(float[] vertices) {
        Log.e("GPUImageSquareFilter", "GPUImageSquareFilter " + vertexBuffer.capacity() + " " + vertices.length);
        // clear resets position and limit without erasing, and a longer array than the
        // constructor's throws BufferOverflowException.
        vertexBuffer.clear();
        vertexBuffer.put(vertices);
    }

    @Override
    public void onInitialized2() {
        super.onInitialized2();
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
    }
}
