/*
 * ViewPager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException thrown while
 * deciding whether to intercept a touch, logging them instead of letting them propagate.
 */
package com.hy.syma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            Log.e("HackyViewPager","hacky viewpager error1");
            // Returning false leaves that event to the child views.
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("HackyViewPager","hacky viewpager error2");
            return false;
        }
    }
}
