package com.hy.syma.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * The looping attention, blinking-tips and spinning animations, and the full-screen window setup.
 */
public class ActivityConfigurer {
    private static ActivityConfigurer instance;

    private ActivityConfigurer() {
    }

    public static ActivityConfigurer getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityConfigurer();
        }
        return instance;
    }

    public static ActivityConfigurer get(Context context) {
        return getInstance(context);
    }

    public static void configure(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** A gentle pulse, repeated for ever. */
    public Animation createAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /** Blinking text. */
    public Animation getTipsAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /** One turn every 3 s, repeated for ever. */
    public Animation getAnimation() {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
