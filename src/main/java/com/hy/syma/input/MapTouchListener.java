/*
 * Keeps zoom and pan state for a map view and reports gestures through GestureCallback. applyZoom
 * clamps the zoom, scales the stored pan offset to it, holds the offset inside the zoomed image
 * bounds, and reports the zoom with a normalized offset. onTouch notes where and when a touch
 * began, then on release calls the swipe or tap callback; in mode 7 it also passes the release
 * point to SDLActivity's native side. A callback must be set before touches arrive.
 */
package com.hy.syma.input;

import android.view.MotionEvent;
import android.view.View;

import com.hy.syma.adapter.MVARAdapter;
import com.hy.syma.render.RenderThread;

import org.libsdl.app.SDLActivity;

public class MapTouchListener implements View.OnTouchListener {
    private Offset offset;
    private float lastTouchY;
    private long touchDownTime;
    private GestureCallback callback;
    private int mode;

    /**
     * Starts at zoom 1 with no pan, with the center at the middle of the given view size.
     */
    public MapTouchListener(RenderThread renderThread, MVARAdapter adapter, int width, int height) {
        this.offset = new Offset(0.0F, 0.0F);
        this.scale = 1.0F;
        this.lastScale = 1.0F;
        this.centerX = 0;
        this.centerY = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.width = width;
        this.height = height;
        float diagonal = (float)Math.sqrt((double)(width * width + height * height));
        int cellX = width / 40;
        int cellY = height / 40;
        this.centerX = width / 2;
        this.centerY = height / 2;
    }

    private float scale;
    private float lastScale;
    private int width;
    private int height;
    private int centerX;
    private int centerY;
    private int offsetX;
    private int offsetY;
    public float getScale() {
        return this.scale;
    }

    public void setCallback(GestureCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing until a callback is set; the zoom is clamped to the range 1 to 50 before use.
     */
    public void applyZoom(float zoom) {
        this.offset.setX(0.0F);
        this.offset.setY(0.0F);
        if (this.callback != null) {
            if (zoom < 1.0F) {
                zoom = 1.0F;
            } else if (zoom > 50.0F) {
                zoom = 50.0F;
            }

            this.centerX = (int)((float)(this.width / 2) * zoom);
            this.centerY = (int)((float)(this.height / 2) * zoom);
            // The old offset is divided by the previous zoom and multiplied by the new one, so 100
            // at zoom 2 becomes 200 at zoom 4.
            this.offsetX = (int)((float)this.offsetX / this.lastScale * zoom);
            this.offsetY = (int)((float)this.offsetY / this.lastScale * zoom);
            // The pan limit is the half-size by which the zoomed image exceeds the view; for width
            // 1000 at zoom 2, centerX is 1000 and offsetX is held within -500 to 500, while at
            // zoom 1 the limit is 0 and the offset is forced to 0.
            if (this.offsetX < -(this.centerX - this.width / 2)) {
                this.offsetX = -(this.centerX - this.width / 2);
            } else if (this.offsetX > this.centerX - this.width / 2) {
                this.offsetX = this.centerX - this.width / 2;
            }

            if (this.offsetY < -(this.centerY - this.height / 2)) {
                this.offsetY = -(this.centerY - this.height / 2);
            } else if (this.offsetY > this.centerY - this.height / 2) {
                this.offsetY = this.centerY - this.height / 2;
            }

            // Normalizes the offset to the view size in unzoomed units: 500 / 2 / 1000 * 2 gives
            // 0.5; y is negated, so a downward screen offset gives a negative value.
            float x = (float)this.offsetX / zoom / (float)this.width * 2.0F;
            float y = -((float)this.offsetY) / zoom / (float)this.height * 2.0F;
            this.callback.onScale(zoom, x, y);
            this.scale = zoom;
            this.lastScale = zoom;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions only reach the final return.
        switch(event.getAction()) {
        case 0:
            float x = event.getX();
            this.lastTouchY = event.getY();
            this.touchDownTime = System.currentTimeMillis();
            int pointerCount = event.getPointerCount();
            break;
        case 1:
            // Positive when the finger moved up between down and up.
            float newY = this.lastTouchY - event.getY();
            long delay = System.currentTimeMillis() - this.touchDownTime;
            // A swipe needs more than 50 pixels up at over 0.2 pixels per millisecond: 100 pixels
            // in 300 ms (0.33) is a swipe, and in 600 ms (0.17) is a tap; a zero delay divides to
            // infinity and counts as fast.
            if (newY > 50.0F && (double)(newY * 1.0F / (float)delay) > 0.2D) {
                this.callback.onSwipe();
            } else {
                this.callback.onTap((int)event.getX(), (int)event.getY());
            }

            this.offset.setX(0.0F);
            this.offset.setY(0.0F);
            if (this.mode == 7) {
                SDLActivity.nativeSetKcfClick((int)event.getX(), (int)event.getY());
            }
        }

        // Returning true consumes the down event, which Android requires before it delivers the
        // later events of the gesture.
        return true;
    }

    public interface GestureCallback {
        void onScale(float scale, float x, float y);

        void onTap(int x, int y);

        void onSwipe();
    }

    private class Offset {
        public void setX(float x) {
        }
        public Offset(float x, float y) {
        }
        public void setY(float y) {
        }
    }
}
