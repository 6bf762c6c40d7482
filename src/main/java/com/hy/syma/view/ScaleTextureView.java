/*
 * Lets a TextureView be pinch-zoomed between 1x and 15x and panned while zoomed, by applying an
 * accumulated Matrix through setTransform. Touch events go to a TouchDetector made by
 * GestureDetectorFactory, which reports back through onScale, onMove and onDualTouchMove. onScale
 * scales the matrix about the pinch centre and keeps offsetX/offsetY, the pan in view pixels, in
 * step. onMove clamps the pan to the scaled bounds and translates the matrix by the clamped
 * change. init must run before any gesture, and each constructor calls it.
 */
package com.hy.syma.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;

import com.hy.syma.gesture.GestureDetectorFactory;
import com.hy.syma.gesture.GestureListener;
import com.hy.syma.gesture.TouchDetector;

public class ScaleTextureView extends TextureView implements GestureListener {

    /**
     * scale tracks the matrix's total zoom; scaledHalfWidth/scaledHalfHeight are the view's half
     * size at that zoom and serve as pan bounds.
     */
    private float scale = 1f;
    private float lastScale = 1f;
    private int scaledHalfWidth = 0;
    private int scaledHalfHeight = 0;
    private int offsetX = 0;
    private int offsetY = 0;
    Matrix transformMatrix;

    private TouchDetector gestureHandler;

    public ScaleTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScaleTextureView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void onScale(float factor, float centerX, float centerY) {
        // factor is relative to the previous callback, so scale is the running product: 2 and then
        // 1.5 gives 3.
        scale *= factor;

        // setScale replaces the whole matrix, so dropping to 1 also discards any translation. At
        // the top clamp the matrix is scaled only up to 15.
        if(scale < 1) {
            scale = 1f;
            transformMatrix.setScale(scale, scale);
            offsetX = 0;
            offsetY = 0;
            lastScale = scale;
        }
        else if(scale > 15) {
            // From lastScale 12, a factor of 1.5 would give 18, so the matrix instead receives 15
            // / 12 = 1.25.
            scale = 15f;
            transformMatrix.postScale(scale / lastScale, scale / lastScale, centerX, centerY);
        }
        else {
            transformMatrix.postScale(factor, factor, centerX, centerY);
        }
        // Integer division comes before the float multiply: a 1080-wide view at scale 3 gives 540
        // * 3 = 1620.
        scaledHalfWidth = (int) (getWidth() / 2 * scale);
        scaledHalfHeight = (int) (getHeight() / 2 * scale);

        // Keeps the offset in step with zoom around the pinch center; for example, pinching at the
        // view center, 100 at scale 2 becomes 150 at scale 3.
        offsetX = (int)(offsetX / lastScale * scale + (1 - scale / lastScale) * (centerX - getWidth() / 2));
        offsetY = (int)(offsetY / lastScale * scale + (1 - scale / lastScale) * (centerY - getHeight() / 2));

        setTransform(transformMatrix);

        Log.i("ScaleTextureView", "onScale: " + factor +"----"+ scale);

        // This must come after the offset update, which divides by the previous zoom.
        lastScale = scale;
    }

    @Override
    public void onDualTouchMove(float x1, float y1, float x2, float y2) {
        // Only logs; two-finger movement changes no state here.
        Log.i("ScaleTextureView", "onFling startX:" + x1 + " startY:" + y1 + " velocityX:" + x2 + " velocityY:" + y2);
    }

    @Override
    public void onMove(float dx, float dy) {
        Log.i("ScaleTextureView", "onDrag dx:" + dx + " dy:" + dy);

        // No panning while the detector reports tracking, or at scale 1, where the pan bounds are
        // zero.
        if(gestureHandler.isTracking() || scale == 1f) {
            return;
        }

        if(dx < 1 && dx > -1 && dy < 1 && dy > -1) {
            return;
        }

        int startX = offsetX;
        int startY = offsetY;

        // The drag delta is not multiplied by scale, so the content moves with the finger; the
        // bounds are plus or minus (scaledHalfWidth - width / 2), for example 1080 on a 1080-wide
        // view at scale 3.
        if(dx < 0) {
            if(scaledHalfWidth < Math.abs(offsetX + dx) + getWidth() / 2) {
                offsetX = getWidth() / 2 - scaledHalfWidth;
            }
            else {
                offsetX += dx;
            }
        }
        else {
            if(dx > scaledHalfWidth - (getWidth() / 2 + offsetX)) {
                offsetX = scaledHalfWidth - getWidth() / 2;
            }
            else {
                offsetX += dx;
            }
        }

        if(dy < 0) {
            if(scaledHalfHeight < Math.abs(offsetY + dy) + getHeight() / 2) {
                offsetY = getHeight() / 2 - scaledHalfHeight;
            }
            else {
                offsetY += dy;
            }
        }
        else {
            if(dy > scaledHalfHeight - (getHeight() / 2 + offsetY)) {
                offsetY = scaledHalfHeight - getHeight() / 2;
            }
            else {
                offsetY += dy;
            }
        }

        // tmpX and tmpY are only logged.
        float tmpX = offsetX / scale / getWidth() * 2;
        float tmpY = -offsetY / scale / getHeight() * 2;



        Log.i("ScaleTextureView", " translationX:" + scaledHalfWidth + " x:" + dx + " ||| centerX: " + offsetX + " scale:" + scale + " tmpX:" + tmpX + " tmpY:" + tmpY);

        // The matrix moves by the same clamped change that offsetX/offsetY receive.
        transformMatrix.postTranslate(offsetX - startX, offsetY - startY);

        setTransform(transformMatrix);
    }

    public void init(Context context) {
        // The detector calls back into this view, so it must exist before onTouchEvent runs.
        gestureHandler = GestureDetectorFactory.createDetector(context, this);
        transformMatrix = new Matrix();
        // setTranslate replaces the scale set just above, leaving the identity transform.
        transformMatrix.setScale(1, 1);
        transformMatrix.setTranslate(0, 0);
        setTransform(transformMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resets the bounds to their scale-1 values, whatever the current scale.
        scaledHalfWidth = getWidth() / 2;
        scaledHalfHeight = getHeight() / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("ScaleTextureView", "onTouchEvent event.getAction():" + event.getAction());
        // Whether the event is consumed is left to the detector.
        return gestureHandler.onTouchEvent(event);

    }


}
