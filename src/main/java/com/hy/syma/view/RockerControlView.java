/*
 * Draws one joystick as a background bitmap stretched over a square view, with a filled circle for
 * the knob. It turns the knob's position into mapped X and Y values for a RockerListener. Input
 * arrives through its own onTouchEvent, or through handleEvent with coordinates already local.
 * Both paths move the knob with moveKnob, which keeps it inside a circle around the centre, and on
 * release animate it back over 200 ms. onSizeChanged sets the geometry, and a runnable posted from
 * onMeasure records the vertical knob limits. mapX and mapY scale the knob position between those
 * limits into the ranges given to setXRange and setYRange.
 */
package com.hy.syma.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hy.f11_mini.R;
import com.hy.syma.input.RockerListener;
import com.hy.syma.model.JoystickEvent;

public class RockerControlView extends View {

    private static boolean DEBUG;

    private Bitmap buttonBitmap;
    private Bitmap buttonBitmap2;
    private Bitmap bgBitmap;
    private Rect bgRect;
    private Rect drawRect;

    /**
     * Knob centre in view pixels; onDraw paints it there, and mapX and mapY read it.
     */
    private float currentX, currentY;
    private float centerX, centerY; // 中心点
    /**
     * Set to centerX - knobRadius, e.g. 175 - 70 = 105 for a 350 px view, so the knob's outer edge
     * stays inside the view.
     */
    private float maxRadius; // 背景摇杆最大区域，不能超过此半径
    private float knobRadius; //摇杆的半径
    private float buttonRadius; // 摇杆上小圆球的半径
    private float deadZone; // 中间摇杆不灵敏区域

    private Paint holdPaint;
    private Paint ringPaint;
    private Paint borderPaint;
    private Paint knobPaint;

    private RectF knobRect;

    /**
     * When false, onTouchEvent ignores events, but handleEvent still processes them.
     */
    private boolean canTouch = true;
    /**
     * When false, a release re-centres only X, and the knob keeps its vertical position.
     */
    private boolean canReset = true;
    private DisplayMetrics displayMetrics;
    private float dp2, dp4, halfDp2;
    private RockerListener moveListener;

    /**
     * Kept so that a new touch can detach their update listeners; every reset creates a fresh
     * animator.
     */
    private ValueAnimator resetAnimX, resetAnimY;

    public RockerControlView(Context context) {
        super(context);

        // Stroke widths scale with screen density, e.g. dp4 is 12 px at density 3.
        displayMetrics = getResources().getDisplayMetrics();
        dp2 = 2 * displayMetrics.density;
        dp4 = 4 * displayMetrics.density;
        halfDp2 = dp2 / 2;
        touchDown = false;
        this.context = context;
        initPaintsAndBitmaps();
    }

    private boolean touchDown;

    public RockerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        displayMetrics = getResources().getDisplayMetrics();
        dp2 = 2 * displayMetrics.density;
        dp4 = 4 * displayMetrics.density;
        halfDp2 = dp2 / 2;
        touchDown = false;
        this.context = context;
        initPaintsAndBitmaps();
    }

    private Context context;

    public RockerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        displayMetrics = getResources().getDisplayMetrics();
        dp2 = 2 * displayMetrics.density;
        dp4 = 4 * displayMetrics.density;
        halfDp2 = dp2 / 2;
        touchDown = false;
        this.context = context;
        initPaintsAndBitmaps();
    }

    /**
     * Loads the drawables and builds the paints. bgRect spans the whole background bitmap and is
     * the source rectangle that onDraw stretches into drawRect.
     */
    private void initPaintsAndBitmaps() {
        holdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holdPaint.setColor(getResources().getColor(R.color.bg_hold_layout));
        holdPaint.setAlpha(125);
        holdPaint.setStyle(Paint.Style.FILL);
        holdPaint.setAntiAlias(true);

        //背景摇杆的画笔
        ringPaint = new Paint();
        ringPaint.setColor(Color.WHITE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(dp4);
        ringPaint.setStyle(Paint.Style.STROKE);
        //摇杆边框的画笔
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(dp4);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAlpha(192);
        //中间摇杆的画笔
        knobPaint = new Paint();
        knobPaint.setColor(Color.WHITE);
        knobPaint.setAntiAlias(true);
        knobPaint.setStrokeWidth(dp4);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setAlpha(192);


        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_rocker);
        bgRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());


        buttonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_rocker);
        Rect rect = new Rect(0, 0, buttonBitmap.getWidth(), buttonBitmap.getHeight());

        knobRect = new RectF();

        buttonBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.btn_rocker);
        Rect rect2 = new Rect(0, 0, buttonBitmap2.getWidth(), buttonBitmap.getHeight());

        RectF knobRect2 = new RectF();
    }

    private int measureSize(int measureSpec) {
        int result = 0;
        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.UNSPECIFIED) {
            // Return a default size of 200 if no bounds are specified.
            result = 200;
        } else {
            // As you want to fill the available space
            // always return the full available bounds.
            result = specSize;
        }
        return result;
    }

    /**
     * Animates currentX from its current value to centerX, redrawing each frame. A touch that
     * arrives meanwhile removes the update listener, so the animator runs on without moving the
     * knob.
     */
    private void animateResetX() {
        if (DEBUG) Log.w("RockerControlView", "resetLR ");
        resetAnimX = new ValueAnimator();
        resetAnimX.setFloatValues(currentX, centerX);

        resetAnimX.setDuration(200);
        resetAnimX.start();
        resetAnimX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentX = (float) animation.getAnimatedValue();

                if (DEBUG)
                    Log.w("RockerControlView", "resetLR " + currentX + " centerX " + centerX);

                invalidate();
            }
        });
    }

    /**
     * Same as animateResetX, for the vertical axis.
     */
    private void animateResetY() {
        if (DEBUG) Log.w("RockerControlView", "resetTB ");
        resetAnimY = new ValueAnimator();
        resetAnimY.setFloatValues(currentY, centerY);

        resetAnimY.setDuration(200);
        resetAnimY.start();
        resetAnimY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentY = (float) animation.getAnimatedValue();
                if (DEBUG)
                    Log.w("RockerControlView", "resetTB " + currentY + " centerX " + centerY);

                invalidate();
            }
        });
    }

    public float getButtonRadius() {
        return buttonRadius;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    /**
     * Knob y at the top and bottom of its travel, set by the runnable posted from onMeasure: 70
     * and 280 for a 350 px view. mapX reuses them for x, which holds because the view is measured
     * square.
     */
    private float rangeMin;
    private float rangeMax;

    public float getMax() {
        return rangeMax;
    }

    public float getMin() {
        return rangeMin;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * 将摇杆的X方向范围映射到outMin~outMax
     */
    public int mapX(int outMin, int outMax) {
        if (DEBUG)
            Log.i("RockerControlView", "rangPoxXXX:" + outMin + "  " + outMax + "  " + currentX + "  " + rangeMin + "  " + rangeMax);
        // With range 70..280 and output 0..255, the centred knob at 175 gives 0 + 255 * 105 / 210
        // = 127.5, which rounds to 128; the right limit at 280 gives 255. Any result within
        // deadZone / 2 of 128 is then forced to 128.
        int mapXX = Math.round(outMin + ((outMax - outMin) * (currentX - rangeMin) / (rangeMax - rangeMin)));
        if (Math.abs(mapXX - 128) < deadZone / 2) {
            mapXX = 128;
        }
        return mapXX;
    }

    /**
     * 将摇杆的Y方向范围映射到outMin~outMax
     */
    public int mapY(int outMin, int outMax) {
        // The axis is flipped so that up gives the high value: with output 0..255 and range
        // 70..280, the top (70) gives 255 - 0 + 0 = 255, and the bottom (280) gives 0.
        int mapYY = Math.round((outMax - outMin) - ((outMax - outMin) * (currentY - rangeMin) / (rangeMax - rangeMin)) + outMin);
        if (DEBUG)
            Log.i("RockerControlView", "rangeY:" + mapYY);
        if (Math.abs(mapYY - 128) < deadZone / 2) {
            mapYY = 128;
        }
        return mapYY;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes again any bitmaps that onDetachedFromWindow freed, so the view can be removed
        // and attached again; bgRect keeps the size from the first decode.
        if (buttonBitmap == null) {
            buttonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_rocker);
        }
        if (bgBitmap == null) {
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_rocker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled and set to null, so onAttachedToWindow knows it must reload them.
        if (buttonBitmap != null && !buttonBitmap.isRecycled()) {
            buttonBitmap.recycle();
            buttonBitmap = null;
        }
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // drawRect is sized at the first draw after each size change.
        if (drawRect == null)
            drawRect = new Rect(0, 0, getWidth(), getHeight());
        knobRect.left = currentX - knobRadius;
        knobRect.top = currentY - knobRadius;
        knobRect.right = currentX + knobRadius;
        knobRect.bottom = currentY + knobRadius;

        // The background is scaled from bgRect into the whole view; the knob is a circle of 0.7 *
        // knobRadius, 49 px for a 350 px view.
        canvas.drawBitmap(bgBitmap, bgRect, drawRect, ringPaint);
        canvas.drawCircle(currentX, currentY, knobRadius * 0.7f, knobPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DEBUG) Log.d("onMeasure", "onMeasure");
        int widthSize = measureSize(widthMeasureSpec);
        int heightSize = measureSize(heightMeasureSpec);
        // Taking the smaller side keeps the view square; EXACTLY specs of 400 and 350 give
        // 350x350.
        int size = Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);

        // Posted so it runs after layout has set the size and centre. It moves the knob to the top
        // and bottom edges, where moveKnob limits it, records the resulting y values, and restores
        // the previous knob position. A new runnable is posted on every measure pass.
        post(new Runnable() {
            @Override
            public void run() {
                float currentXCache = currentX;
                float currentYCache = currentY;
                // set minY
                RockerControlView.this.moveKnob(getWidth() / 2, 0);
                rangeMin = currentY;

                // set maxY
                RockerControlView.this.moveKnob(getWidth() / 2, getHeight());
                rangeMax = currentY;

                if (DEBUG)
                    Log.i("onMeasure", "maxY=" + rangeMax + ",minY=" + rangeMin);
                RockerControlView.this.moveKnob(currentXCache, currentYCache);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int size = Math.min(w, h);
        int width = getWidth();
        int height = getHeight();
        // Dropped so that onDraw builds it again at the new size.
        drawRect = null;


        // For example, size 350 gives knobRadius 70, buttonRadius 43 and maxRadius 105.
        knobRadius = size / 5.0f;
        // in output values, as mapX and mapY compare it: 60..196 snap to 128 on any screen, the
        // band that the sticks' listeners (scaleChannel) leave out
        deadZone = 137;
        buttonRadius = (int) ((size / 2) * 0.25);
        centerX = width / 2.0f;
        centerY = height / 2.0f;
        currentX = width / 2.0f;
        currentY = width / 2.0f;
        maxRadius = centerX - knobRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return false;
        }

        // touchDown is never cleared here. After the first DOWN, every event other than UP or
        // CANCEL moves the knob.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
        }
        if (DEBUG)
            Log.d("RockerControlView", "onTouchEvent " + event.getAction());
        // CANCEL is handled like UP, so a gesture taken away from the view still re-centres the
        // knob.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (canReset) {
                if (DEBUG)
                    Log.d("RockerControlView", "onTouchEvent ACTION_UP reset");
                resetPosition();
            } else {
                if (DEBUG)
                    Log.d("RockerControlView", "onTouchEvent ACTION_UP resetLR");
                animateResetX();
            }
        } else if (touchDown) {
            // Stop ongoing animations, they will interfere (snap) with the user input
            if (resetAnimX != null)
                resetAnimX.removeAllUpdateListeners();
            if (resetAnimY != null)
                resetAnimY.removeAllUpdateListeners();

            // Process input
            if (DEBUG)
                Log.i("RockerControlView", "onTouchEvent move");
            moveKnob(event.getX(), event.getY());

            if (DEBUG)
                Log.i("RockerControlView", "onTouchEvent move end");
        }
        if (moveListener != null) {
            // The listener is called for every event, UP included. A CANCEL is reported as UP, the
            // release the listeners reset on.
            int action = event.getAction() == MotionEvent.ACTION_CANCEL ? MotionEvent.ACTION_UP : event.getAction();
            moveListener.onStick(action, mapX(xOutMin, xOutMax), mapY(yOutMin, yOutMax));
        }

        if (DEBUG)
            Log.e("RockerControlView", "onTouchEvent_end " + event.getAction() + " " + mapX(xOutMin, xOutMax) + " " + mapY(yOutMin, yOutMax));

        return true;
    }

    /**
     * Stores the point. If it lies farther than maxRadius from the centre, it is pulled back along
     * the same line onto that circle: with centre (175, 175) and maxRadius 105, the point (175, 0)
     * lies 175 away and becomes (175, 70).
     */
    public void moveKnob(float x, float y) {
        currentX = x;
        currentY = y;

        double radius = Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));

        if (radius > maxRadius) {
            // Normalize to maxRadius
            currentX = (float) ((currentX - centerX) * maxRadius / radius + centerX);
            currentY = (float) ((currentY - centerY) * maxRadius / radius + centerY);
        }
        invalidate();
    }

    /**
     * Counterpart of onTouchEvent for events that a parent forwards with coordinates already
     * relative to this view. Unlike onTouchEvent, it ignores canTouch, reacts only to UP, and
     * passes the action to the listener unchanged; RockerControlSuperView sends UP for
     * cancellations too.
     */
    public boolean handleEvent(JoystickEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
        }
        if (DEBUG)
            Log.d("RockerControlView", "onTouchEvent " + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (canReset) {
                if (DEBUG)
                    Log.d("RockerControlView", "onTouchEvent ACTION_UP reset");
                resetPosition();
            } else {
                if (DEBUG)
                    Log.d("RockerControlView", "onTouchEvent ACTION_UP resetLR");
                animateResetX();
            }
        } else if (touchDown) {
            // Stop ongoing animations, they will interfere (snap) with the user input
            if (resetAnimX != null)
                resetAnimX.removeAllUpdateListeners();
            if (resetAnimY != null)
                resetAnimY.removeAllUpdateListeners();

            // Process input
            if (DEBUG)
                Log.i("RockerControlView", "onTouchEvent move");
            moveKnob(event.getX(), event.getY());

            if (DEBUG)
                Log.i("RockerControlView", "onTouchEvent move end");
        }
        if (moveListener != null) {
            moveListener.onStick(event.getAction(), mapX(xOutMin, xOutMax), mapY(yOutMin, yOutMax));
        }

        if (DEBUG)
            Log.e("RockerControlView", "onTouchEvent_end " + event.getAction() + " " + mapX(xOutMin, xOutMax) + " " + mapY(yOutMin, yOutMax));

        return true;
    }

    /**
     * Animates both axes back to the centre at the same time.
     */
    public void resetPosition() {
        animateResetX();
        animateResetY();
    }

    /**
     * 是否能触发摇杆滑动 default is true
     *
     * @param touchable
     */
    public void setCanTouch(boolean touchable) {
        this.canTouch = touchable;
    }

    /**
     * 是否能触发自动回退到中间位置 default is true
     *
     * @param back boolean
     */
    public void setCanReset(boolean back) {
        this.canReset = back;
    }

    public void setOnMoveChangeListener(RockerListener listener) {
        this.moveListener = listener;
    }


    /**
     * Output ranges for mapX and mapY; they start at 0, which makes both mapped values 0 until
     * setXRange and setYRange are called.
     */
    int xOutMin;
    int xOutMax;
    int yOutMin;
    int yOutMax;

    /**
     * 设置X方向的输出范围
     *
     * @param min int
     * @param max int
     */
    public void setXRange(int min, int max) {
        this.xOutMin = min;
        this.xOutMax = max;
    }

    /**
     * 设置Y方向的输出范围
     *
     * @param min int
     * @param max int
     */
    public void setYRange(int min, int max) {
        this.yOutMin = min;
        this.yOutMax = max;
    }

}
