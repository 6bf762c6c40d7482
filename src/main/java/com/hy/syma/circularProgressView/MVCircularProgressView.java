package com.hy.syma.circularProgressView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The progress ring drawn over an MV picker item while its model loads.
 */
public class MVCircularProgressView extends CircularProgressView {

    public MVCircularProgressView(Context context) {
        super(context);
    }

    public MVCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
