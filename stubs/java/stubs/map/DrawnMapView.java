/* The part that the two map SDK stand-ins share (com.amap.api.maps.TextureMapView and
 * com.google.android.gms.maps.MapView): a plain view over a Web Mercator plane around the camera
 * that draws circles, lines and markers on a blank ground, pans with a drag while scroll gestures
 * are on, and hands a tap to the map. */
package stubs.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.List;

public abstract class DrawnMapView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    protected DrawnMapView(Context context, AttributeSet attrs, int ground) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(ground);
    }

    /** Takes all the room it is offered, as the SDKs' map views (their drawing surface) do. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /** Camera target latitude, longitude and zoom. */
    protected abstract double[] camera();

    protected abstract boolean scrollGesturesEnabled();

    protected abstract void moveCamera(double latitude, double longitude);

    /** A tap that did not drag, with the distance within which it hits a marker. */
    protected abstract void click(float x, float y, float hit);

    private double scale() {
        return 256 * Math.pow(2, camera()[2]) * getResources().getDisplayMetrics().density;
    }

    private static double mercX(double lon) {
        return (lon + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** Screen point of a place. */
    protected PointF point(double lat, double lon) {
        double[] c = camera();
        double k = scale();
        return new PointF((float) (getWidth() / 2.0 + (mercX(lon) - mercX(c[1])) * k),
                (float) (getHeight() / 2.0 + (mercY(lat) - mercY(c[0])) * k));
    }

    /** Latitude and longitude at a screen point. */
    protected double[] place(float x, float y) {
        double[] c = camera();
        double k = scale();
        double mx = mercX(c[1]) + (x - getWidth() / 2.0) / k;
        double my = mercY(c[0]) + (y - getHeight() / 2.0) / k;
        return new double[]{Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180};
    }

    protected void drawCircle(Canvas canvas, PointF c, double radius, int fill, int stroke, float width) {
        float r = (float) (radius * scale() / (40075016.686 * Math.cos(Math.toRadians(camera()[0]))));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        canvas.drawCircle(c.x, c.y, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(stroke);
        canvas.drawCircle(c.x, c.y, r, paint);
    }

    protected void drawLine(Canvas canvas, List<PointF> points, float width, int color, boolean dotted) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(dotted ? new DashPathEffect(new float[]{width, width}, 0) : null);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(points.get(i - 1).x, points.get(i - 1).y, points.get(i).x, points.get(i).y, paint);
        }
        paint.setPathEffect(null);
    }

    /** A marker's icon standing on its point, or a dot of the given colour when it has no image. */
    protected void drawMarker(Canvas canvas, PointF p, Bitmap icon, int color) {
        paint.setStyle(Paint.Style.FILL);
        if (icon != null) {
            paint.setAlpha(255);
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
        } else {
            paint.setColor(color);
            canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    protected Bitmap resource(int resId) {
        return resId == 0 ? null : BitmapFactory.decodeResource(getResources(), resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float slop = 10 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop) dragged = true;
                if (dragged && scrollGesturesEnabled()) {
                    double[] target = place(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                    moveCamera(target[0], target[1]);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) click(event.getX(), event.getY(), slop * 2);
                return true;
            default:
                return true;
        }
    }
}
