package com.hy.syma.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts for file lists, log entries and video time labels.
 */
public class DateFormatter {

    /**
     * Log entry stamp, e.g. "2024-05-01 13:45:10".
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Day of a file, e.g. "2024-05-01".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Seconds as "mm:ss", e.g. 65 gives "01:05".
     */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }
}
