/*
 * Registers itself as a global layout listener while attached and calls shrinkImage on each layout
 * pass until one shrink has happened. shrinkImage switches to MATRIX scaling and cuts
 * RelativeLayout or LinearLayout params to 80% of the current size. It then builds baseMatrix to
 * scale the drawable by 0.8 and centre it in the new box. getDisplayMatrix combines baseMatrix
 * with userMatrix, which is reset to identity first. The screen width is read once at
 * construction, so the context must be an Activity.
 */
package com.hy.syma.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that, on screens 480, 320 or 240 px wide, shrinks itself and its image to 80%,
 * starting from a global layout pass. Other screens keep the configured scale type.
 */
public class ScaleImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener  {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();

    /**
     * Applied after baseMatrix in getDisplayMatrix; applyDisplayMatrix resets it to identity, so
     * only baseMatrix takes effect.
     */
    private final Matrix userMatrix = new Matrix();

    private int screenWidth;//记录屏幕的宽度

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readScreenWidth(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readScreenWidth(context);
    }

    public ScaleImageView(Context context) {
        super(context);

        readScreenWidth(context);
    }

    private void readScreenWidth(Context context) {
        final Activity activity = (Activity) context;
        // Width of the default display in pixels; shrinkImage compares it exactly against 480, 320
        // and 240.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Stays true, so layout passes keep calling shrinkImage, until a call gets past the
     * screen-width and drawable checks.
     */
    private boolean autoScale=true;
    private void applyDisplayMatrix() {
        if (userMatrix == null) {
            return;
        }

        userMatrix.reset();
        setImageMatrix(getDisplayMatrix());
    }

    public void shrinkImage(){
        if (screenWidth!=480&&screenWidth!=320&&screenWidth!=240){
            //只对低分辨率的设备缩小
            return;
        }

        Drawable d=this.getDrawable();
        if (d==null){
            return;
        }
        // Cleared before setLayoutParams so the layout pass it causes does not shrink again. The
        // shrink runs at most once, on the first layout pass with an image.
        autoScale=false;
        super.setScaleType(ImageView.ScaleType.MATRIX);
        //如果执行代码，必须将该属性设为matrix

        float layoutWidht=getWidth();
        float layoutHeight=this.getHeight();

        // Only these two params types are resized; with any other type the matrix below centres
        // the image in the unchanged size.
        if (this.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) this.getLayoutParams();

            layoutWidht=(int) (layoutWidht*0.8f);
            layoutHeight=(int) (layoutHeight*0.8f);

            params.width=(int) layoutWidht;
            params.height=(int) layoutHeight;

            this.setLayoutParams(params);

        }else if (this.getLayoutParams() instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) this.getLayoutParams();

            layoutWidht=(int) (layoutWidht*0.8f);
            layoutHeight=(int) (layoutHeight*0.8f);

            params.width=(int) layoutWidht;
            params.height=(int) layoutHeight;

            this.setLayoutParams(params);
        }

        int iw=d.getIntrinsicWidth();
        int ih=d.getIntrinsicHeight();

        baseMatrix.reset();
        //重置Matrix
        baseMatrix.postScale(0.8f, 0.8f);
        // Centres the scaled image: a 400x400 view becomes 320x320, and a 300x300 drawable scaled
        // to 240x240 is offset by (320 - 240) / 2 = 40 on each axis.
        baseMatrix.postTranslate((layoutWidht-(iw*0.8f))/2, (layoutHeight-(ih * 0.8f))/2);

        applyDisplayMatrix();
    }

    protected Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(userMatrix);
        return displayMatrix;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // Removing the listener on detach stops layout passes from reaching shrinkImage while the
        // view is off screen.
        viewTreeObserver.removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (autoScale){
            shrinkImage();
        }
    }
}
