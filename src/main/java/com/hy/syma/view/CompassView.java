/*
 * Draws a drone icon that moves around a circle and rotates, for a compass or follow display.
 * setState stores the phone angle, drone angle, angle and distance and turns them into a point;
 * onSizeChanged derives the circle center and scale from the view size and style; onDraw centers
 * the bitmap on that point and rotates it by droneAngle plus phoneAngle. Neither setState nor the
 * single setters request a redraw, so new state shows on the next draw.
 */
package com.hy.syma.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.hy.f11_mini.R;

public class CompassView extends View {

    /**
     * Icon drawn at the point; replaced by setDroneRes.
     */
    private Bitmap droneBitmap;

    //是指南针还是跟随模式中的位置变更圆形，0是指南针，其他值为跟随
    private int style = 0;

    private float phoneAngle = 0;//手机当前角度
    private float droneAngle = 0;//飞机当前角度
    private float angle = 0;//夹角
    private float distance = 0;//距离

    private Paint bitmapPaint;//飞机图片的paint
    private Rect bitmapRect;//飞机图片的Rect
    private Rect viewRect;//整个view的Rect

    private float radius;//圆的半径
    private float centerX;//圆点坐标
    private float centerY;//圆点坐标

    private float pointX;//点(x,y)
    private float pointY;//点(x,y)

    private float leftBound;//leftBound = centerX - radius;

    private Paint circlePaint;//白色圆圈的paint
    private Rect drawRect;//绘图Rect

    public CompassView(Context context) {
        super(context);
        initPaints();
    }

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CompassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Rotates source about its own center by moving the center to the origin, rotating, then
     * moving it to (x + half width, y + half height), so (x, y) is the unrotated top-left corner.
     */
    private void drawRotatedBitmap(Canvas canvas, Paint paint, Bitmap source, float angle, float x, float y) {
        Matrix matrix = new Matrix();

        int width = source.getWidth() / 2;
        int height = source.getHeight() / 2;

        matrix.postTranslate(-width, -height);
        matrix.postRotate(angle);
        matrix.postTranslate(x + width, y + height);

        canvas.drawBitmap(source, matrix, paint);
    }

    private void initPaints() {
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setColor(Color.WHITE);
        this.bitmapPaint.setAntiAlias(true);

        this.circlePaint = new Paint();
        this.circlePaint.setColor(Color.WHITE);
        this.circlePaint.setAntiAlias(true);

        this.droneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.biao2);
        // Holds the bitmap size; onDraw uses it to center the icon on the point.
        this.bitmapRect = new Rect(0, 0, this.droneBitmap.getWidth(), this.droneBitmap.getHeight());
        this.drawRect = new Rect();
    }

    //根据phoneAngle, angle, distance计算点(x,y)
    private void updatePointPosition() {
        // 与x轴表示计算
        double angleX = this.angle - this.phoneAngle;
        // 转角度为弧度
        angleX = Math.toRadians(angleX);
        // 计算相对屏幕中心的x(距离 * 角度的cos值)
        float x = (float) (distance * Math.cos(angleX));
        // 计算相对屏幕中心的y(距离 * 角度的sin值)
        float y = (float) (distance * Math.sin(angleX));
        // With angle 90 and phoneAngle 0, x is about 0 and y is distance, which places the point
        // above center once setPointPosition flips y.
        setPointPosition(x, y);
    }

    //传入 phoneAngle、droneAngle、angle、distance 刷新圆形移动的位置和模型旋转角度
    public void setState(float motionAngle, float cameraAngle, float compassAngle, float distanceValue) {
        this.phoneAngle = motionAngle;//手机当前角度
        this.droneAngle = cameraAngle;//飞机当前角度
        this.angle = compassAngle;//夹角
        this.distance = distanceValue;//距离
        updatePointPosition();
    }

    /**
     * Inputs are scaled by leftBound. Example: a 1000x500 view with style 0 gives centerX 500,
     * leftBound 400 and centerY 355, so input (0.5, 0.5) lands at (700, 155).
     */
    public void setPointPosition(float pointX2, float pointY2) {
        //点(x,y)
        this.pointX = this.centerX + (this.leftBound * pointX2);
        this.pointY = this.centerY - (this.leftBound * pointY2);

        // Clamps pointY to at most the view height; there is no lower or horizontal limit.
        if (this.pointY > getHeight())
            this.pointY = getHeight();
    }

    public float getAngle() {
        return angle;
    }

    public float getDistance() {
        return distance;
    }

    public float getDroneAngle() {
        return droneAngle;
    }

    public float getPhoneAngle() {
        return phoneAngle;
    }

    public int getStyle() {
        return style;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.viewRect == null) {
            this.viewRect = new Rect(0, 0, getWidth(), getHeight());
        }

        // Top-left corner that puts the bitmap's center on the point.
        this.drawRect.left = (int) (this.pointX - (this.bitmapRect.width() / 2));
        this.drawRect.top = (int) (this.pointY - (this.bitmapRect.height() / 2));

        // drawRotatedBitmap rotates about the icon center, so the icon stays centered on the point
        // whatever the combined angle.
        drawRotatedBitmap(canvas, this.bitmapPaint, this.droneBitmap, this.droneAngle + this.phoneAngle, this.drawRect.left, this.drawRect.top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size each spec offers, ignoring the mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 1000x500 gives shortEdge 500 and radius 100, so leftBound is 500 - 100 = 400.
        int shortEdge = Math.min(w, h);
        int width = getWidth();
        int height = getHeight();
        //圆形的半径
        this.radius = ((float) shortEdge) / 5.0f;
        //圆形的横坐标
        this.centerX = ((float) width) / 2.0f;
        if (this.style == 0) {
            //指南针的圆形纵坐标
            this.centerY = ((float) height) * 0.71f;
        } else {
            //位置变更圆形纵坐标
            this.centerY = ((float) height) / 2.0f;
        }

        //初始点坐标
        this.pointX = this.centerX;
        // Resets the point to the center, dropping any earlier setState result until it is called
        // again.
        this.pointY = this.centerY;

        //圆的左边界
        this.leftBound = this.centerX - this.radius;
    }

    public void setAngle(float angle2) {
        this.angle = angle2;
    }

    public void setDistance(float distance2) {
        this.distance = distance2;
    }

    public void setDroneAngle(float droneAngle2) {
        this.droneAngle = droneAngle2;
    }

    public void setDroneRes(int modelId) {
        this.droneBitmap = BitmapFactory.decodeResource(getResources(), modelId);
        // Recreated together with the bitmap so onDraw's centering uses the new size.
        this.bitmapRect = new Rect(0, 0, this.droneBitmap.getWidth(), this.droneBitmap.getHeight());
    }

    public void setPhoneAngle(float phoneAngle2) {
        this.phoneAngle = phoneAngle2;
    }

    /**
     * Sets centerY from style as onSizeChanged does, leaving pointY and leftBound as they were. Before
     * layout getHeight() is 0 here, but onSizeChanged then recomputes centerY from style.
     */
    public void setStyle(int style) {
        this.style = style;
        this.centerY = (style == 0) ? ((float) getHeight()) * 0.71f : ((float) getHeight()) / 2.0f;
    }
}
