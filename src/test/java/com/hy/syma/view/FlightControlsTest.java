package com.hy.syma.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.hy.f11_mini.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The stick and slide views the flight screen is driven by. */
@RunWith(RobolectricTestRunner.class)
public class FlightControlsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent event(int action, int[] ids, float[] xs, float y) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, ids.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aSecondFingerWhoseIdIsNotItsIndexTakesTheOtherStick() {
        RockerControlSuperView sticks = new RockerControlSuperView(activity);
        RockerControlView left = new RockerControlView(activity, null);
        RockerControlView right = new RockerControlView(activity, null);
        sticks.addView(left, new FrameLayout.LayoutParams(100, 100));
        sticks.addView(right, new FrameLayout.LayoutParams(100, 100));
        List<Integer> rightActions = new ArrayList<>();
        right.setOnMoveChangeListener((action, x, y) -> rightActions.add(action));
        layout(sticks, 800, 400);

        sticks.onTouchEvent(event(MotionEvent.ACTION_DOWN, new int[]{5}, new float[]{200}, 200));
        // the second finger (id 7) is at index 1, on the right half
        sticks.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[]{5, 7}, new float[]{200, 600}, 200));
        assertEquals(MotionEvent.ACTION_DOWN, (int) rightActions.get(0));
        assertEquals(550f, right.getX(), 0.1f);
    }

    @Test
    public void throttleStickLeavesYawCentred() {
        SensoryLeftView stick = new SensoryLeftView(activity);
        stick.setRangeX(0, 256);
        stick.setRangeY(0, 256);
        int[] last = new int[2];
        stick.setOnMoveChangeListener((action, x, y) -> {
            last[0] = (int) x;
            last[1] = (int) y;
        });
        FrameLayout screen = new FrameLayout(activity);
        screen.addView(stick, new FrameLayout.LayoutParams(140, 140));
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        stick.onTouchEvent(event(MotionEvent.ACTION_DOWN, new int[]{0}, new float[]{70}, 70));
        stick.onTouchEvent(event(MotionEvent.ACTION_MOVE, new int[]{0}, new float[]{70}, 0));
        assertEquals("yaw", 128, last[0]);
        assertEquals("throttle", 256, last[1]);
    }

    @Test
    public void anUnknownStateInTheLayoutStaysLocked() {
        SlideUnlockView locked = new SlideUnlockView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.suUnlockState, "5").build());
        assertEquals(0, locked.getCurrentState());
        SlideUnlockView open = new SlideUnlockView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.suUnlockState, "1").build());
        assertTrue(open.getCurrentState() == 1);
    }

    @Test
    public void aCancelledTouchReleasesTheThrottleStick() {
        SensoryLeftView stick = new SensoryLeftView(activity);
        stick.setRangeX(0, 256);
        stick.setRangeY(0, 256);
        List<Integer> actions = new ArrayList<>();
        stick.setOnMoveChangeListener((action, x, y) -> actions.add(action));
        layout(stick, 140, 140);
        stick.onTouchEvent(event(MotionEvent.ACTION_DOWN, new int[]{0}, new float[]{70}, 70));
        stick.onTouchEvent(event(MotionEvent.ACTION_MOVE, new int[]{0}, new float[]{70}, 0));
        // a parent taking the gesture over sends a cancel instead of an up
        stick.onTouchEvent(event(MotionEvent.ACTION_CANCEL, new int[]{0}, new float[]{70}, 0));
        assertEquals(MotionEvent.ACTION_UP, (int) actions.get(actions.size() - 1));
    }

    @Test
    public void aCancelledGestureReleasesBothHeldSticks() {
        RockerControlSuperView sticks = new RockerControlSuperView(activity);
        RockerControlView left = new RockerControlView(activity, null);
        RockerControlView right = new RockerControlView(activity, null);
        sticks.addView(left, new FrameLayout.LayoutParams(100, 100));
        sticks.addView(right, new FrameLayout.LayoutParams(100, 100));
        List<Integer> leftActions = new ArrayList<>();
        List<Integer> rightActions = new ArrayList<>();
        left.setOnMoveChangeListener((action, x, y) -> leftActions.add(action));
        right.setOnMoveChangeListener((action, x, y) -> rightActions.add(action));
        layout(sticks, 800, 400);

        sticks.onTouchEvent(event(MotionEvent.ACTION_DOWN, new int[]{5}, new float[]{200}, 200));
        sticks.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[]{5, 7}, new float[]{200, 600}, 200));
        sticks.onTouchEvent(event(MotionEvent.ACTION_CANCEL, new int[]{5, 7}, new float[]{200, 600}, 200));
        assertEquals(MotionEvent.ACTION_UP, (int) leftActions.get(leftActions.size() - 1));
        assertEquals(MotionEvent.ACTION_UP, (int) rightActions.get(rightActions.size() - 1));
    }

    @Test
    public void aStickDrawsAgainAfterItIsAttachedAgain() {
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        RockerControlView stick = new RockerControlView(activity, null);
        screen.addView(stick, new FrameLayout.LayoutParams(100, 100));
        screen.removeView(stick);
        screen.addView(stick, new FrameLayout.LayoutParams(100, 100));
        layout(stick, 100, 100);
        stick.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
