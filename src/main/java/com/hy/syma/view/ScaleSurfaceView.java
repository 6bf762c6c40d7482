/*
 * Turns touches on a SurfaceView into a zoom level and a pan offset and hands them to a
 * MatrixListener; the view transforms nothing itself. Every event goes first to the optional
 * TouchListener. After that, a two-finger move rescales between 1 and 2 and a one-finger move
 * pans. Lifting the last finger resets the gesture state, may pass the tap position to
 * SDLActivity.nativeSetKcfClick, and calls the TouchUpListener. Scale, offsets and scaled half
 * sizes persist across gestures and are shared by the pinch and pan branches, which both read the
 * thresholds set in onSizeChanged.
 */
package com.hy.syma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.hy.syma.activity.MainActivity;

import org.libsdl.app.SDLActivity;

public class ScaleSurfaceView extends SurfaceView {

    /**
     * With no listener set, pinches leave scale unchanged and drags leave the offsets unchanged.
     */
    private MatrixListener matrixListener;

    private TouchUpListener touchUpListener;

    public TouchUpListener getTouchUPListener() {
        return touchUpListener;
    }

    public void setTouchUPListener(TouchUpListener touchUpListener) {
        this.touchUpListener = touchUpListener;
    }

    private TouchListener touchListener;

    /**
     * Finger spacing at the last applied pinch step; 0 means no baseline yet, so the next
     * two-finger move only records one.
     */
    private float lastPinchDistance = 0f;
    private float currentPinchDistance = 0f;

    /**
     * Previous single-finger position, with (0, 0) meaning no baseline, so a real touch exactly at
     * the top-left corner is read as a fresh start.
     */
    private TouchPoint lastTouch;

    private class TouchPoint {
        private float touchX;
        private float touchY;

        public TouchPoint(float x, float y) {
            this.touchX = x;
            this.touchY = y;
        }

        public float getTouchX() {
            return touchX;
        }

        public float getTouchY() {
            return touchY;
        }

        public void setTouchX(float touchX) {
            this.touchX = touchX;
        }

        public void setTouchY(float touchY) {
            this.touchY = touchY;
        }

    }

    private double pinchStep;

    private double panThresholdX;
    private double panThresholdY;

    private float scale = 1f;
    private float lastScale = 1f;
    private int scaledHalfWidth = 0;
    private int scaledHalfHeight = 0;
    /**
     * Pan in view pixels, bounded to plus or minus (scaledHalfWidth - width / 2), and likewise
     * with heights, so it is 0 whenever scale is 1.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    private int clickThresholdX;
    private int clickThresholdY;

    public ScaleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastTouch = new TouchPoint(0f, 0f);
    }

    public ScaleSurfaceView(Context context) {
        super(context);
        lastTouch = new TouchPoint(0f, 0f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 1920 by 1080 view the diagonal is about 2203 px, so the spacing must change by
        // about 73 px per step.
        pinchStep = Math.sqrt(w * w + h * h) / 30;
        // Integer division: a 1920 by 1080 view needs a drag over 48 px horizontally or 27 px
        // vertically.
        panThresholdX = w / 40;
        panThresholdY = h / 40;
        scaledHalfWidth = getWidth() / 2;
        scaledHalfHeight = getHeight() / 2;
        // Tap region for mode 7: x beyond a quarter of the width and y above three quarters of the
        // height, which is 480 and 810 for 1920 by 1080.
        clickThresholdX = w / 4;
        clickThresholdY = h * 3 / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 触摸回调
        if(touchListener != null) {
            // The raw event goes out before any handling here, and the listener cannot stop this
            // view from consuming it.
            touchListener.onTouch(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    // Two fingers drop the pan baseline, so when one finger remains its next move
                    // starts a new drag instead of jumping.
                    lastTouch.setTouchX(0f);
                    lastTouch.setTouchY(0f);
                    if (lastPinchDistance == 0f) {
                        lastPinchDistance = calculatePinchDistance(event);
                    } else {
                        currentPinchDistance = calculatePinchDistance(event);
                        // Smaller spacing changes keep the old baseline, so a slow pinch
                        // accumulates until a full step is crossed.
                        if (Math.abs(currentPinchDistance - lastPinchDistance) >= pinchStep) {
                            if(matrixListener != null) {

                                // Scale follows the spacing ratio: at scale 1, spacing going from
                                // 200 to 300 px gives 1.5, and results outside 1 to 2 are clamped.
                                scale = scale * currentPinchDistance / lastPinchDistance;
                                if(scale < 1) {
                                    scale = 1f;
                                }
                                else if(scale > 2) {
                                    scale = 2f;
                                }

                                // getWidth() / 2 is integer division before the float multiply, so
                                // a width of 1920 at 1.5 gives 960 * 1.5 = 1440.
                                scaledHalfWidth = (int) (getWidth() / 2 * scale);
                                scaledHalfHeight = (int) (getHeight() / 2 * scale);
                                // Both branches multiply the offsets by 1 minus the size of the
                                // scale change, so going from 1 to 1.5 or from 2 to 1.5 turns an
                                // offset of 400 into 200.
                                if(lastScale > scale) {
                                    offsetX = (int)(offsetX * (1f - lastScale + scale));
                                    offsetY = (int)(offsetY * (1f - lastScale + scale));
                                }
                                else {
                                    offsetX = (int)(offsetX * ((1f + lastScale) - scale));
                                    offsetY = (int)(offsetY * (1f + lastScale - scale));
                                }

                                // Re-clamp for the new scale; at 1.5 on a 1920-wide view the limit
                                // is 1440 - 960 = 480.
                                if((offsetX < -(scaledHalfWidth - getWidth() / 2))) {
                                    offsetX = -(scaledHalfWidth - getWidth() / 2);
                                }
                                else if(offsetX > (scaledHalfWidth - getWidth() / 2)) {
                                    offsetX = scaledHalfWidth - getWidth() / 2;
                                }

                                if((offsetY < -(scaledHalfHeight - getHeight() / 2))) {
                                    offsetY = -(scaledHalfHeight - getHeight() / 2);
                                }
                                else if(offsetY > (scaledHalfHeight - getHeight() / 2)) {
                                    offsetY = scaledHalfHeight - getHeight() / 2;
                                }

                                // The listener gets the offset as a fraction of the scaled half
                                // size, with Y negated so that up is positive: offsetX 480 at
                                // scale 1.5 on 1920 px gives 480 / 1.5 / 1920 * 2 = 0.333.
                                float tmpX = offsetX / scale / getWidth() * 2;
                                float tmpY = -offsetY / scale / getHeight() * 2;

                                Log.w("onTouchEvent", "translation:" + scaledHalfWidth + " centerX:" + offsetX + " tmpX:" + tmpX + " tmpY:" + tmpY + " scale:" + scale);

                                matrixListener.onMatrixChanged(scale, tmpX, tmpY);

                                lastScale = scale;
                            }

                            lastPinchDistance = currentPinchDistance;
                        }
                    }
                } else if (event.getPointerCount() == 1) {
                    if (lastTouch.getTouchX() == 0f && lastTouch.getTouchY() == 0f) {
                        lastTouch.setTouchX(event.getX());
                        lastTouch.setTouchY(event.getY());
                    } else {
                        float dx = event.getX() - lastTouch.getTouchX();
                        float dy = event.getY() - lastTouch.getTouchY();
                        // Below both thresholds lastTouch is left unchanged, so small moves add up
                        // until one axis passes.
                        boolean canMove = Math.abs(dx) > panThresholdX || Math.abs(dy) > panThresholdY;
                        if(matrixListener != null && canMove) {
                            // The finger delta is multiplied by the zoom, so at scale 2 a 100 px
                            // drag moves the offset 200 px.
                            dx = dx * scale;
                            if(dx < 0) {
                                // Lower limit width / 2 - scaledHalfWidth: with the limit at 480,
                                // offsetX -400 and dx -150 give 550 + 960 > 1440, so offsetX
                                // becomes -480; += truncates the float sum to int.
                                if(scaledHalfWidth < Math.abs(offsetX + dx) + getWidth() / 2) {
                                    offsetX = getWidth() / 2 - scaledHalfWidth;
                                }
                                else {
                                    offsetX += dx;
                                }
                            }
                            else {
                                // Upper limit scaledHalfWidth - width / 2: offsetX 400 plus dx 150
                                // exceeds the 80 px left, so offsetX becomes 480.
                                if(dx > scaledHalfWidth - (getWidth() / 2 + offsetX)) {
                                    offsetX = scaledHalfWidth - getWidth() / 2;
                                }
                                else {
                                    offsetX += dx;
                                }
                            }

                            dy = dy * scale;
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

                            float tmpX = offsetX / scale / getWidth() * 2;
                            float tmpY = -offsetY / scale / getHeight() * 2;



                            Log.i("onTouchEvent", " translationX:" + scaledHalfWidth + " x:" + dx + " ||| centerX: " + offsetX + " scale:" + scale + " tmpX:" + tmpX);

                            matrixListener.onMatrixChanged(scale, tmpX, tmpY);

                            lastTouch.setTouchX(event.getX());
                            lastTouch.setTouchY(event.getY());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Any change in finger count drops the pinch baseline, so spacing is never
                // compared across different finger pairs.
                lastPinchDistance = 0f;
                break;
            case MotionEvent.ACTION_UP:
                lastPinchDistance = 0f;
                lastTouch.setTouchX(0f);
                lastTouch.setTouchY(0f);

                // When MainActivity.currentMode is 7, a release inside the tap region sends its
                // integer coordinates to the native side.
                if(MainActivity.currentMode == 7) {
                    if(event.getX() > clickThresholdX && event.getY() < clickThresholdY) {
                        SDLActivity.nativeSetKcfClick((int)event.getX(), (int)event.getY());
                    }
                }

                if (touchUpListener != null)
                    touchUpListener.onTouchUP();

                break;
        }

        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1; it is only called when exactly two pointers
     * are down.
     */
    private float calculatePinchDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void setOnTouchEventListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnMatrixEvent(MatrixListener listener) {
        this.matrixListener = listener;
    }

    /**
     * Receives a scale in [1, 2] and translations equal to offset / (scale * size / 2), with Y
     * positive upward.
     */
    public interface MatrixListener {
        void onMatrixChanged(float scaleX, float translateX, float translateY);
    }

    public interface TouchUpListener {
        void onTouchUP();
    }

    /**
     * 只能添加一个，如果要添加多个请自定义。
     */
    public interface TouchListener {

        void onTouch(MotionEvent event);

    }
}
