package com.hy.syma.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.hy.syma.model.YuvFrame;

import java.nio.ByteBuffer;

/**
 * Shader, texture and YUV-plane helpers; every call needs a current GL context.
 */
public class GlUtils {
    private static final String TAG = "GlUtils";

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Compiles and links the two shaders; 0 if either step fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] == 0) {
            Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static int loadProgram(String vertexSource, String fragmentSource) {
        return createProgram(vertexSource, fragmentSource);
    }

    /**
     * Uploads the bitmap into a new texture (usedTexId -1) or over the given one, on the texture
     * unit the caller made active.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        int[] textures = new int[]{usedTexId};
        if (usedTexId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            bindLinear(textures[0]);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    private static void bindLinear(int texture) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    private static void loadPlane(int[] textureId, int w, int h, ByteBuffer data) {
        data.position(0);
        if (textureId[0] == -1) {
            GLES20.glGenTextures(1, textureId, 0);
            bindLinear(textureId[0]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, w, h,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        }
    }

    /** Uploads the frame's Y, U and V planes (w x h, w/2 x h/2) and marks the frame ready to draw. */
    public static void allocateYuvTextures(int w, int h, YuvFrame frame) {
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        loadPlane(frame.getYTextureId(), w, h, frame.getYBuffer());
        loadPlane(frame.getUTextureId(), w / 2, h / 2, frame.getUBuffer());
        loadPlane(frame.getVTextureId(), w / 2, h / 2, frame.getVBuffer());
        frame.setReady(true);
    }
}
