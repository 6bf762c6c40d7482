/*
 * A VideoView that fills whatever size its parent allows instead of keeping the video's aspect
 * ratio.
 */
package com.hy.syma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoFullScreen extends VideoView {

    public VideoFullScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoFullScreen(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size measured by super: getDefaultSize with 0 gives the spec size under
        // EXACTLY and AT_MOST and 0 under UNSPECIFIED, so the video stretches to fill.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
