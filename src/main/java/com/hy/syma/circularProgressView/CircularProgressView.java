/*
 * Draws progress as a white 8 px ring that starts at the top and sweeps clockwise. startAnimation
 * drives a repeating animator that turns the ring's start angle, and pause, resume and stop act on
 * that one animator.
 */
package com.hy.syma.circularProgressView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress; while animating it turns slowly.
 */
public class CircularProgressView extends View {
    private float progress;
    private float maxProgress = 100f;
    private float startAngle = -90f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(Color.WHITE);
    }

    public float getProgress() {
        return progress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(float progress) {
        // Values above maxProgress are cut to it, so the arc never sweeps past a full circle.
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    /**
     * The ring always shows a set progress.
     */
    public boolean isIndeterminate() {
        return false;
    }

    public void startAnimation() {
        // Cancelling first keeps only one animator writing startAngle at a time.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            // With -90 as the top, the start angle makes one full turn every 2000 ms.
            startAngle = -90f + (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void pauseAnimation() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resumeAnimation() {
        if (animator == null) {
            // With no animator yet, or one already stopped, a fresh one is started.
            startAnimation();
        } else {
            animator.resume();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The stroke is centred on the oval's edge, so an inset of one stroke width keeps it
        // inside the view. Example: a 100 px view gives an oval from 8 to 92.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Sweep is the progress share of 360: 50 of 100 draws 180 degrees.
        canvas.drawArc(oval, startAngle, 360f * progress / maxProgress, false, paint);
    }
}
