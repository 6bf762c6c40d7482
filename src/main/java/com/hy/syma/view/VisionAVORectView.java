/*
 * Draws a frame overlay: a frame bitmap stretched over the middle of the view, with a green hint
 * text near its bottom. The sizes come from onSizeChanged, which also recomputes a 16:9 width and
 * left margin through setFull. The paints, the bitmap and the measured text width are prepared
 * once in initResources.
 */
package com.hy.syma.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.hy.f11_mini.R;

public class VisionAVORectView extends View {
    private float strokeWidth;
    private Paint borderPaint;
    private Bitmap frameBitmap;
    private Paint textPaint;
    private String tips;
    private int tipsWidth;
    private int width, height;
    private boolean full = false;
    private int minWidth;
    private int  marginLeft;

    public VisionAVORectView(Context context) {
        super(context);
        initResources();
    }

    public VisionAVORectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public VisionAVORectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private void initResources(){
        this.borderPaint = new Paint();
        // The stroke width comes from a dimension resource; the paint is green and anti-aliased.
        this.strokeWidth = getResources().getDimension(R.dimen.x1);
        this.borderPaint.setStrokeWidth(strokeWidth);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(0xFF00FF00);
        this.borderPaint.setStyle(Paint.Style.STROKE);

        this.frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avo_kuang);

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF00FF00);
        float  v = getResources().getDisplayMetrics().scaledDensity;
        // 12 sp in pixels plus 0.5, which gives 36.5 at a scaled density of 3.
        this.textPaint.setTextSize(12 * v + 0.5f);
        tips = getResources().getString(R.string.vision_avo_rect_tips);
        // Measured once here so that onDraw can center the text without measuring it again.
        tipsWidth = (int)this.textPaint.measureText(tips);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 原 图原来的尺寸
        // 目标  将原图矩形绘制在这个区域
        Rect src = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        // 目标矩形
        RectF dest = new RectF(width * 0.3f, height / 16.0f, width * 0.7f, height * 15.0f / 16);

        // The whole bitmap is stretched into the middle 40% of the width and from 1/16 to 15/16 of
        // the height; for a 1000x800 view that is (300,50) to (700,750).
        canvas.drawBitmap(frameBitmap, src, dest, borderPaint);
        // The text is centered horizontally on its measured width, with its baseline 50 px above
        // the frame bottom: 700 in the 1000x800 example.
        canvas.drawText(tips, (width * 0.5f - tipsWidth / 2), (height * 15.0f / 16 - 50), textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are known only from here, so onDraw and setFull depend on this having
        // run.
        this.width = w;
        this.height = h;
        setFull(full);
    }

    /**
     * When not full, computes the width of a 16:9 area at the current height and the margin that
     * centers it, 1280 and 80 for a 1440x720 view. When full, the previous values are kept.
     */
    public void setFull(boolean full) {
        this.full = full;
        if(!full){
            minWidth = height * 16 / 9;//显示窗口为16:9
            marginLeft = (width-minWidth)/2;
        }
        Log.i("test", "width:" + width + "; height:" + height + "; minWidth:" + minWidth + "; marginLeft:" + marginLeft);
    }
}
