/*
 * Draws a vertical-only stick: a ring bitmap stretched over the view and a handle bitmap that
 * follows the finger's Y while its X stays at the centre. Each touch event moves the handle
 * through moveTo, which keeps it within maxRadius of the centre, and then reports the action with
 * mapX/mapY values to the RockerListener. On release, a 200 ms ValueAnimator returns the handle.
 * onSizeChanged fixes the geometry, after which a runnable posted from onMeasure finds the Y
 * limits min and max that both map methods divide by.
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
import android.view.MotionEvent;
import android.view.View;

import com.hy.f11_mini.R;
import com.hy.syma.input.RockerListener;

/**
 * 摇杆View
 *
 */
public class SensoryLeftView extends View {
    /**
     * 是否可以滑动
     **/
    private boolean touchEnabled = true;
    /**
     * 是否可以自动回弹
     **/
    private boolean resetEnabled = true;

    /**
     * Read during field initialisation, so the stroke widths below are density-scaled pixels.
     */
    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    /**
     * 画笔尺寸
     **/
    private float thinStroke = 2 * displayMetrics.density;
    private float thickStroke = 4 * displayMetrics.density;
    private float halfStroke = thinStroke / 2;
    /**
     * 中心按钮半径
     **/
    private float handleRadius;
    /**
     * 中心方块半径
     **/
    private float buttonRadius;
    /**
     * 控件中心位置的 X,Y 值
     **/
    private float centerX, centerY;

    /**
     * 实时更新的 X,Y 值
     **/
    private float currentX, currentY;

    /**
     * Y 轴的最小值和最大值
     **/
    private float min, max;

    /**
     * 摇杆活动区域半径
     **/
    private float maxRadius;

    /**
     * X,Y 值的映射范围
     **/
    int rangeStartX, rangeEndX, rangeStartY, rangeEndY;

    private Paint bgPaint;
    /**
     * 中心按钮画笔
     **/
    private Paint innerPaint;
    /**
     * 按钮边框画笔
     **/
    private Paint outerPaint;
    /**
     * handleRect is recomputed on every draw from currentX/currentY; ringDstRect stays null after
     * a size change until the next draw.
     */
    private RectF handleRect;
    private Rect handleSrcRect;
    private Rect ringSrcRect;
    private Rect ringDstRect;
    private Bitmap handleBitmap;
    private Bitmap ringBitmap;
    private Context context;
    /**
     * A release creates a new animator, and later touches detach its update listeners.
     */
    private ValueAnimator xAnimator;

    private RockerListener moveListener;

    public float getButtonRadius() {
        return buttonRadius;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public SensoryLeftView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public SensoryLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public SensoryLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    /**
     * init painters
     */
    private void initPaints() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(getResources().getColor(R.color.bg_hold_layout));
        bgPaint.setAlpha(125);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        outerPaint = new Paint();
        outerPaint.setColor(Color.WHITE);
        outerPaint.setAntiAlias(true);
        outerPaint.setStrokeWidth(thickStroke);
        outerPaint.setStyle(Paint.Style.FILL);

        innerPaint = new Paint();
        innerPaint.setColor(Color.WHITE);
        innerPaint.setAntiAlias(true);
        innerPaint.setStrokeWidth(thickStroke);
        innerPaint.setStyle(Paint.Style.FILL);
        // Paint alpha also applies to drawBitmap, so the handle is drawn at 192/255 opacity.
        innerPaint.setAlpha(192);

        // These bitmaps are recycled on detach and decoded again on attach; the source rects keep
        // the first decode's size, which still matches because the same resources are loaded.
        ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f7mini_caokong_bianjiao2);
        ringSrcRect = new Rect(0, 0, ringBitmap.getWidth(), ringBitmap.getHeight());

        handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f7mini_caokong_bianjiao1);
        handleSrcRect = new Rect(0, 0, handleBitmap.getWidth(), handleBitmap.getHeight());
        handleRect = new RectF();
    }

    /**
     * 测量控件大小
     */
    private int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.UNSPECIFIED) {
            // With no constraint from the parent the default is 200 px; otherwise the given size
            // is used, whether exact or a maximum.
            result = 200;
        } else {
            result = specSize;
        }
        return result;
    }

    /**
     * 通过动画移动到离控件中心
     */
    private void animateX() {
        // 动画是从当前位置移动到离控件中心的位置，所以初始值是当前坐标值，目标值是中心位置坐标值
        xAnimator = new ValueAnimator();
        xAnimator.setFloatValues(currentX, centerX);
        xAnimator.setDuration(200);
        xAnimator.start();

        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private ValueAnimator yAnimator;

    private void animateY() {
        // 动画是从当前位置移动到离控件中心的位置，所以初始值是当前坐标值，目标值是中心位置坐标值
        yAnimator = new ValueAnimator();
        // Animates from the release point to centerY over 200 ms, writing currentY and redrawing
        // each frame, so the handle slides back rather than jumping.
        yAnimator.setFloatValues(currentY, centerY);
        yAnimator.setDuration(200);
        yAnimator.start();

        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public int mapX(int starti, int endi) {
        // Maps currentX linearly using the Y limits min and max: with the handle centred in a 300
        // px square view (min 100, max 200) and range 0..255 it gives round(127.5) = 128.
        return Math.round(starti + (currentX - min) * (endi - starti) / (max - min));
    }

    public int mapY(int starti, int endi) {
        // Inverted so the top of the travel gives endi: in the same view, currentY 100 gives 255,
        // 200 gives 0 and 150 gives 128.
        int i = endi - starti;
        float v = currentY - min;
        return Math.round(i - v * i / (max - min) + starti);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * 控件尺寸变化后回调
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ringDstRect = null;

        // 控件尺寸（宽和高的较小者）
        int minSize = Math.min(w, h);

        // 中心按钮的半径为控件尺寸的 1/3
        handleRadius = minSize / 3f;

        // Half the smaller side in integer division, then a quarter, truncated: 300 gives 37.
        buttonRadius = (int) ((minSize / 2) * 0.25);

        // 控件中心点
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;

        // 触点的实时位置的初始值就是控件中心位置
        currentX = centerX;
        currentY = centerY;

        // Vertical travel from the centre: a 300 by 300 view has centerY 150 and handleRadius 100,
        // so 50 px each way.
        maxRadius = centerY - handleRadius;
    }

    /**
     * 测量尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 取宽和高的最小值作为基准
        int d = Math.min(measureSize(widthMeasureSpec),
                measureSize(heightMeasureSpec));
        setMeasuredDimension(measureSize(widthMeasureSpec),
                measureSize(heightMeasureSpec));

        // Runs later on the UI thread and on every measure: moving to the top and bottom edges
        // records the clamped limits, such as 100 and 200 for a 300 px square, and then the saved
        // position is restored.
        post(new Runnable() {
            @Override
            public void run() {
                float cX = currentX;
                float cY = currentY;

                moveTo(getWidth() / 2, 0);

                min = currentY;

                moveTo(getWidth() / 2, getHeight());

                max = currentY;

                moveTo(cX, cY);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring's destination is set to the size at the first draw after a size change.
        if(ringDstRect == null) {
            ringDstRect = new Rect(0, 0, getWidth(), getHeight());
        }

        // A square of side 2 * handleRadius centred on the current position; drawBitmap scales the
        // handle bitmap into it.
        handleRect.left = currentX - handleRadius;
        handleRect.top = currentY - handleRadius;
        handleRect.right = currentX + handleRadius;
        handleRect.bottom = currentY + handleRadius;

        canvas.drawBitmap(ringBitmap, ringSrcRect, ringDstRect, outerPaint);
        canvas.drawBitmap(handleBitmap, handleSrcRect, handleRect, innerPaint);
    }

    /**
     * 是否可以触摸
     *
     * @param enable 是否可以
     */
    public void setCanTouch(boolean enable) {
        this.touchEnabled = enable;
    }

    /**
     * 是否可以回弹
     */
    public void setCanReset(boolean enabled) {
        this.resetEnabled = enabled;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ringBitmap == null) {
            ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f7mini_caokong_bianjiao2);
        }
        if (handleBitmap == null) {
            handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f7mini_caokong_bianjiao1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulled after recycling so onAttachedToWindow decodes fresh bitmaps if the view is
        // attached again.
        if (handleBitmap != null && !handleBitmap.isRecycled()) {
            handleBitmap.recycle();
            handleBitmap = null;
        }
        if (ringBitmap != null && !ringBitmap.isRecycled()) {
            ringBitmap.recycle();
            ringBitmap = null;
        }
    }

    /**
     * 松手回弹
     */
    public void resetPosition() {
        animateY();
    }


    /**
     * 只移动 Y 值，并限制在摇杆活动区域内
     */
    public void moveTo(final float moveX, final float moveY) {
        // moveX is ignored and the distance uses currentX, so with X centred this clamps |moveY -
        // centerY| to maxRadius: with centre 150 and maxRadius 50, moveY 20 gives dr 130 and
        // currentY (20 - 150) * 50 / 130 + 150 = 100.
        this.currentY = moveY;

        double dr =
                Math.sqrt((currentX - centerX) * (currentX - centerX)
                        + (moveY - centerY) * (moveY - centerY));

        if (dr > maxRadius) {
            this.currentY = (float) ((currentY - centerY) * maxRadius / dr + centerY);
        }

        invalidate();
    }

    /**
     * These ranges are what mapX and mapY receive when a touch is reported.
     */
    public void setRangeX(int startX, int endX) {
        this.rangeStartX = startX;
        this.rangeEndX = endX;
    }

    public void setRangeY(int startY, int endY) {
        this.rangeStartY = startY;
        this.rangeEndY = endY;
    }

    /**
     * 处理触点事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so this view gets none of its later
        // events.
        if (!touchEnabled)
            return false;

        // 抬起或手指点在范围外松开，小球回弹到中心位置
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // With reset off, animateX runs instead, so the handle stays at the release height.
            if (resetEnabled) {
                resetPosition();
            } else {
                animateX();
            }
        } else {
            // 取消回弹动画
            if (xAnimator != null) {
                // The old animators keep running, but without listeners they no longer write the
                // position, so the finger takes over at once.
                xAnimator.removeAllUpdateListeners();
            }
            if (yAnimator != null) {
                yAnimator.removeAllUpdateListeners();
            }

            moveTo(event.getX(), event.getY());
        }
        if (moveListener != null) {
            // A CANCEL is reported as UP, the release the listeners reset on.
            int action = event.getAction() == MotionEvent.ACTION_CANCEL ? MotionEvent.ACTION_UP : event.getAction();
            // Reported on every event, including DOWN and moves; on release the values come from
            // the release position, because the return animation has not advanced yet.
            moveListener.onStick(action, mapX(rangeStartX, rangeEndX), mapY(rangeStartY, rangeEndY));
        }

        // While enabled, every event is consumed, so moves and the release keep arriving.
        return true;
    }

    /**
     * 设置移动变化监听
     */
    public void setOnMoveChangeListener(RockerListener l) {
        this.moveListener = l;
    }
}
