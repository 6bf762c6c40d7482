package com.hy.syma.arBase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.hy.syma.render.RenderThread;
import com.hy.syma.view.ScaleSurfaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The live-video surface: a zoomable SurfaceView whose drawing is done by a RenderThread (EGL,
 * filters, recording targets) with the AR renderer on top.
 */
public class SurfaceViewAPI18 extends ScaleSurfaceView implements SurfaceHolder.Callback, GlCallback {
    public static final Registry renderThreadRegistry = new Registry();
    public ArRenderer renderer;
    private RenderThread renderThread;
    private int imageWidth = 1280;
    private int imageHeight = 720;

    public SurfaceViewAPI18(Context context) {
        super(context);
        init(context);
    }

    public SurfaceViewAPI18(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        renderer = new ArRenderer(context);
        getHolder().addCallback(this);
    }

    /** The render thread of the current surface, or null while there is none. */
    public RenderThread getRenderThread() {
        return renderThread;
    }

    /** Size of the video frames the render thread is given first. */
    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderThread = new RenderThread(getContext(), this, new WeakReference<>(this));
        renderThreadRegistry.register(renderThread);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        renderThread.setSizeInfo(new int[]{imageWidth, imageHeight, width, height});
        renderThread.requestSurfaceChanged(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (renderThread != null) {
            renderThread.requestRelease();
            renderThread = null;
        }
    }

    @Override
    public void onContextReady(GL10 gl) {
    }

    @Override
    public void onRenderStopped(RenderThread thread) {
        synchronized (this) {
            notifyAll();
        }
    }

    /** Render threads alive, one per surface. */
    public static class Registry {
        private final List<RenderThread> threads = new ArrayList<>();

        public synchronized void register(RenderThread thread) {
            threads.add(thread);
        }

        public synchronized void unregister(RenderThread thread) {
            threads.remove(thread);
        }

        public synchronized int size() {
            return threads.size();
        }
    }
}
