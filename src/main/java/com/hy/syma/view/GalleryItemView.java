/*
 * Image view that draws gradient-tinted border lines over its image: one down the left edge and
 * three along or beyond the bottom and right of the canvas clip bounds. The gradient and clip
 * bounds are built lazily in onDraw and dropped in onSizeChanged, so they follow the current size.
 */
package com.hy.syma.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GalleryItemView extends AppCompatImageView {

    private Paint borderPaint;

    /**
     * Cached in onSizeChanged. The gradient uses it in onDraw and is rebuilt when the
     * size changes later.
     */
    private int height;

    private Rect clipRect;

    private LinearGradient gradient;

    /**
     * Two opaque colours set in initPaint; OR-ing with 0xFF000000 forces full alpha onto the given
     * values.
     */
    private int[] gradientColors = new int[2];

    /**
     * Gradient stops at the top (0) and bottom (1) of the view.
     */
    private float[] gradientPositions = new float[2];


    public GalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaint();
    }

    public GalleryItemView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        this.borderPaint = new Paint();
        this.borderPaint.setColor(Color.GRAY);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.gradientColors[0] = 0xFF000000 | 809876;
        this.gradientPositions[0] = 0.0f;
        this.gradientColors[1] = 0xFF000000 | 955861;
        this.gradientPositions[1] = 1.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn after super so the lines appear over the image.
        super.onDraw(canvas);
         // Clip bounds come from the first canvas after each size change and are reused until the next one.
         if (this.clipRect == null) {
            this.clipRect = getClipRect(canvas);
        }

        if (this.gradient == null) {
            // Vertical from y 0 to the cached height; MIRROR reflects the colours beyond that
            // range. Once set, the shader rather than the gray colour decides the stroke colour.
            this.gradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) this.height, this.gradientColors, this.gradientPositions, Shader.TileMode.MIRROR);
            this.borderPaint.setShader(this.gradient);
        }

        // Runs from (0, 0) to (2, height), a near-vertical line down the left edge.
        canvas.drawLine(0.0f, 0.0f, 2.0f, (float) this.height, this.borderPaint);
        canvas.drawLine((float) (this.clipRect.left+2), (float) (this.clipRect.bottom+1), (float) (this.clipRect.right + 2), (float) (this.clipRect.bottom + 1), this.borderPaint);
        canvas.drawLine((float) (this.clipRect.right + 2), (float) (this.clipRect.top + 3), (float) (this.clipRect.right + 2), (float) (this.clipRect.bottom + 3), this.borderPaint);
        canvas.drawLine((float) (this.clipRect.left + 3), (float) (this.clipRect.bottom + 2), (float) (this.clipRect.right + 3), (float) (this.clipRect.bottom + 2), this.borderPaint);
    }

    Rect getClipRect(Canvas canvas){
        return canvas.getClipBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getWidth();
        this.height = getHeight();
        // Nulling both makes the next onDraw rebuild them for the new size.
        this.clipRect = null;
        this.gradient = null;
    }
}
