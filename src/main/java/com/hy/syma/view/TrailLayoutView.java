/*
 * Lets the user draw a trail with a finger onto an offscreen bitmap, then sends the sampled points
 * as a trail command and moves a drone icon along them. onTouchEvent clears on ACTION_DOWN, draws
 * smoothed quadratic segments and samples points during ACTION_MOVE, and on ACTION_UP posts the
 * point list to the handler. The handler turns up to 95 points into a JSON command for the
 * TrailListener and calls startAnimation. startAnimation's background thread posts one animate
 * message per segment, sleeps for that segment's duration, then posts a clear. points, animParams,
 * droneVisible and goThread are shared between the touch code, the handler and that thread; a new
 * touch stops a running walk by hiding the drone and nulling goThread.
 */
package com.hy.syma.view;

import org.json.JSONException;
import org.json.JSONArray;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.hy.f11_mini.R;
import com.hy.syma.config.CommandType;
import com.hy.syma.model.TrailInfo;
import com.hy.syma.util.CommandBuilder;

import java.util.ArrayList;
import java.util.List;

public class TrailLayoutView extends View {
    private DrawMode mode = DrawMode.DRAW; //模式
    private float droneX;
    private float droneY;
    /**
     * Sampled trail points in view pixels; ACTION_DOWN resets it to the single touch-down point,
     * so addPoint can always read a last entry.
     */
    private List<Point> points = new ArrayList<>();
    /**
     * Debug text of the points, rebuilt on each touch.
     */
    private StringBuffer pointsText = new StringBuffer();
    private Path trailPath;
    private Paint penPaint;
    private Paint fillPaint;
    private float penWidth;
    private float eraserWidth;
    private Xfermode eraserXfermode;
    /**
     * trailCanvas draws into trailBitmap; both are created on the first touch because they need
     * the laid-out size.
     */
    private Canvas trailCanvas;
    private Bitmap trailBitmap;
    private Bitmap droneBitmap;
    /**
     * Recent strokes, capped at 20 by startTrail.
     */
    private List<TrailItem> trails;
    private List<TrailItem> historyTrails;
    /**
     * Set once a stroke has been committed; in ERASER mode, moves are drawn and sampled and
     * ACTION_UP starts a trail only while this is true.
     */
    private boolean hasSegments;
    private TrailCallback callback;
    /**
     * Last accepted touch position, used as the quadratic control point and as the reference for
     * the move threshold.
     */
    private float lastX,lastY;
    private int viewWidth,viewHeight;
    private TrailListener trailListener;
    private abstract static class TrailItem {
    }

    private static class TrailDot extends TrailItem {
        private TrailDot() {
        }
    }

    public TrailLayoutView(Context context) {
        this(context, null);
    }

    public TrailLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDrawingCacheEnabled(true);
        initPaints();
    }

    /**
     * Accepts a point only inside the view and only when it differs from the last point by more
     * than 1 px on both axes, so from (100,100) the point (150,101) is rejected because dy is 1,
     * as is any purely horizontal or vertical move. Requires points to be non-empty.
     */
    private boolean addPoint(float stopX, float stopY) {
        Point lastPoint = points.get(points.size() - 1);
        if (stopX >= 0 && stopY >= 0 && stopX < viewWidth && stopY < viewHeight
                && Math.abs(lastPoint.x - stopX) > 1 && (Math.abs(lastPoint.y - stopY) > 1)) {
            points.add(new Point((int) stopX, (int) stopY));
            return true;
        }
        return false;
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view; the walk thread uses it to get animation and clearing onto that thread. what 1
     * carries the finished point list, 2 animates one segment from animParams, and 3 clears the
     * trail.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.i("TrailLayoutView", "TrailThread:" + "MSG_TRAIL_MOVE " + msg.arg1 + " " + msg.arg2 + " angle:" + msg.obj);
                    TrailListener trailListener = TrailLayoutView.this.trailListener;
                    break;

                case 1:
                    List<Point> list = (List<Point>) msg.obj;
                    JSONArray poinsJSON = new JSONArray();
                    // Stops at index 95, so at most 95 points and 190 numbers are sent, x then y
                    // for each point.
                    for (int i = 0; i < list.size(); i++) {
                        if (i >= 95) {
                            break;
                        }

                        try {
                            // x is scaled by 1.5 and y is sent as is; put(double) declares
                            // JSONException because it rejects non-finite values.
                            poinsJSON.put(list.get(i).x * 1.5);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        poinsJSON.put(list.get(i).y);
                    }

                    String json = CommandBuilder.buildCommand(CommandType.TRAIL, poinsJSON);
                    Log.w("TrailLayoutView", "createJson:" + json + "\n " + poinsJSON);
                    if (TrailLayoutView.this.trailListener != null) {
                        TrailLayoutView.this.trailListener.onPathReady(json);
                    }
                    // Starts the drone walk after the command has been handed over; startAnimation
                    // returns at once if the drone is already moving.
                    startAnimation();
                    break;

                case 2:
                    // Cancels any segment still running, so only one animator drives the drone at
                    // a time.
                    trackEvaluator = new TrackEvaluator();
                    interpolator = new LinearInterpolator();
                    if (animator != null) {
                        animator.cancel();
                        animator = null;
                    }
                    // The drone is moved by TrackEvaluator, which calls setTrack for each value it
                    // computes. It uses the from, to and duration that the walk thread wrote into
                    // animParams just before sending this message.
                    animator = ObjectAnimator.ofObject(animParams, "move",
                            trackEvaluator, animParams.from, animParams.to);
                    animator.setInterpolator(interpolator);
                    animator.setDuration(animParams.duration);
                    animator.start();

                    break;

                case 3:
                    clearTrail();
                    break;
            }
        }
    };

    private TrackEvaluator trackEvaluator;
    private LinearInterpolator interpolator;
    private ObjectAnimator animator = null;

    /**
     * Interpolates linearly between two points and, as a side effect, moves the drone there and
     * redraws. From (0,0) to (100,50) at fraction 0.5 it gives (50,25); results are truncated to
     * int.
     */
    class TrackEvaluator implements TypeEvaluator<Point> {

        @Override
        public Point evaluate(float fraction, Point startValue, Point endValue) {

            Point point = new Point();
            point.x = (int) (startValue.x + (endValue.x - startValue.x) * fraction);
            point.y = (int) (startValue.y + (endValue.y - startValue.y) * fraction);
            setTrack(point);
            return point;
        }
    }

    /**
     * The pen is a 16 px round stroke. The eraser width of 36 is applied only by setMode when
     * switching to ERASER, together with the CLEAR transfer mode that wipes pixels instead of
     * painting. fillPaint is used to draw the drone bitmap.
     */
    private void initPaints() {
        penPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setFilterBitmap(true);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setFilterBitmap(true);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        penWidth = 16;
        eraserWidth = 36;
        penPaint.setStrokeWidth(penWidth);
        penPaint.setColor(getResources().getColor(R.color.yellow));

        fillPaint.setStrokeWidth(penWidth);
        fillPaint.setColor(getResources().getColor(R.color.colorAccent));

        eraserXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        animParams = new AnimParams();
    }

    /**
     * Needs a non-zero laid-out size, since createBitmap rejects a zero width or height; it is
     * called on the first ACTION_DOWN.
     */
    private void initBitmaps() {
        droneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_drone);
        trailBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        trailCanvas = new Canvas(trailBitmap);
    }

    private boolean droneVisible = false;
    private AnimParams animParams;

    /**
     * Called only from TrackEvaluator during animation, which runs on the handler's thread.
     */
    private void setTrack(Point point) {
        droneX = point.x;
        droneY = point.y;
        invalidate();
    }

    private double distance(float startX, float startY, float stopX, float stopY) {
        double dx = Math.abs(startX - stopX);
        double dy = Math.abs(startY - stopY);
        double distance = Math.sqrt(dx * dx + dy * dy);
        return distance;
    }

    /**
     * Written by the walk thread and read by the handler for what 2; each message uses whatever
     * values are present when it is handled.
     */
    static class AnimParams {
        public Point from;
        public Point to;
        public int duration;
    }

    public DrawMode getMode() {
        return mode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.w("TrailLayoutView", "createJson:" + getLeft() + " \t" + getTop() + " \t" + getRight() + " \t" + getBottom());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending animate and clear messages so that none run after the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (trailBitmap != null) {
            canvas.drawBitmap(trailBitmap, 0, 0, null);
        }
        if (droneVisible) {
            Log.i("TrailLayoutView", "droneX:" + droneX + "; droneY:" + droneY);
            // Centers the drone icon on droneX/droneY.
            canvas.drawBitmap(droneBitmap, droneX - droneBitmap.getWidth() / 2,
                    droneY - droneBitmap.getHeight() / 2, fillPaint);
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached size bounds addPoint, the move threshold and the edge clamping in
        // onTouchEvent.
        viewWidth = getWidth();
        viewHeight = getHeight();
        Log.i("TrailLayoutView", "onSizeChanged:" + viewWidth + "/" + viewHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
        float x = event.getX();
        float y = event.getY();
        boolean isEnableAdd = false;
        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                // Clearing hides the drone, which makes a running walk thread stop at its next
                // check. Nulling goThread below also keeps that thread from posting its final
                // clear.
                clearTrail();
                pointsText = new StringBuffer();
                points.clear();
                lastX = x;
                lastY = y;
                if (null == trailPath) {
                    trailPath = new Path();
                }
                trailPath.moveTo(x, y);
                goThread = null;
                // Removes queued messages left from a previous walk, such as pending animate or
                // clear messages.
                handler.removeCallbacksAndMessages(null);
                Point pos = new Point();
                pos.set((int) x, (int) y);
                points.add(pos);
                if (trailBitmap == null) {
                    initBitmaps();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves of at most viewWidth/30 are ignored, using integer division (36 px for a
                // 1080 px wide view). lastX/lastY are not updated, so short moves add up until one
                // exceeds the threshold.
                double distance = distance(lastX, lastY, x, y);
                //移动距离不超过视图宽度的1/30时忽略
                if (distance <= (int) (viewWidth / 30)) {

                    break;
                }
                // Clamps to half the pen width from each edge so the stroke stays inside the view;
                // with a 16 px pen, x stays within [8, viewWidth - 8].
                if (x < penWidth / 2) {
                    x = penWidth / 2;
                } else if (x > (viewWidth - (penWidth / 2))) {
                    x = viewWidth - (penWidth / 2);
                }
                if (y < penWidth / 2) {
                    y = penWidth / 2;
                } else if (y > (viewHeight - (penWidth / 2))) {
                    y = viewHeight - (penWidth / 2);

                }

                // Uses the previous point as control and the midpoint to the new point as end,
                // which smooths the line; the whole accumulated path is redrawn onto the bitmap on
                // each move.
                trailPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // In ERASER mode with nothing drawn yet, the path grows but nothing is drawn or
                // sampled, and lastX/lastY stay put.
                if ((mode == DrawMode.ERASER) && !hasSegments) {
                    break;
                }
                isEnableAdd = addPoint(x, y);

                trailCanvas.drawPath(trailPath, penPaint);
                invalidate();
                lastX = x;
                lastY = y;

                break;

            case MotionEvent.ACTION_UP:
                // Extends the path toward the lift-off point so the last segment is drawn.
                trailPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

                trailCanvas.drawPath(trailPath, penPaint);
                invalidate();

                // An eraser stroke over an empty canvas does not count as a trail.
                if ((mode == DrawMode.DRAW) || hasSegments) {
                    startTrail();
                }
                for (int i = 0; i < points.size(); i++) {
                    pointsText.append(points.get(i).x);
                    pointsText.append("-");
                    pointsText.append(points.get(i).y);
                    // Starts a new line after indices 0, 8, 16 and so on, and a tab otherwise.
                    if (i % 8 == 0) {
                        pointsText.append("\n");
                    } else {
                        pointsText.append("\t");
                    }
                }

                Log.i("TrailLayoutView", "stringBuffer:" + pointsText.toString());
                Log.w("TrailLayoutView", "i_angle:" + points.size());
                List<TrailInfo> segmentList = new ArrayList<>();
                for (int i = 0; i < points.size() - 1; i++) {
                    segmentList.add(createSegment(points.get(i), points.get(i + 1)));
                }
                // Sends the live points list itself, not a copy; it is read when the handler
                // processes what 1.
                Message message = Message.obtain(handler, 1, points);
                handler.sendMessage(message);

                // trailPath is reused across strokes, so it is reset for the next stroke to start
                // empty.
                trailPath.reset();
                break;
        }
        Log.i("TrailLayoutView", "onTouchEvent:" + x + "'" + y + " isEnableAdd:" + isEnableAdd + " " + viewWidth + " " + viewHeight);
        return true;
    }

    /**
     * Describes one step from from to to: its length only when non-zero, a slope of oy/ox with NaN
     * for a vertical step, and UP when oy > 0, meaning to is higher on screen because y grows
     * downward. From (10,50) to (30,20) gives ox -20, oy 30, slope -1.5 and UP.
     */
    private TrailInfo createSegment(Point from, Point to) {
        TrailInfo segment = new TrailInfo();
        float ox = from.x - to.x;
        float oy = from.y - to.y;
        double d2 = Math.pow(ox, 2) + Math.pow(oy, 2);
        if (d2 != 0) {
            segment.setDistance(Math.sqrt(d2));
        }
        segment.setTan(ox == 0 ? Float.NaN : (oy / ox));
        segment.setDirection(oy > 0 ? TrailInfo.TrailDirection.UP : TrailInfo.TrailDirection.DOWN);
        segment.onTanStep(ox);
        segment.onTanOffset(oy);
        return segment;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only INVISIBLE drops pending messages; other visibility values leave them queued.
        if (visibility == View.INVISIBLE) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            Log.w("TrailLayoutView", "createJson:" + getLeft() + " \t" + getTop() + " \t" + getRight() + " \t" + getBottom());
        }
    }

    /**
     * Keeps at most 20 items, dropping the oldest when full, and sets hasSegments so that later
     * eraser strokes are drawn.
     */
    private void startTrail() {
        if (trails == null) {
            trails = new ArrayList<TrailItem>(20);
        } else if (trails.size() == 20) {
            trails.remove(0);
        }
        Path path = new Path(trailPath);
        Paint paint = new Paint(penPaint);
        TrailItem trail = new TrailDot();
        trails.add(trail);
        hasSegments = true;
        if (callback != null) {
            callback.onTrailChanged();
        }
    }

    /**
     * The bitmap, lists and hasSegments are reset only once the bitmap exists; the drone is hidden
     * in every case, which also ends a running walk.
     */
    public void clearTrail() {
        if (trailBitmap != null) {
            if (trails != null) {
                trails.clear();
            }
            if (historyTrails != null) {
                historyTrails.clear();
            }
            hasSegments = false;

            // Fills with transparent pixels, 0 being all-zero ARGB.
            trailBitmap.eraseColor(0);
            invalidate();
            if (callback != null) {
                callback.onTrailChanged();
            }
        }
        droneVisible = false;
    }

    public void setCallback(TrailCallback callback) {
        this.callback = callback;
    }


    /**
     * Takes effect the next time setMode switches into ERASER, since the paint width is only set
     * there.
     */
    public void setEraserSize(float size) {
        eraserWidth = size;
    }

    /**
     * Does nothing when the mode is unchanged, so calling setMode(ERASER) again while erasing does
     * not apply a new eraser size.
     */
    public void setMode(DrawMode m) {
        if (m != this.mode) {
            this.mode = m;
            if (m == DrawMode.DRAW) {
                penPaint.setXfermode(null);
                penPaint.setStrokeWidth(penWidth);
            } else {
                penPaint.setXfermode(eraserXfermode);
                penPaint.setStrokeWidth(eraserWidth);
            }
        }
    }

    public void setPenAlpha(int alpha) {
        penPaint.setAlpha(alpha);
    }

    public void setPenColor(int color) {
        penPaint.setColor(color);
    }

    /**
     * Applied at once only in DRAW mode; otherwise it is used when setMode next switches back to
     * DRAW.
     */
    public void setPenRawSize(float size) {
        penWidth = size;
        if (mode == DrawMode.DRAW) {
            penPaint.setStrokeWidth(penWidth);
        }
    }

    @SuppressWarnings("unused")
    public void setSpeed(int speed) {
    }

    public void setTrailListener(TrailListener trailListener) {
        this.trailListener = trailListener;

    }

    public static enum DrawMode {
        DRAW, ERASER
    }

    /**
     * 历史轨迹回调
     */
    public static interface TrailCallback {
        void onTrailChanged();
    }

    public static interface TrailListener {
        /**
         * Receives the trail command string built by the handler, on the handler's thread.
         */
        void onPathReady(String json);
    }

    /**
     * 总距离
     *
     * @return int
     */
    public int getTotalLength() {
        // Sums each step's length truncated to int, so the total can fall short of the real path:
        // (0,0) to (3,4) to (5,6) gives 5 + 2 = 7 rather than about 7.83.
        int distance = 0;
        if (points.size() > 0) {
            for (int i = 1; i < points.size(); i++) {
                Point startPoint = points.get(i - 1);
                Point endPoint = points.get(i);
                double distanceBox = distance(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
                distance += (int) (distanceBox);
            }
        }

        return distance;
    }

    /**
     * Identifies the current walk; a thread that finds it replaced or null stops and skips its
     * final clear. It is volatile because the touch code writes it while the walk thread reads it.
     */
    private volatile Thread goThread;
    /**
     * Overwritten with each segment's duration by the walk thread, which then sleeps for it.
     */
    private int segmentDuration = 600;
    /**
     * Milliseconds of walk time per pixel of total length.
     */
    private int speedFactor = 8;

    /**
     * 无人机开始画轨迹
     */
    public void startAnimation() {
        // Returns when there are no points, or when a walk is already running as marked by
        // droneVisible.
        if (points.size() <= 0) {
            return;
        }
        if (droneVisible) {
            return;
        }
        droneVisible = true;
        // Copies the points so that a new touch clearing the list does not affect the walk.
        final List<Point> trailPoints = new ArrayList<>(points);
        final float length = getTotalLength();

        goThread = new Thread() {
            @Override
            public void run() {

                Log.e("TrailLayoutView", "轨迹飞行总长度：" + length);
                // The total time is 8 ms per pixel, and each segment gets its share by length: a
                // 50 px step of a 300 px trail with 2400 ms in total gets 400 ms.
                int n_isTotalTime = (int) (speedFactor * length);
                long start = System.currentTimeMillis();
                for (int i = 0; i < trailPoints.size(); i++) {

                    // Checked before each segment so that clearTrail or a newer walk ends this
                    // one.
                    if (!droneVisible || goThread != this) {
                        break;
                    }
                    if (i > 0) {
                        Point startPoint = new Point(trailPoints.get(i - 1).x, trailPoints.get(i - 1).y);
                        Point endPoint = new Point(trailPoints.get(i).x, trailPoints.get(i).y);
                        int isDistance = (int) distance(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
                        int isSegmentDuration = (int) (isDistance / length * n_isTotalTime);
                        segmentDuration = isSegmentDuration;

                        animParams.from = startPoint;
                        animParams.to = endPoint;
                        animParams.duration = isSegmentDuration;
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        // The animation is started on the handler's thread, so the parameters pass
                        // through animParams and a what 2 message.
                        handler.sendMessage(msg);

                        try {
                            // Sleeping for the segment's duration paces the next segment to start
                            // roughly when this one ends.
                            Thread.sleep(segmentDuration);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
                long end = System.currentTimeMillis();
                Log.e("TrailLayoutView", "计划程序时间：" + n_isTotalTime + "," + "实际总时间：" + (end - start));
                // Only the current walk hides the drone and posts what 3, which clears the drawn
                // trail on the handler's thread.
                if (goThread == this) {
                    droneVisible=false;
                    handler.sendEmptyMessage(3);
                }
            }

        };
        goThread.start();

    }
}
