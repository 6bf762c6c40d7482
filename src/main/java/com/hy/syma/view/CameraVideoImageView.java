/*
 * Image view that claims every touch it receives: onTouchEvent always returns true, so touches
 * that land on it are not passed to views beneath.
 */
package com.hy.syma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CameraVideoImageView extends AppCompatImageView {

    public CameraVideoImageView(Context context) {
        super(context);
    }

    public CameraVideoImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true also keeps the following move and up events coming here.
        return true;
    }

    public void setTouchEnable(boolean unable){}

    public void setCameraVideoInterface(CameraVideoInterface cameraVideoInterface){}

    public interface CameraVideoInterface{

    }
}
