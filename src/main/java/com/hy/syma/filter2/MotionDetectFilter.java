package com.hy.syma.filter2;

import android.opengl.GLES20;

import com.hy.syma.model.YuvFrame;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Motion detection: pixels whose brightness changed by more than the threshold since the
 * previous frame are painted red over the picture. The previous Y plane is kept on texture
 * unit 3.
 */
public class MotionDetectFilter extends BaseFilter {
    private final int[] previousTexture = {-1};
    private ByteBuffer previous;
    private int previousWidth;
    private int previousLocation;

    public MotionDetectFilter() {
        super(LutFilter.VERTEX_SHADER, LutFilter.YUV_HEADER +
                "uniform sampler2D tex_prev;\n" +
                "void main() {\n" +
                "    float diff = abs(texture2D(tex_y, textureCoordinate).r - texture2D(tex_prev, textureCoordinate).r);\n" +
                "    gl_FragColor = vec4(mix(pixel(), vec3(1.0, 0.0, 0.0), step(0.1, diff)), 1.0);\n" +
                "}");
    }

    @Override
    public void initLocations() {
        previousLocation = GLES20.glGetUniformLocation(getProgram(), "tex_prev");
    }

    /** Draws against the Y plane kept from the last frame, then keeps this frame's. */
    @Override
    public void onDraw(YuvFrame yuvFrame, FloatBuffer vertices, FloatBuffer texCoords, boolean rotate,
                       boolean flipHorizontal, boolean flipVertical) {
        ByteBuffer y = yuvFrame.getYBuffer();
        if (y != null && yuvFrame.isReady()) {
            if (previous == null || previous.capacity() != y.capacity()) {
                previous = ByteBuffer.allocateDirect(y.capacity());
                previous.put((ByteBuffer) y.duplicate().position(0));
            }
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            if (previousTexture[0] == -1) {
                GLES20.glGenTextures(1, previousTexture, 0);
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, previousTexture[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            previous.position(0);
            int w = previousWidth > 0 ? previousWidth : 1280;
            int h = y.capacity() / w;
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, previous);
        }
        super.onDraw(yuvFrame, vertices, texCoords, rotate, flipHorizontal, flipVertical);
        if (y != null && previous != null) {
            previous.position(0);
            previous.put((ByteBuffer) y.duplicate().position(0));
        }
    }

    @Override
    protected void onBeforeDraw() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, previousTexture[0]);
        GLES20.glUniform1i(previousLocation, 3);
    }

    /** Width of the Y plane (1280 until set); its height follows from the plane size. */
    public void setFrameWidth(int width) {
        previousWidth = width;
    }
}
