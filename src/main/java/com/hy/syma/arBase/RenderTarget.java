package com.hy.syma.arBase;

import android.opengl.EGLSurface;

/**
 * One EGL surface the render thread draws into: 0 the view window, 1 the encoder input, 2 an
 * off-screen buffer read back once.
 */
public class RenderTarget {
    private final int id;
    private final int type;
    private final int width;
    private final int height;
    final EGLSurface surface;

    RenderTarget(int id, int type, int width, int height, EGLSurface surface) {
        this.id = id;
        this.type = type;
        this.width = width;
        this.height = height;
        this.surface = surface;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
