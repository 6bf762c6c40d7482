/*
 * Draws a segmented progress bar with one segment per duration, each segment's width proportional
 * to its share of the total time, plus a thumb at progressX. setDurationPlayer must run before the
 * view is sized or drawn, because onSizeChanged lays the segments out through recalculateSegments
 * and onDraw locks and reads the same lists. Progress moves either through setProgress or through
 * touch. Touch picks the segment under the finger and reports its index and in-segment time to the
 * listener on touch start and end. While a finger is down, a handler message redraws the bar every
 * 100 ms.
 */
package com.hy.syma.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.hy.f11_mini.R;
import com.hy.syma.model.GalleryInfo;

import java.util.ArrayList;
import java.util.List;

public class PreviewSeekBar extends View {

        private Paint progressPaint, passedPaint, normalPaint;

        /**
         * Message 0 redraws and requeues itself every 100 ms; ACTION_DOWN starts it and ACTION_UP
         * or ACTION_CANCEL removes it. Message 1 adds 5 to elapsedOffset every 500 ms. It moves to
         * the next segment when the segment's duration is reached, and back to the first after the
         * last.
         */
        private Handler progressHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 0 :
                        invalidate();
                        progressHandler.sendEmptyMessageDelayed(0,100);
                        break;
                    case 1 :
                        elapsedOffset += 5;
                        // With durations [10, 30], the second tick reaches 10, so the offset
                        // resets to 0 and index 1 starts; leaving index 1 wraps to 0.
                        if (elapsedOffset >= durations.get(currentIndex)) {
                            elapsedOffset = 0;
                            currentIndex ++;
                            if (currentIndex == durations.size()) {
                                currentIndex = 0;
                            }
                        }
                        setProgress(currentIndex,elapsedOffset);
                        invalidate();
                        progressHandler.sendEmptyMessageDelayed(1,500);
                        break;
                }
            }
        };
        private boolean touching = false;
        // 焦点位置
        private float progressX;
        private int height;
        private int width;
        private int rightEdge;
        /**
         * Blank space kept at each end of the bar, one twentieth of the width.
         */
        private int margin;
        private float usableWidth = 0;
        private int segmentGap;
        // 当前段内已播放的时间
        private float elapsedOffset= 0;
        /**
         * The bar's vertical band, from 3/7 to 4/7 of the height; for a height of 70 that is 30 to
         * 40.
         */
        private int barTop;
        private int barBottom;
        /**
         * Thumb images: the touch one is drawn large while a finger is down, the normal one small
         * otherwise.
         */
        private Bitmap touchBitmap, normalBitmap;
        private Rect touchSrcRect, normalSrcRect;
        private RectF segmentRect;

        /**
         * Re-decodes the thumbs recycled in onDetachedFromWindow so a reattached view can draw
         * them again; the source rects from the constructor are reused.
         */
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (normalBitmap == null) {
                normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jindutiao_normal);
            }
            if (touchBitmap == null) {
                touchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jindutiao_touch);
            }
        }

        /**
         * Frees the thumb bitmaps and drops every queued handler message, which ends the redraw
         * loop.
         */
        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (touchBitmap != null && !touchBitmap.isRecycled()) {
                touchBitmap.recycle();
                touchBitmap = null;
            }
            if (normalBitmap != null && !normalBitmap.isRecycled()) {
                normalBitmap.recycle();
                normalBitmap = null;
            }
            progressHandler.removeCallbacksAndMessages(null);
        }

        /**
         * progressPaint fills the played part of the current segment and draws the thumb,
         * passedPaint the rest of that segment, and normalPaint every other segment.
         */
        public PreviewSeekBar(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);

            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint.setColor(getResources().getColor(R.color.preview_touch));
            progressPaint.setStyle(Paint.Style.FILL);
            progressPaint.setAntiAlias(true);

            passedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            passedPaint.setColor(getResources().getColor(R.color.preview_no_pass));
            passedPaint.setStyle(Paint.Style.FILL);
            passedPaint.setAntiAlias(true);

            normalPaint = new Paint();
            normalPaint.setColor(getResources().getColor(R.color.preview_normal));
            normalPaint.setAntiAlias(true);
            normalPaint.setStyle(Paint.Style.FILL);

            normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jindutiao_normal);
            normalSrcRect = new Rect(0,0,normalBitmap.getWidth(),normalBitmap.getHeight());
            touchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jindutiao_touch);
            touchSrcRect = new Rect(0,0,touchBitmap.getWidth(),touchBitmap.getHeight());

            segmentRect = new RectF();
        }

    public PreviewSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(getResources().getColor(R.color.preview_touch));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);

        passedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        passedPaint.setColor(getResources().getColor(R.color.preview_no_pass));
        passedPaint.setStyle(Paint.Style.FILL);
        passedPaint.setAntiAlias(true);

        normalPaint = new Paint();
        normalPaint.setColor(getResources().getColor(R.color.preview_normal));
        normalPaint.setAntiAlias(true);
        normalPaint.setStyle(Paint.Style.FILL);

        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jindutiao_normal);
        normalSrcRect = new Rect(0,0,normalBitmap.getWidth(),normalBitmap.getHeight());
        touchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jindutiao_touch);
        touchSrcRect = new Rect(0,0,touchBitmap.getWidth(),touchBitmap.getHeight());

        segmentRect = new RectF();
    }

    // 每个进度条的起始位置
    private ArrayList<Float> segmentStarts;
    // 每个进度条的结束位置
    private ArrayList<Float> segmentEnds;
    // 每个进度条的时间
    private ArrayList<Float> durations;
    // 每个进度条的长度
    private ArrayList<Float> segmentWidths;

    private int currentIndex = 0;

    /**
     * Comparisons are strict, so a touch in a margin, in a gap or exactly on a segment edge
     * changes neither the index nor the thumb position.
     */
    private void setIndexByTouch(float position) {
            for (int i = 0; i < segmentEnds.size() ; i++) {
                if (position > segmentStarts.get(i) && position < segmentEnds.get(i)) {
                    currentIndex = i;
                    progressX = position;
                    break;
                }
            }
    }

    public int getIndexCurrent() {
        return currentIndex;
    }
    /**
     * Locking durations keeps onDraw from reading the lists mid-rebuild; afterwards playback
     * restarts at the beginning of the first segment.
     */
    public void removeSegment(int position) {
        synchronized (durations) {
              durations.remove(position);
            currentIndex = 0;
            elapsedOffset = 0;
            recalculateSegments();
        }
        invalidate();
    }

    /**
     * Maps an x position linearly into time within the current segment: start 54, width 242 and
     * duration 10 put x 175 at 5.
     */
    public float positionToTime(float position) {
        return (position - segmentStarts.get(currentIndex)) * durations.get(currentIndex) / segmentWidths.get(currentIndex);
    }

    public boolean isTouching() {
        return touching;
    }

    public interface PreviewSeekBarListener {
        void onTouchEnd(int index,float time);
        void onTouchStart(int index,float time);
    }

    /**
     * Usable width is the view width minus both margins and the gaps between segments, shared out
     * by duration. Width 1080, margin 54, gap 4 and durations [10, 30] give 968, so segment 0
     * spans 54 to 296 and segment 1 spans 300 to 1026.
     */
    public void recalculateSegments() {
        float totalTime = 0;
        for (int i = 0; i < durations.size(); i++) {
            totalTime += durations.get(i);
        }
        usableWidth = width - 2 * margin - (durations.size() - 1) * segmentGap;
        // Clone then clear just leaves segmentWidths as a new empty list apart from durations,
        // refilled below.
        segmentWidths = (ArrayList<Float>) durations.clone();
        segmentStarts.clear();
        segmentEnds.clear();
        segmentWidths.clear();
        for (int i = 0; i < durations.size() ; i++) {
            if (i == 0) {
                // Every relayout puts the thumb back at the left margin.
                progressX = margin;
                segmentStarts.add((float) margin);
                segmentEnds.add(margin + durations.get(i) * usableWidth / totalTime);
                segmentWidths.add(durations.get(i) * usableWidth / totalTime);
            } else {
                segmentStarts.add(segmentEnds.get(i - 1) + segmentGap);
                segmentEnds.add(segmentStarts.get(i) + durations.get(i) * usableWidth / totalTime);
                segmentWidths.add(segmentEnds.get(i) - segmentStarts.get(i));

            }
            Log.i("onSizeChanged", "width:" + width + " " + height + " start:" + segmentStarts.get(i) + " end:" +segmentEnds.get(i));
        }
    }

    /**
     * Places the thumb at the segment start plus the played fraction of its width; in the layout
     * above, index 1 with offset 15 gives 300 + 15/30 × 726 = 663. The parameter shadows the
     * field, which stays unchanged.
     */
    public void setProgress(int index ,float elapsedOffset) {
            currentIndex = index;
            progressX = segmentStarts.get(index) + elapsedOffset/durations.get(index) * segmentWidths.get(index);
            Log.i("onSizeChanged","setProgress:"  + elapsedOffset + " progress:" + progressX + " " + segmentWidths.get(index));
            invalidate();
    }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            synchronized (durations) {
                for (int i = 0; i < segmentStarts.size(); i++) {
                    segmentRect.top = barTop;
                    segmentRect.bottom = barBottom;

                    //ptint passed progress
                    if (currentIndex == i) {
                        segmentRect.left = segmentStarts.get(i);
                        segmentRect.right = progressX;
                        canvas.drawRect(segmentRect, progressPaint);

                        segmentRect.left = progressX;
                        segmentRect.right = segmentEnds.get(i);
                        canvas.drawRect(segmentRect, passedPaint);

                        // Touched thumb: a square as tall as the view. Idle thumb: a third of the
                        // height, centred; height 70 gives 22 px wide, from 23 to 46.
                        if (touching) {
                            segmentRect.left = progressX - height / 2 ;
                            segmentRect.right = progressX + height / 2;
                            segmentRect.top = 0;
                            segmentRect.bottom = height;
                            canvas.drawBitmap(touchBitmap, touchSrcRect, segmentRect, progressPaint);
                        } else {
                            segmentRect.left = progressX - height / 6 ;
                            segmentRect.right = progressX + height / 6;
                            segmentRect.top = height / 3;
                            segmentRect.bottom = 2 * height / 3;
                            canvas.drawBitmap(normalBitmap, normalSrcRect, segmentRect, progressPaint);
                        }
                    } else {

                        segmentRect.left = segmentStarts.get(i);
                        segmentRect.right = segmentEnds.get(i);
                        canvas.drawRect(segmentRect, normalPaint);
                    }
                }
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            width = getWidth();
            height = getHeight();
            barTop = 3 * height/7;
            barBottom = 4*height/7;
            margin = width/20;
            rightEdge = width - rightEdge;

            segmentGap = (int) getResources().getDimension(R.dimen.x4);
            Log.i("onSizeChanged","width:" + width + " " + height);
            recalculateSegments();
        }

    private float downX,moveX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("onSizeChanged","onTouchEvent :" + event.getAction() + " end:" + event.getX() + " " + event.getY());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                if (!progressHandler.hasMessages(0)) {
                    progressHandler.sendEmptyMessage(0);
                }
                downX = event.getX();
                touching = true;
                setIndexByTouch(downX);
                if (listener != null) {
                    // The time is derived from progressX, so when the touch misses every segment
                    // it reflects the thumb's old place.
                    listener.onTouchStart(currentIndex, positionToTime(progressX));
                }
                break;
            case MotionEvent.ACTION_MOVE :
                moveX = event.getX();
                touching = true;
                setIndexByTouch(moveX);
                break;
            case  MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_CANCEL :
                touching = false;
                if (listener != null) {
                    listener.onTouchEnd(currentIndex, positionToTime(progressX));
                }
                progressHandler.removeMessages(0);

                break;
        }
        return true;
    }

    /**
     * Replaces the durations with each item's duration as a float and starts empty position lists;
     * nothing is laid out until the next onSizeChanged or recalculateSegments.
     */
    public void setDurationPlayer(List<GalleryInfo> list) {

        durations = new ArrayList<>();
        for (int i = 0;i < list.size() ; i++) {
            durations.add((float)list.get(i).getDuration());
            Log.w("onSizeChanged","setDurationPlayer:"+ durations.get(i));
        }
        segmentStarts = new ArrayList<>();
        segmentEnds = new ArrayList<>();
    }

    /**
     * Optional; touch callbacks are skipped while it is null.
     */
    private PreviewSeekBarListener listener;
    public void setPreviewSeekBarListener(PreviewSeekBarListener  listener) {
        this.listener = listener;
    }
}
