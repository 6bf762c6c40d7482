/*
 * Turns touch gestures into zoom and pan values for a listener: two fingers pinch the scale
 * between 1 and 2, one finger pans within the zoomed area, and each accepted step reports the
 * scale with offsets normalized to the view size. Pinch and pan share scale, offsetX and offsetY;
 * a pinch rescales and reclamps the offsets for the new scale. Thresholds from onSizeChanged
 * filter small movements, and pointer changes and lifts reset the reference points.
 */
package com.hy.syma.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.hy.syma.activity.MainActivity;

import org.libsdl.app.SDLActivity;

public class GLScaleSurfaceView extends GLSurfaceView {

    /**
     * Span at the last applied pinch step; 0 means no baseline yet.
     */
    private float startDistance = 0;

    private float currentDistance = 0;

    /**
     * Last pan reference; (0, 0) means unset, so a touch exactly at that corner also counts as
     * unset.
     */
    private TouchPoint lastTouch = new TouchPoint(0, 0);

    //缩放比例
    private float scale = 1;

    private float lastScale = 1;

    /**
     * Half the view width times scale; the offset may range over plus or minus (maxOffsetX -
     * width/2), which is 0 at scale 1, so there is no panning then.
     */
    private int maxOffsetX=0;

    private int maxOffsetY=0;

    //中心x
    private int offsetX=0;

    //中心y
    private int offsetY=0;

    //缩放手势触发阈值
    private double pinchThreshold;

    //平移手势x轴阈值
    private double panThresholdX;

    //平移手势y轴阈值
    private double panThresholdY;

    private MatrixListener matrixListener;

    public GLScaleSurfaceView(Context context) {
        super(context);
    }

    public GLScaleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float spanBetweenPointers(MotionEvent motionEvent) {
        float delX = motionEvent.getX(0) - motionEvent.getX(1);
        float delY = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((delX * delX) + (delY * delY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 1920x1080 gives pinchThreshold about 73 px, panThresholdX 48 and panThresholdY
        // 27 (integer division).
        this.pinchThreshold = Math.sqrt((w * w) + (h * h)) / 30.0d;
        this.panThresholdX = w / 40;
        this.panThresholdY = h / 40;

        this.maxOffsetX=getWidth()/2;
        this.maxOffsetY=getHeight()/2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float xc = 0;
        float yc = 0;
        float x = 0;
        float y = 0;
        switch (motionEvent.getActionMasked()) {
            // ACTION_UP: clearing the baseline and pan reference makes the next gesture start
            // fresh instead of jumping from old values.
            case 1:
                this.startDistance = 0.0f;
                lastTouch.setX(0);
                lastTouch.setY(0);
                // 若在追目标模式下点击屏幕，则将点击的坐标传给native层
                if (MainActivity.currentMode == 7){
                    // Sent on every final lift while currentMode is 7, including the end of a drag
                    // or pinch, in view pixels truncated to int.
                    SDLActivity.nativeSetKcfClick((int)motionEvent.getX(),(int)motionEvent.getY());
                }
                break;
            // ACTION_MOVE.
            case 2:
                float dx,dy;
                if (motionEvent.getPointerCount() == 2) {
                    // Clearing the pan reference makes a return to one finger start a new drag
                    // instead of jumping by the pinch motion.
                    lastTouch.setX(0);
                    lastTouch.setY(0);
                    // With no baseline this move only records one; otherwise a span change of at
                    // least pinchThreshold from the last applied step is needed, so slow pinches
                    // accumulate until they cross it.
                    if (this.startDistance == 0.0f) {
                        this.startDistance = spanBetweenPointers(motionEvent);
                    } else if (Math.abs((this.currentDistance = spanBetweenPointers(motionEvent)) - this.startDistance) >= this.pinchThreshold) {
                        if (this.matrixListener != null) {
                            // Example: scale 1 with span 300 to 400 gives 1.33, then clamped to
                            // [1, 2]. Scale only changes when a listener is set.
                            this.scale = ((this.scale * this.currentDistance) / this.startDistance);
                            //最小比例为1
                            if (this.scale < 1) {
                                this.scale = 1;
                                //最大比例为2
                            } else if (this.scale > 2) {
                                this.scale = 2;
                            }
                            this.maxOffsetX = (int) ((getWidth() / 2) * this.scale);
                            this.maxOffsetY = (int) ((getHeight() / 2) * this.scale);

                            // Either branch multiplies the offsets by 1 minus the size of the
                            // scale change: 2 to 1.5, or 1.5 to 2, both halve them.
                            if (this.lastScale > this.scale) {
                                this.offsetX = (int) (this.offsetX * (1 - this.lastScale + this.scale));
                                this.offsetY = (int) (this.offsetY * (1 - this.lastScale + this.scale));
                            } else {
                                this.offsetX = (int) (this.offsetX * (1 + this.lastScale - this.scale));
                                this.offsetY = (int) (this.offsetY * (1 + this.lastScale - this.scale));
                            }

                            if(this.offsetX < -(this.maxOffsetX-getWidth()/2)){
                                this.offsetX=-(this.maxOffsetX-getWidth()/2);
                            }else{
                                if(this.offsetX>this.maxOffsetX-getWidth()/2){
                                    this.offsetX=this.maxOffsetX-getWidth()/2;
                                }
                            }

                            if(this.offsetY < -(this.maxOffsetY-getHeight()/2)){
                                this.offsetY=-(this.maxOffsetY-getHeight()/2);
                            }else{
                                if(this.offsetY>this.maxOffsetY-getHeight()/2){
                                    this.offsetY=this.maxOffsetY-getHeight()/2;
                                }
                            }

                            // Normalizes to view size with y negated: width 1000, scale 2 and
                            // offsetX 500 give xc 0.5.
                            xc = ((this.offsetX / this.scale) / getWidth()) * 2;
                            yc = (((-this.offsetY) / this.scale) / getHeight()) * 2;

                            Log.w("onTouchEvent","translation:" + this.maxOffsetX + " centerX:" + this.offsetX + " tmpX:" + xc + " tmpY:" + yc + " scale:" + this.scale);

                            this.matrixListener.onMatrixChanged(this.scale, xc, yc);

                            this.lastScale=this.scale;
                        }
                        this.startDistance = this.currentDistance;
                    }
                } else if (motionEvent.getPointerCount() == 1) {
                    if(lastTouch.getX() == 0 && lastTouch.getY() == 0){
                        lastTouch.setX(motionEvent.getX());
                        lastTouch.setY(motionEvent.getY());
                    }else{
                        dx = motionEvent.getX() - lastTouch.getX();
                        dy = motionEvent.getY() - lastTouch.getY();
                        // Moves below both thresholds are ignored and lastTouch is kept, so small
                        // moves add up until one axis passes its threshold.
                        boolean requirePan = false;
                        if (Math.abs(dx) > this.panThresholdX) {
                            requirePan = true;
                        } else if (Math.abs(dy) > this.panThresholdY) {
                            requirePan = true;
                        }
                        if (this.matrixListener != null && requirePan) {
                            // Drag distance is multiplied by scale, so the same finger motion
                            // moves the offset further when zoomed in.
                            x = dx*this.scale;

                            if(x < 0) {
                                // Clamps to the lower bound when the step would pass it; the
                                // compound += narrows back to int, dropping the fraction.
                                if (this.maxOffsetX < Math.abs(this.offsetX+x) + getWidth() / 2) {
                                    this.offsetX = -(this.maxOffsetX - getWidth() / 2);
                                } else {
                                    this.offsetX += x;
                                }
                            }else{
                                // Example: width 1000, scale 2, offsetX 400, x 160: 500 + 400 +
                                // 160 is not below 1000, so offsetX becomes the bound 500.
                                if(this.maxOffsetX>getWidth()/2+this.offsetX+x){
                                    this.offsetX+=x;
                                }else{
                                    this.offsetX=this.maxOffsetX-getWidth()/2;
                                }
                            }

                            y = dy*this.scale;

                            if(y < 0) {
                                if (this.maxOffsetY < Math.abs(this.offsetY+y) + getHeight() / 2) {
                                    this.offsetY = -(this.maxOffsetY - getHeight() / 2);
                                } else {
                                    this.offsetY += y;
                                }
                            }else{
                                if(this.maxOffsetY>getHeight()/2+this.offsetY+y){
                                    this.offsetY+=y;
                                }else{
                                    this.offsetY=this.maxOffsetY-getHeight()/2;
                                }
                            }

                            xc = ((this.offsetX / this.scale) / getWidth()) * 2;
                            yc = (((-this.offsetY) / this.scale) / getHeight()) * 2;

                            Log.i("onTouchEvent", " translationX:" + this.maxOffsetX + " x:" + x + " ||| centerX: " + this.offsetX + " scale:" + this.scale + " tmpX:" + xc);
                            this.matrixListener.onMatrixChanged(this.scale, xc, yc);

                            lastTouch.setX(motionEvent.getX());
                            lastTouch.setY(motionEvent.getY());
                        }
                    }

                }
                break;
            // ACTION_POINTER_DOWN and ACTION_POINTER_UP: the pinch span starts again.
            case 5:
            case 6:
                // Pointer indices 0 and 1 may now belong to different fingers, so the old span
                // would not compare like with like.
                this.startDistance = 0.0f;
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the move and up events coming to this
        // view.
        return true;
    }

    public void setOnMatrixEvent(MatrixListener matrixListener) {
        this.matrixListener = matrixListener;
    }


    private class TouchPoint{

        private float x,y;

        public TouchPoint(float x,float y){
            this.x = x;
            this.y = y;
        }

        public float getX(){
            return this.x;
        }

        public float getY(){
            return this.y;
        }

        public void setX(float x){
            this.x = x;
        }

        public void setY(float y){
            this.y = y;
        }
    }

    /**
     * Receives scale in [1, 2] and offsets normalized to the view size, with y negated.
     */
    public interface MatrixListener {
        void onMatrixChanged(float scale, float offsetX, float offsetY);
    }
}
