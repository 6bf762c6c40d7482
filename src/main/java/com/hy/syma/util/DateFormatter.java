package com.hy.syma.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text forms of dates and play times.
 */
public class DateFormatter {

    /**
     * A day, e.g. "2024-05-01": the gallery groups its items under this text.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }

    /**
     * Seconds as "mm:ss", e.g. 125 gives "02:05".
     */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
