package com.hy.syma.arBase;

import com.hy.syma.render.RenderThread;

import javax.microedition.khronos.opengles.GL10;

/**
 * Told by the render thread when its EGL context is ready and when rendering stops. The render
 * thread also locks on it.
 */
public interface GlCallback {
    void onContextReady(GL10 gl);

    void onRenderStopped(RenderThread thread);
}
