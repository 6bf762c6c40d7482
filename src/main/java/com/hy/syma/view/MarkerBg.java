/*
 * Marker view: a FrameLayout with a fixed background drawable and one small black label pinned
 * top-centre. Each constructor runs initView, so setText can update the label however the view was
 * created.
 */
package com.hy.syma.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hy.f11_mini.R;

public class MarkerBg extends FrameLayout {

    private TextView label;

    public MarkerBg(Context context) {
        super(context);
        initView(context);
    }

    public MarkerBg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarkerBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundResource(R.drawable.dianbg);
        label = new TextView(context);
        addView(label);
        // addView gave the label FrameLayout parameters, so the cast holds; gravity is set on them
        // and then reapplied.
        LayoutParams layoutParams = (LayoutParams) label.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        label.setLayoutParams(layoutParams);
        label.setTextColor(Color.BLACK);
        // A bare number is taken as sp.
        label.setTextSize(10);
    }

    public void setText(String text) {
        if (label != null) {
            label.setText(text);
        }
    }
}
