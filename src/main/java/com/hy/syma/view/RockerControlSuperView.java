/*
 * Splits a touch surface into a left half and a right half, each with one RockerControlView child,
 * and routes multi-touch pointers to those two sticks. The first pointer to land in a half is
 * bound to that half's stick by pointer id. The stick jumps under the finger and gets a DOWN at
 * its own centre. It then gets MOVE events translated into its local coordinates. On release it
 * returns to a home point at a quarter or three quarters of the width, vertically centred. In
 * double-hide mode both sticks stay hidden until a finger holds each side, and a handler fades
 * them out five seconds after both are released.
 */
package com.hy.syma.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.hy.syma.model.JoystickEvent;

public class RockerControlSuperView extends FrameLayout {

    /**
     * Bound from the first two children on the first size change, unless the setters gave them
     * earlier; touch handling does nothing while either is null.
     */
    private RockerControlView leftView;
    private RockerControlView rightView;
    private boolean clampToBounds = true;
    /**
     * Layout centre, set in onSizeChanged; midX is also the boundary between the left and right
     * touch halves.
     */
    private int midX, midY;
    /**
     * Home x positions the sticks' centres return to on release, e.g. 300 and 900 for a 1200 px
     * wide layout.
     */
    private int leftCenterX, rightCenterX;
    private float leftX, leftY, rightX, rightY; // 左右按钮的当前X、Y
    /**
     * -1 means the side is free; otherwise it holds the MotionEvent pointer id that owns the
     * stick, so another finger on that side is ignored until this one lifts.
     */
    private int leftPointerId = -1;// 左右按钮的id为了多点触控
    private int rightPointerId = -1;
    private boolean doubleHideMode = false;// 是否打开双摇杆隐藏模式
    /**
     * Used only in double-hide mode: true once both sticks have been faded in, set back to false
     * by the hide handler or setDoubleHideMode.
     */
    private boolean bothVisible = false;//记录视图是否显示

    public RockerControlSuperView(Context context) {
        this(context, null);
    }

    public RockerControlSuperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockerControlSuperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // showAnimation is built by its field initializer, which runs before this constructor
        // body, so it already exists here; hideAnimation has no initializer and must be created
        // here.
        showAnimation.setDuration(200);
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(200);
    }

    /**
     * Only a stick that is still null is assigned, so views passed through the setters take
     * precedence over the children. Child 0 is type-checked before both children are cast.
     */
    private void bindJoystickViews() {
        // 从子视图中绑定左右摇杆

        if (getChildCount() <= 0) {
            Log.e("RockerControlSuperView", "getChildCount() <= 0");
            return;
        }
        if (!(getChildAt(0) instanceof RockerControlView)) {
            Log.e("RockerControlSuperView", "getChildAt(0) != JoystickControlView");
            return;
        }
        if (leftView == null)
            leftView = (RockerControlView) getChildAt(0);
        if (rightView == null)
            rightView = (RockerControlView) getChildAt(1);
        Log.e("RockerControlSuperView", "joyView =" + leftView + "/" + rightView);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Binding happens here because the children are attached by the time the layout receives
        // its first size.
        bindJoystickViews();
        // 初始化摇杆布局的中间位置midX ,midY
        midX = w / 2;
        midY = h / 2;
        //左摇杆中心x坐标
        leftCenterX = w / 4;
        //右摇杆中心x坐标
        rightCenterX = w * 3 / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On the initial ACTION_DOWN, returning false makes Android stop delivering the rest of
        // that gesture to this view.
        if (leftView == null || rightView == null) {
            return false;
        }


        try {
            Log.e("RockerControlSuperView", "ACTION:" + (event.getAction() & MotionEvent.ACTION_MASK) + "-- x = " + event.getX() + " y = " + event.getY()
                    + "; index:" + event.getActionIndex() + "; indexId:" + event.getPointerId(event.getActionIndex()));

            // Masking strips the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
            // match for any finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    int pointerIndex = event.getActionIndex();
                    int pointerId = event.getPointerId(pointerIndex);
                    // A touch closer to either side edge than half a stick width is refused before
                    // any pointer is bound; the right stick's width is used for both edges.
                    if (event.getX(pointerIndex) > getWidth() - rightView.getWidth() / 2
                            || event.getX(pointerIndex) < rightView.getWidth() / 2)
                        return false;

                    // The half is chosen by comparing x with midX. A finger on a side that is
                    // already owned matches neither branch and only reaches the timer logic below.
                    if (event.getX(pointerIndex) > midX && rightPointerId == -1) {

                        rightPointerId = pointerId;

                        // 修改右摇杆的位置
                        rightX = event.getX(pointerIndex) - rightView.getWidth() / 2;
                        rightY = event.getY(pointerIndex) - rightView.getHeight() / 2;

                        // Keeps the stick wholly inside the right half. For a 1200x600 layout and
                        // a 350 px stick, a touch at (1150, 50) gives (975, -125), which clamps to
                        // x 850 and y 0.
                        if (clampToBounds) {
                            if (rightX < midX) rightX = midX;
                            if (rightY < 0) rightY = 0;
                            if (rightX + rightView.getWidth() > getWidth())
                                rightX = getWidth() - rightView.getWidth();
                            if (rightY + rightView.getHeight() > getHeight())
                                rightY = getHeight() - rightView.getHeight();
                        }

                        // The stick's centre now sits under the finger. The DOWN sent afterwards
                        // carries the stick's own centre, so the knob starts centred instead of at
                        // an offset.
                        rightView.setX(rightX);
                        rightView.setY(rightY);
                        if (hideAnimated) {
                            rightView.clearAnimation();
                            rightView.startAnimation(showAnimation);
                            rightView.setVisibility(View.VISIBLE);
                        }
                        Log.i("RockerControlSuperView", "rightIndex:" + rightPointerId);

                        //中心
                        rightView.handleEvent(new JoystickEvent(MotionEvent.ACTION_DOWN, rightView.getCenterX(), rightView.getCenterY()));
                    } else if (event.getX(pointerIndex) <= midX && leftPointerId == -1) {

                        leftPointerId = pointerId;

                        // 修改左摇杆的位置
                        leftX = event.getX(pointerIndex) - leftView.getWidth() / 2;
                        leftY = event.getY(pointerIndex) - leftView.getHeight() / 2;
                        // Same clamp for the left half, bounded on the right by midX instead of
                        // the layout width.
                        if (clampToBounds) {
                            if (leftX < 0) leftX = 0;
                            if (leftY < 0) leftY = 0;
                            if (leftX + leftView.getWidth() > midX)
                                leftX = midX - leftView.getWidth();
                            if (leftY + leftView.getHeight() > getHeight())
                                leftY = getHeight() - leftView.getHeight();
                        }

                        leftView.setX(leftX);
                        leftView.setY(leftY);
                        if (hideAnimated) {
                            leftView.clearAnimation();
                            leftView.startAnimation(showAnimation);
                            leftView.setVisibility(View.VISIBLE);
                        }
                        Log.i("RockerControlSuperView", "leftIndex:" + leftPointerId);
                        leftView.handleEvent(new JoystickEvent(MotionEvent.ACTION_DOWN, leftView.getCenterX(), leftView.getCenterY()));
                    }
                    //判断是否移除计时器
                    if (hideHandler.hasMessages(1)) {
                        // Any new finger cancels a pending fade-out, so sticks that are released
                        // and grabbed again within five seconds stay shown.
                        hideHandler.removeMessages(1);
                    }
                    // Both sticks fade in together only when the second side gets its pointer
                    // while they are hidden. Until then the MOVE branch swallows input, so a
                    // single held stick stays invisible and inert.
                    if (!bothVisible && doubleHideMode && leftPointerId != -1 && rightPointerId != -1) {
                        leftView.clearAnimation();
                        leftView.startAnimation(showAnimation);
                        leftView.setVisibility(View.VISIBLE);

                        rightView.clearAnimation();
                        rightView.startAnimation(showAnimation);
                        rightView.setVisibility(View.VISIBLE);

                        bothVisible = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    Log.e("RockerControlSuperView", "ACTION_MOVE " + doubleHideMode + " ; " + bothVisible);


                    // The event is still consumed while the sticks are hidden, so the rest of the
                    // gesture keeps arriving here.
                    if (doubleHideMode && !bothVisible)
                        return true;
                    // 获取触摸点的个数，并进行遍历
                    for (int index = 0; index < event.getPointerCount(); index++) {
                        // A MOVE carries every active pointer, so each pointer is matched to the
                        // stick it owns by id, not by index.
                        try {
                            // 获得pointerID获得相应点的id
                            // 获得事件发生的位置 x y,x,y是相对于摇杆视图而言
                            if (event.getPointerId(index) == leftPointerId) {


                                // Converts to the stick's local frame: with the stick at x 125, a
                                // finger at 400 arrives as 275, which moveKnob then limits to its
                                // ring.
                                float leftViewX = leftView.getX();
                                float leftViewY = leftView.getY();
                                leftView.handleEvent(new JoystickEvent(MotionEvent.ACTION_MOVE, event.getX(index) - leftViewX, event.getY(index) - leftViewY));
                            } else if (event.getPointerId(index) == rightPointerId) {
                                float x = rightView.getX();
                                float y = rightView.getY();
                                Log.e("RockerControlSuperView", "ACTION_DOWN -- x = " + event.getX() + " y = " + event.getY());
                                rightView.handleEvent(new JoystickEvent(MotionEvent.ACTION_MOVE, event.getX(index) - x, event.getY(index) - y));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:

                    // For ACTION_UP and ACTION_POINTER_UP the action index names the lifted
                    // finger; a CANCEL releases every bound stick whatever that id is.
                    int upId = event.getPointerId(event.getActionIndex());
                    boolean cancelled = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL;

                    // The home position puts the stick's centre at (leftCenterX, midY). For a
                    // 1200x600 layout and a 350 px stick, the stick moves to (125, 125). The UP
                    // sent next starts the knob's own return animation.
                    if (upId == leftPointerId || (cancelled && leftPointerId != -1)) {
                        // 左摇杆回到初始位置
                        leftX = leftCenterX - leftView.getCenterX();
                        leftY = midY - leftView.getCenterY();
                        leftView.setX(leftX);
                        leftView.setY(leftY);

                        leftView.handleEvent(new JoystickEvent(MotionEvent.ACTION_UP, 0, 0));

                        if (hideAnimated) {
                            leftView.clearAnimation();
                            leftView.startAnimation(hideAnimation);
                            leftView.setVisibility(View.INVISIBLE);
                        }
                        // Cleared last, so the next DOWN on this side can take the stick.
                        leftPointerId = -1;

                    }
                    if (upId == rightPointerId || (cancelled && rightPointerId != -1)) {
                        rightX = rightCenterX - rightView.getCenterX();
                        rightY = midY - rightView.getCenterY();
                        rightView.setX(rightX);
                        rightView.setY(rightY);

                        rightView.handleEvent(new JoystickEvent(MotionEvent.ACTION_UP, 0, 0));

                        if (hideAnimated) {
                            rightView.clearAnimation();
                            rightView.startAnimation(hideAnimation);
                            rightView.setVisibility(View.INVISIBLE);
                        }

                        rightPointerId = -1;
                    }

                    // The fade-out is scheduled only when both sides are free; a DOWN before it
                    // fires removes it.
                    if (doubleHideMode && leftPointerId == -1 && rightPointerId == -1) {
                        hideHandler.sendEmptyMessageDelayed(1, 5000);
                    }

                    break;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Every event that passes the null check is consumed, including one whose pointer index
        // was rejected, so later events of the gesture keep coming.
        return true;
    }

    private boolean hideAnimated = false;
    private Animation showAnimation = new AlphaAnimation(0f, 1f);
    private Animation hideAnimation;

    //该handler用来延迟5秒钟隐藏摇杆视图
    Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one the release path sends. It fades both sticks out and
            // clears bothVisible, so the next two-sided grab shows them again.
            if (msg.what == 1) {
                leftView.clearAnimation();
                leftView.startAnimation(hideAnimation);
                leftView.setVisibility(INVISIBLE);

                rightView.clearAnimation();
                rightView.startAnimation(hideAnimation);
                rightView.setVisibility(INVISIBLE);

                bothVisible = false;
            }
        }
    };

    /**
     * Both sticks must already be bound. Turning the mode on hides both at once; turning it off
     * cancels any pending fade-out and shows both. In either case bothVisible starts over at
     * false.
     */
    public void setDoubleHideMode(boolean mode) {
        doubleHideMode = mode;
        bothVisible = false;
        if (mode) {
            leftView.setVisibility(View.INVISIBLE);
            rightView.setVisibility(View.INVISIBLE);
        } else {
            hideHandler.removeMessages(1);
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A stick set here before the first size change is kept by bindJoystickViews in place of child
     * 0.
     */
    public void setLeftJoystickControlView(RockerControlView leftJoystickControlView) {
        this.leftView = leftJoystickControlView;
    }

    public void setRightJoystickControlView(RockerControlView rightJoystickControlView) {
        this.rightView = rightJoystickControlView;
    }
}
