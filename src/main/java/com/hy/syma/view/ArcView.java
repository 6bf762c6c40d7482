/*
 * Draws download progress as a dark translucent pie that shrinks as progress rises, with a
 * centered percentage label on top. setProgress stores the value and invalidates; onSizeChanged
 * sizes the pie to cover the whole view.
 */
package com.hy.syma.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hy.f11_mini.R;

/**
 * 用于绘制下载进度
 */
public class ArcView extends View {


    private Paint backgroundPaint;
    private Paint textPaint;
    private RectF arcRect;
    private int width;
    private int height;
    private int radius;//半径
    private int progress;//当前进度

    public ArcView(Context context) {
        super(context);
        initPaints();
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints(){
        this.backgroundPaint=new Paint();
        this.backgroundPaint.setColor(Color.parseColor("#88000000"));
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setTextSize(30);


        this.arcRect=new RectF();

        this.textPaint=new Paint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(30);


    }

    public int getProgress(){
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view center so the arc and text are laid out around (0, 0).
        canvas.translate(this.width/2,this.height/2);

        this.arcRect.set(-this.radius,-this.radius,this.radius,this.radius);

        // Starts at the top (-90) and sweeps counterclockwise over the part still to download:
        // progress 25 gives -270 degrees, 100 gives none, so the covered area shrinks.
        canvas.drawArc(this.arcRect,-90,-3.6f*(100-this.progress),true,this.backgroundPaint);


        String text = getContext().getString(R.string.in_download_file)+"..."+progress+"%";
        float tmpWidth = this.textPaint.measureText(text);
        // Centered horizontally; y 0 is the text baseline, so the label sits just above center.
        canvas.drawText(text,-tmpWidth/2,0,this.textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width=w;
        this.height=h;
        // Half the diagonal, so the circle reaches the corners: a 300x400 view gives radius 250.
        this.radius=(int)(Math.sqrt(w*w+h*h)/2);

    }

    public void setProgress(int progress){
        this.progress=progress;
        invalidate();
    }
}
