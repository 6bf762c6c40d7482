/*
 * Compound view that inflates a layout holding an image, a title text and a second image into
 * itself, then sets them up from the ImageViewWithText styled attributes. The constructor reads
 * every attribute and recycles the array before it inflates. It looks the children up only after
 * inflation, since findViewById finds nothing before that. Afterwards callers change the children
 * through the public fields or the small setters.
 */
package com.hy.syma.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hy.f11_mini.R;

public class ImageLinearLayout extends LinearLayout {

    public ImageView modeImage;
    public TextView titleText;

    public ImageView yellowImage;

    public LinearLayout groupLayout;

    private Context context;

    public ImageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Attributes are read by position within the ImageViewWithText styleable. Missing resource
        // ids default to -1, dimensions and integers to 0, and the yellow image's visibility to
        // GONE.
        TypedArray array = context.obtainStyledAttributes(attrs, com.hy.syma.R.styleable.ImageViewWithText);
        int imageResId = array.getResourceId(1, -1);
        int textColorResId = array.getResourceId(4, -1);
        int imgPadding = (int) array.getDimension(0, 0);
        int yellowImgPadding = (int) array.getDimension(9, 0);
        int yellowImgVisible = array.getInteger(10, View.GONE);
        int modeTxtResId = array.getResourceId(5, -1);
        int textSizeId = array.getInteger(8,0);
        int textPadding = (int) array.getDimension(7, 0);
        int orientation = array.getInteger(2,0);
        int state = array.getInteger(3,0);
        int text_hint = array.getResourceId(6, -1);
        array.recycle();

        LayoutInflater in = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        in.inflate(R.layout.group_text_image, this);

        groupLayout = findViewById(R.id.group_layout);

        // Only the value 1 makes the inner group vertical; any other value, including the default
        // 0, gives horizontal. The orientation of this outer layout itself is not changed.
        if (orientation == 1) {
            groupLayout.setOrientation(VERTICAL);
        } else {
            groupLayout.setOrientation(HORIZONTAL);
        }

        modeImage = (ImageView) findViewById(R.id.mode_img);
        yellowImage = (ImageView) findViewById(R.id.yellow_img);
        titleText = (TextView) findViewById(R.id.title_tv);

        modeImage.setImageResource(imageResId);
        titleText.setText(modeTxtResId);
        Log.d("ImageLinearLayout","textSizeId:" + textSizeId + " / " + titleText.getTextSize());
        // The size is stored as a plain integer and applied in sp, so 14 means 14sp; 0 or less
        // keeps the size from the layout.
        if (textSizeId > 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeId);
        }

        if (textColorResId > 0) {
            titleText.setTextColor(getResources().getColorStateList(textColorResId));
        }

        if (text_hint != -1) {
            titleText.setHint(text_hint);
        }

        titleText.setPadding(textPadding, textPadding, textPadding, textPadding);
        modeImage.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
        yellowImage.setPadding(yellowImgPadding, yellowImgPadding, yellowImgPadding, yellowImgPadding);

        setYellowImgVisible(yellowImgVisible);

        // A state of 1 marks both image and text selected, so selector drawables and colors show
        // their selected look; any other value leaves them unselected.
        modeImage.setSelected(state == 1);
        titleText.setSelected(state == 1);
    }

    public ImageView getImageView() {
        return modeImage;
    }

    @Override
    public int getOrientation() {

        return super.getOrientation();
    }

    public void setImageView(int imageId) {
        modeImage.setImageResource(imageId);
    }

    public void setText(int id) {
        titleText.setText(id);
    }

    /**
     * The int goes straight to TextView.setTextColor, which reads it as a color value rather than
     * a resource id.
     */
    public void setTextColor(int id) {
        titleText.setTextColor(id);
    }

    public void setText(CharSequence text) {
        titleText.setText(text);
    }
    /**
     * Only VISIBLE, INVISIBLE and GONE change the yellow image; any other value leaves its
     * visibility as it was.
     */
    public void setYellowImgVisible(int visible) {
        switch (visible) {
            case View.VISIBLE:
                yellowImage.setVisibility(VISIBLE);
                break;
            case View.INVISIBLE:
                yellowImage.setVisibility(INVISIBLE);
                break;
            case View.GONE:
                yellowImage.setVisibility(GONE);
                break;
         }
    }


}
