package com.hy.syma.arBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * One EGL context for the render thread and the surfaces it draws into. removeRenderTarget only
 * destroys the surface; the caller takes the target out of the list it walks.
 */
public class EglHelper {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private final WeakReference<SurfaceViewAPI18> viewRef;
    private final List<RenderTarget> renderTargets = new ArrayList<>();
    private EGL10 egl;
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private int nextId;

    public EglHelper(WeakReference<SurfaceViewAPI18> viewRef) {
        this.viewRef = viewRef;
    }

    public void initEgl() {
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
            throw new RuntimeException("eglInitialize failed");
        }
        int[] attribs = {
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, attribs, configs, 1, count) || count[0] == 0) {
            throw new RuntimeException("eglChooseConfig failed");
        }
        config = configs[0];
        context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed");
        }
    }

    public Object getGl() {
        return context.getGL();
    }

    public EGLConfig getConfig() {
        return config;
    }

    /**
     * Type 0 draws into the view's window, 1 into the given encoder surface, 2 into a w x h
     * off-screen buffer.
     */
    public RenderTarget createSurface(int type, int w, int h, Object surface) {
        EGLSurface eglSurface;
        if (type == 2) {
            eglSurface = egl.eglCreatePbufferSurface(display, config,
                    new int[]{EGL10.EGL_WIDTH, w, EGL10.EGL_HEIGHT, h, EGL10.EGL_NONE});
        } else {
            Object window = type == 0 ? viewRef.get().getHolder() : surface;
            eglSurface = egl.eglCreateWindowSurface(display, config, window, null);
        }
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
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
        egl.eglMakeCurrent(display, target.surface, target.surface, context);
    }

    public void swapBuffers(int id) {
        egl.eglSwapBuffers(display, find(id).surface);
    }

    public void removeRenderTarget(RenderTarget target) {
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, target.surface);
    }

    public void destroyWindowSurface() {
        for (int i = renderTargets.size() - 1; i >= 0; i--) {
            if (renderTargets.get(i).getType() == 0) {
                if (egl != null) {
                    removeRenderTarget(renderTargets.get(i));
                }
                renderTargets.remove(i);
            }
        }
    }

    public void release() {
        if (egl == null) {
            return;
        }
        for (RenderTarget target : renderTargets) {
            removeRenderTarget(target);
        }
        renderTargets.clear();
        if (context != null) {
            egl.eglDestroyContext(display, context);
        }
        egl.eglTerminate(display);
        egl = null;
    }
}
