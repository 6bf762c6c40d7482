/*
 * Detects the soft keyboard from height jumps: a shrink past threshold reports it shown, and a
 * later growth past threshold reports it hidden, each with the pixel change.
 */
package com.hy.syma.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 用来响应键盘弹出事件
 */
public class AdjustSizeConstraintLayout extends ConstraintLayout {


    /**
     * Pixel change in height needed before a resize counts as a keyboard event.
     */
    private int threshold=200;
    SoftKeyBoardListener listener;

    /**
     * Hidden is reported only after a shown, so other growth is ignored.
     */
    private boolean keyboardShowing=false;

    public AdjustSizeConstraintLayout(Context context) {
        super(context);
    }

    public AdjustSizeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustSizeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout, where the old size is 0, and does nothing without a listener.
        // Example: oldh 1800 to h 1000 gives -800, so onKeyboardShown(800).
        if(oldw !=0 && oldh !=0 && this.listener !=null){
            if(oldw !=0){
                if(h-oldh<-threshold){
                    this.listener.onKeyboardShown(Math.abs(h-oldh));
                    keyboardShowing=true;
                }
            }
            if(oldw !=0){
                if(h-oldh>threshold && keyboardShowing){
                    this.listener.onKeyboardHidden(Math.abs(h-oldh));
                    keyboardShowing=false;
                }
            }
        }
    }

    public interface SoftKeyBoardListener{
        void  onKeyboardShown(int i);
        void  onKeyboardHidden(int i);
    }

    public void setSoftKeyBoardListener(SoftKeyBoardListener listener){
        this.listener =listener;
    }
}
