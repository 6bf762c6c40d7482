/*
 * Picks a touch detector implementation by the running platform's API level and attaches the given
 * listener before returning it.
 */
package com.hy.syma.gesture;

import android.content.Context;
import android.os.Build;

@SuppressWarnings("deprecation")
public final class GestureDetectorFactory {

    public static TouchDetector createDetector(Context context, GestureListener listener) {
        final TouchDetector detector;

        int sdkVersion = Build.VERSION.SDK_INT;
        // Below API 5 (Eclair) a single-pointer BaseTouchDetector is used, API 5 to 7 a
        // MultiTouchDetector, and API 8 (Froyo) and later a FroyoTouchDetector.
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            detector = new BaseTouchDetector(context);
        } else
            if (sdkVersion < Build.VERSION_CODES.FROYO) {
                detector = new MultiTouchDetector(context);
            } else {
                detector = new FroyoTouchDetector(context);
            }
        detector.setListener(listener);
        return detector;
    }
}
