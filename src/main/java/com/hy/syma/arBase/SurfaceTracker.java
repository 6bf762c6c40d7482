package com.hy.syma.arBase;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

/**
 * The EGL surface the calling thread currently draws into.
 */
public class SurfaceTracker {
    public static Object current() {
        return ((EGL10) EGLContext.getEGL()).eglGetCurrentSurface(EGL10.EGL_DRAW);
    }
}
