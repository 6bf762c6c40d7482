/*
 * Draws a horizontal slide-to-unlock bar: a rounded background (or a bitmap), a centred label, a
 * value marker at the far end and a circle the user drags along the bar. The constructor reads XML
 * attributes and builds the paints. onMeasure sizes the view, derives the circle radius from the
 * height, places the circle for the current state and calls initLayout. onTouchEvent drags the
 * circle through setCircleX and settles it with animateCircle, reporting changes through
 * updateState to an optional listener. onDraw paints everything from the shared circleX, radius,
 * width and height fields.
 */
package com.hy.syma.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hy.syma.R;

public class SlideUnlockView extends View {
    private static final String TAG = "SlideUnlockView";
    /**
     * state
     */
    public static final int LOCK = 0;
    public static final int UNLOCK = 1;
    /**
     * SLIDING is reported while a drag is in progress; LOCK and UNLOCK are the two resting states
     * the circle snaps to on release.
     */
    public static final int SLIDING = 2;

    /**
     * slide_direction
     */
    public static final int SLIDE_DIRECTION_START = 0;
    /**
     * With SLIDE_DIRECTION_END the circle rests at the left edge when locked and travels right;
     * SLIDE_DIRECTION_START mirrors this.
     */
    public static final int SLIDE_DIRECTION_END = 1;

    private Context context;
    private Paint circlePaint;
    private TextPaint valuePaint;
    private TextPaint textPaint;
    private Paint backgroundPaint;

    private int textColor;

    private int circleColor;
    private int backgroundColor;
    /**
     * When set, circleBitmap replaces the rounded background in onDraw and also fixes the view's
     * measured size to the bitmap's size.
     */
    private Bitmap circleBitmap = null;
    private Bitmap valueBitmap = null;

    private OnStateChangeListener listener;

    private ValueAnimator animator;

    private int width;
    private int height;
    private int slideDirection = SLIDE_DIRECTION_END;
    private int state = LOCK;
    /**
     * Always half the measured height, so the circle's diameter equals the bar height.
     */
    private int radius = 0;
    private int circleX = 0;
    private int circleY = 0;

    private float textSize;

    private String text = "";
    private int textBaseline = 0;

    private String valueText = "";
    private int valueX = 0;
    private int valueY = 0;

    /**
     * Square hit area around the circle, kept in step with circleX by setCircleX; ACTION_DOWN
     * starts a drag only inside it.
     */
    private Rect bounds;
    private RectF backgroundRect;
    private RectF trailRect;

    /**
     * draw colorBar or not
     */
    private boolean showTrail = true;

    /**
     * show debug
     */
    private boolean DEBUG = false;

    /**
     * dragging or not
     */
    private boolean dragging = false;
    /**
     * Last resting state (LOCK or UNLOCK), never SLIDING; used to suppress repeat notifications
     * and as the target on ACTION_CANCEL.
     */
    private int lastState = LOCK;

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    /**
     * The listener fires only when the new state differs from both the current state and the last
     * resting state. A locked drag reports SLIDING once, and a release back to LOCK reports
     * nothing, because lastState is already LOCK.
     */
    private void updateState(int nowState) {
        if (listener != null) {
            if (nowState != state && lastState != nowState) {
                listener.onStateChanged(nowState);
            }
        }
        if (nowState != SLIDING)
            lastState = nowState;
        state = nowState;
    }

    /**
     * EXACTLY keeps the given size, UNSPECIFIED uses 50dp, and AT_MOST takes the smaller of 50dp
     * and the limit.
     */
    private int measureHeight(int measureSpec) {
        final int defaultHeight = dp(50);
        int result = View.MeasureSpec.getSize(measureSpec);
        int specMode = View.MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.EXACTLY:
                // This means the height of this view has been given.
                break;
            case View.MeasureSpec.UNSPECIFIED:
                result = defaultHeight;
                break;
            case View.MeasureSpec.AT_MOST:
            default:
                // Take the minimum of the preferred size and what
                // we were told to be.
                result = Math.min(defaultHeight, result);
                break;
        }
        return result;
    }

    /**
     * Same rules as measureHeight with a 250dp default.
     */
    private int measureWidth(int measureSpec) {
        final int defaultWidth = dp(250);
        int result = View.MeasureSpec.getSize(measureSpec);
        int specMode = View.MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.EXACTLY:
                // This means the android:layout_width of this view has been
                // given in the layout file.
                break;
            case View.MeasureSpec.UNSPECIFIED:
                result = defaultWidth;
                break;
            case View.MeasureSpec.AT_MOST:
            default:
                // Take the minimum of the preferred size and what
                // we were told to be.
                result = Math.min(defaultWidth, result);
                break;
        }
        return result;
    }


    /**
     * Must run after the attributes are read, because the paints copy circleColor, textColor,
     * backgroundColor and textSize at creation time.
     */
    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        valuePaint = new TextPaint();
        valuePaint.setColor(Color.WHITE);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(sp(20));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        bounds = new Rect();
        backgroundRect = new RectF();

        trailRect = new RectF();
    }

    /**
     * The label baseline is set so the text is vertically centred: offY = (bottom - top) / 2 -
     * bottom. For top -20 and bottom 5, offY is 7.5, so a 100px-high view gets baseline 57.
     */
    private void initLayout() {
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        final float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        final float offY = fontTotalHeight / 2 - fontMetrics.bottom;
        final float newY = (float) (height >> 1) + offY;
        textBaseline = (int) newY;

        if (valueBitmap != null) {
            // The value marker sits over the circle's end-of-travel position; the bitmap is drawn
            // from its left edge, so half its width is subtracted.
            valueX = slideDirection == SLIDE_DIRECTION_END ? width - radius : radius;
            valueX -= valueBitmap.getWidth() >> 1;
            // Subtraction binds tighter than the shift, so this is (height - bitmapHeight) / 2; a
            // 40px bitmap in a 100px view gets valueY 30.
            valueY = height - valueBitmap.getHeight() >> 1;
        } else {
            // Text drawn with valuePaint is centre-aligned, so valueX stays at the centre without
            // correction, and valueY uses the same baseline centring as the label.
            valueX = slideDirection == SLIDE_DIRECTION_END ? width - radius : radius;
            final Paint.FontMetrics fontMetricsValue = valuePaint.getFontMetrics();
            final float fontTotalHeightValue = fontMetricsValue.bottom - fontMetricsValue.top;
            final float offYValue = fontTotalHeightValue / 2 - fontMetricsValue.bottom;
            final float newYValue = (float) (height >> 1) + offYValue;
            valueY = (int) newYValue;
        }
    }

    /**
     * Cancelling the previous animator first stops two animations from writing circleX in turn.
     * Each frame goes through setCircleX, so bounds and redraw follow the circle for the whole
     * 200ms.
     */
    private void animateCircle(int start, int end) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = new ValueAnimator();
        animator.setIntValues(start, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int c = (int) animation.getAnimatedValue();
                setCircleX(c);
            }
        });
        animator.start();
    }

    /**
     * Every change of circleX goes through here so the hit area moves with the circle and the view
     * redraws.
     */
    private void setCircleX(int x) {
        circleX = x;
        bounds.set(circleX - radius, 0, circleX + radius, height);
        invalidate();
    }


    /**
     * 将dp转成px
     *
     * @param val value in dp
     * @return value in px
     */
    public int dp(float val) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 50dp at density 2.75 is 137.5 and becomes 138px.
        return (int) (val * density + 0.5f);
    }

    /**
     * Get current slider status
     *
     * @return current status
     */
    public int getCurrentState() {
        return state;
    }

    /**
     * Get current StateChangeListenter
     *
     * @return current StateChangeListenter
     */
    public OnStateChangeListener getStateChangeListenter() {
        return listener;
    }

    /**
     * 将sp转成px
     *
     * @param val value in sp
     * @return value in px
     */
    public int sp(float val) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (val * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String transparentColor = "#00000000";

        canvas.drawColor(Color.parseColor(transparentColor));

        // A circle bitmap is drawn at the origin instead of the rounded background.
        if (circleBitmap != null) {
            canvas.drawBitmap(circleBitmap, 0, 0, circlePaint);
        } else {
            canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
        }
        // textPaint is centre-aligned, so the label is centred at three fifths of the width.
        canvas.drawText(text, ((width * 3) / 5), textBaseline, textPaint);

        if (valueBitmap != null) {
            canvas.drawBitmap(valueBitmap, valueX, valueY, valuePaint);
        } else {
            canvas.drawText(valueText, valueX, valueY, valuePaint);
        }

        if (showTrail) {
            // The trail is drawn only once the circle has moved at least one radius from its start
            // (circleX >= 2 * radius). It spans from the left edge to the circle's right edge, and
            // the early return draws the circle after the trail, keeping it on top.
            if (slideDirection == SLIDE_DIRECTION_END && circleX >= (radius << 1)) {
                trailRect.set(0, 0, circleX + radius, height);
                canvas.drawRoundRect(trailRect, radius, radius, backgroundPaint);
                canvas.drawCircle(circleX, circleY, radius, circlePaint);
                return;
            }
            // Mirror case: the trail runs from the circle's left edge to the right edge of the
            // view.
            if (slideDirection == SLIDE_DIRECTION_START && width - circleX >= (radius << 1)) {
                trailRect.set(circleX - radius, 0, width, height);
                canvas.drawRoundRect(trailRect, radius, radius, backgroundPaint);
            }
        }
        // The circle is drawn last so it covers the background, label and value marker.
        canvas.drawCircle(circleX, circleY, radius, circlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // With a circle bitmap the measure specs are ignored and the bitmap's own width and height
        // are used.
        if (circleBitmap != null) {
            width = circleBitmap.getWidth();
            height = circleBitmap.getHeight();
        } else {
            width = measureWidth(widthMeasureSpec);
            height = measureHeight(heightMeasureSpec);
        }

        setMeasuredDimension(width, height);

        if (DEBUG) {
            Log.e(TAG, "width = " + width);
            Log.e(TAG, "height = " + height);
        }

        radius = (height >> 1);
        // Every measure pass puts the circle back at the resting position for the current state.
        // LOCK and SLIDING use the start of travel, and UNLOCK uses the far end.
        switch (state) {
            case LOCK:
            case SLIDING:
                if (slideDirection == SLIDE_DIRECTION_END) {
                    circleX = circleY = radius;
                    bounds.set(0, 0, height, height);
                } else {
                    circleX = width - radius;
                    circleY = radius;
                    bounds.set(width - height, 0, width, height);
                }
                backgroundRect.set(0, 0, width, height);
                initLayout();
                break;

            case UNLOCK:
                if (slideDirection == SLIDE_DIRECTION_END) {
                    circleX = width - radius;
                    circleY = radius;
                    bounds.set(width - height, 0, width, height);
                } else {
                    circleX = circleY = radius;
                    bounds.set(0, 0, height, height);
                }
                backgroundRect.set(0, 0, width, height);
                initLayout();
                break;

            default:
                backgroundRect.set(0, 0, width, height);
                initLayout();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the circle's square starts a drag; presses elsewhere leave
                // dragging false, so ACTION_MOVE ignores them.
                if (bounds.contains((int) event.getX(), (int) event.getY())) {
                    if (DEBUG) {
                        Log.e(TAG, "焦点落在圆内");
                    }
                    dragging = true;
                } else {
                    if (DEBUG) {
                        Log.e(TAG, "焦点落在圆外");
                    }
                    dragging = false;
                }
                break;

            // Runs whether or not a drag started. The circle settles at UNLOCK if it is within
            // 10dp of the far end, otherwise back at LOCK. At density 1 with width 250 and radius
            // 25, END unlocks only when circleX exceeds 215.
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (slideDirection == SLIDE_DIRECTION_END) {
                    if (circleX > width - radius - dp(10)) {
                        updateState(UNLOCK);
                        animateCircle(circleX, width - radius);
                    } else {
                        updateState(LOCK);
                        animateCircle(circleX, radius);
                    }
                } else {
                    if (circleX < radius + dp(10)) {
                        updateState(UNLOCK);
                        animateCircle(circleX, radius);
                    } else {
                        updateState(LOCK);
                        animateCircle(circleX, width - radius);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (DEBUG) {
                    Log.e(TAG, "ACTION_MOVE");
                }
                if (dragging) {
                    if (DEBUG) {
                        Log.e(TAG, "正在滑动");
                    }
                    // The finger position is clamped to [radius, width - radius] so the circle
                    // never leaves the bar; with radius 25 and width 250, x = 10 becomes 25 and x
                    // = 300 becomes 225.
                    int tempX = (int) event.getX();
                    if (tempX < radius) {
                        tempX = radius;
                    }
                    setCircleX(tempX > width - radius ? width - radius : tempX);
                    updateState(SLIDING);
                }
                break;

            // A cancelled gesture returns to the last resting state. That call fires no listener,
            // because nowState equals lastState. The target is the far end when lastState is
            // UNLOCK with direction END, or LOCK with direction START; otherwise it is the near
            // end.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                updateState(lastState);
                animateCircle(circleX, (lastState == UNLOCK) == (slideDirection == SLIDE_DIRECTION_END) ? width - radius : radius);
                break;

            default:
                break;
        }


        // Returning true for every event keeps this view as the touch target, so it also receives
        // the later MOVE, UP and CANCEL events of a gesture.
        return true;
    }

    /**
     * Set the StateChangeListenter
     *
     * @param listener listener notified of state changes
     */
    public void setStateChangeListenter(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Set the text,which used in draw
     *
     * @param text text to draw
     */
    public void setTextString(String text) {
        this.text = text;
        this.invalidate();
    }

    public SlideUnlockView(Context context) {
        this(context, null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Without attributes, the colours and textSize keep the Java default 0 and the direction
        // and state keep their field initialisers.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlideUnlockView);
            circleColor = array.getColor(0, Color.WHITE);

            backgroundColor = array.getColor(4, Color.WHITE);
            textColor = array.getColor(6, Color.BLACK);

            String textString = array.getString(5);
            if (textString != null) {
                text = textString;
            }

            textSize = array.getDimension(7, sp(16));

            int resId = array.getResourceId(3, 0);
            if (resId != 0) {
                Resources r = getResources();
                circleBitmap = BitmapFactory.decodeResource(r, resId);
            }

            resId = array.getResourceId(2, 0);
            if (resId != 0) {
                Resources r = getResources();
                valueBitmap = BitmapFactory.decodeResource(r, resId);
            }

            // Out-of-range values for the initial state (outside 0..2) or direction (outside 0..1)
            // are ignored and the field defaults kept.
            int initialState = array.getInteger(8, 0);
            if (initialState >= 0 && initialState <= 2) {
                this.state = initialState;
            }

            int initialDirection = array.getInt(1, 1);
            if (initialDirection >= 0 && initialDirection <= 1) {
                this.slideDirection = initialDirection;
            }

            array.recycle();
        }
        // Runs for both the attribute and no-attribute paths, so bounds, backgroundRect and
        // trailRect always exist before onMeasure uses them.
        initPaints();
    }


}
