package com.hy.syma.arBase;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One EGL context (OpenGL ES 2, recordable so the encoder's input surface can take it) for the
 * render thread, and the surfaces it draws into. removeRenderTarget only destroys the surface; the
 * caller takes the target out of the list it walks.
 */
public class EglHelper {
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private final WeakReference<SurfaceViewAPI18> viewRef;
    private final List<RenderTarget> renderTargets = new ArrayList<>();
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLConfig config;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private int nextId;

    public EglHelper(WeakReference<SurfaceViewAPI18> viewRef) {
        this.viewRef = viewRef;
    }

    public void initEgl() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed");
        }
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_DEPTH_SIZE, 16,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("eglChooseConfig failed");
        }
        config = configs[0];
        context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed");
        }
    }

    /**
     * A context made through EGL14 has no GL10 object: there is none to hand on, and all drawing
     * goes through GLES20.
     */
    public Object getGl() {
        return null;
    }

    /** The renderer is handed no EGL10 config: this context is made through EGL14. */
    public javax.microedition.khronos.egl.EGLConfig getConfig() {
        return null;
    }

    /**
     * Type 0 draws into the view's window, 1 into the given encoder surface, 2 into a w x h
     * off-screen buffer.
     */
    public RenderTarget createSurface(int type, int w, int h, Object surface) {
        EGLSurface eglSurface;
        if (type == 2) {
            eglSurface = EGL14.eglCreatePbufferSurface(display, config,
                    new int[]{EGL14.EGL_WIDTH, w, EGL14.EGL_HEIGHT, h, EGL14.EGL_NONE}, 0);
        } else {
            Object window = type == 0 ? viewRef.get().getHolder().getSurface() : surface;
            eglSurface = EGL14.eglCreateWindowSurface(display, config, window,
                    new int[]{EGL14.EGL_NONE}, 0);
        }
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreateSurface failed, type " + type);
        }
        RenderTarget target = new RenderTarget(nextId++, type, w, h, eglSurface);
        renderTargets.add(target);
        return target;
    }

    public List<RenderTarget> getRenderTargets() {
        return renderTargets;
    }

    private RenderTarget find(int id) {
        for (RenderTarget target : renderTargets) {
            if (target.getId() == id) {
                return target;
            }
        }
        return null;
    }

    public void makeCurrent(int id) {
        RenderTarget target = find(id);
        EGL14.eglMakeCurrent(display, target.surface, target.surface, context);
    }

    public void swapBuffers(int id) {
        EGL14.eglSwapBuffers(display, find(id).surface);
    }

    public void removeRenderTarget(RenderTarget target) {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, target.surface);
    }

    public void destroyWindowSurface() {
        for (int i = renderTargets.size() - 1; i >= 0; i--) {
            if (renderTargets.get(i).getType() == 0) {
                removeRenderTarget(renderTargets.get(i));
                renderTargets.remove(i);
            }
        }
    }

    public void release() {
        if (display == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        for (RenderTarget target : renderTargets) {
            removeRenderTarget(target);
        }
        renderTargets.clear();
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        display = EGL14.EGL_NO_DISPLAY;
    }
}
