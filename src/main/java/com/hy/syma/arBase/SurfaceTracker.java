package com.hy.syma.arBase;

import android.opengl.EGL14;

/**
 * The EGL surface the calling thread currently draws into.
 */
public class SurfaceTracker {
    public static Object current() {
        return EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
    }
}
