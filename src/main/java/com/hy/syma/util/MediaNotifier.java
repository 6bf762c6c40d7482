package com.hy.syma.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a new or changed file so the phone's gallery apps see it.
 */
public class MediaNotifier {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
