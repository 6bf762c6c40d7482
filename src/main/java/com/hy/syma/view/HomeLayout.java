/*
 * ConstraintLayout whose children can be cut off from touch input: while intercept is true, every
 * event goes to this layout's own onTouchEvent instead of reaching its children.
 */
package com.hy.syma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class HomeLayout extends ConstraintLayout {

    /**
     * False by default, so touches pass through to children normally.
     */
    private boolean intercept=false;

    public HomeLayout(Context context) {
        super(context);
    }

    public HomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.intercept;
    }

    public void setIntercept(boolean intercept){
        this.intercept=intercept;
    }
}
