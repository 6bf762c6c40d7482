/*
 * Inflates a video tutorial tile into this LinearLayout and exposes its video view, title image,
 * play icon and title text. The constructor reads the title image, title text and their paddings
 * from the ImageViewWithText attributes, applies any that are set, and otherwise leaves the
 * layout's defaults. The uri and drawable fields are only stored and returned for callers; nothing
 * here plays them.
 */
package com.hy.syma.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.hy.f11_mini.R;

/**
 * 封装VideoView
 */
public class VideoTutorialLayout extends LinearLayout implements MediaPlayer.OnCompletionListener{

    public ImageView titleImage, playImage;
    public TextView titleText;
    private Context context;
    private Uri uri;    //播放地址
    private Drawable drawable;     //图片来源
    public VideoView videoView;

    public VideoTutorialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Attributes are read by index in the styleable: 1 is the image resource, 0 the image
        // padding, 5 the text resource and 7 the text padding, with -1 and 0 as the defaults when
        // absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.hy.syma.R.styleable.ImageViewWithText);
        int imageId = typedArray.getResourceId(1, -1);
        int imgMargin = (int) typedArray.getDimension(0, 0);
        int textId = typedArray.getResourceId(5, -1);
        int textMargin = (int) typedArray.getDimension(7, 0);
        // Recycled before inflation, since every value has already been copied out.
        typedArray.recycle();


        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.group_video_tutorial, this);
        videoView = findViewById(R.id.video_view);
        titleImage = (ImageView) findViewById(R.id.title_img);
        playImage = (ImageView) findViewById(R.id.play_img);
        titleText = (TextView) findViewById(R.id.title_tv);

        // -1 means there is no image attribute, so the layout's own image is kept.
        if (imageId != -1) {
            titleImage.setImageResource(imageId);
        }
        if (textId != -1) {
            titleText.setText(textId);
        }

        // The same padding goes on all four sides; without the attribute it is 0, which replaces
        // any padding the layout set.
        titleText.setPadding(textMargin, textMargin, textMargin, textMargin);
        titleImage.setPadding(imgMargin, imgMargin, imgMargin, imgMargin);

    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setImageView(int id) {
        titleImage.setImageResource(id);
    }

    public void setText(CharSequence str) {
        titleText.setText(str);
    }

    public void setText(int id) {
        titleText.setText(id);
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    public ImageView getImageView() {
        return titleImage;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable d) {
        drawable = d;
    }

    public int getOrientation() {
        return super.getOrientation();
    }


    /**
     * Only VISIBLE, GONE and INVISIBLE are applied to the play icon; any other value is ignored.
     */
    public void setYellowImgVisible(int visible){
        switch (visible){
            case VISIBLE:
                playImage.setVisibility(VISIBLE);
                break;
            case GONE:
                playImage.setVisibility(GONE);
                break;
            case INVISIBLE:
                playImage.setVisibility(INVISIBLE);
                break;
        };
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
