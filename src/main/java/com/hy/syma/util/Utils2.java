/*
 * Static helpers that append timestamped text to a log file, format distance and speed by a unit
 * mode, and turn dotted version strings into comparable numbers.
 */
package com.hy.syma.util;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Utils2 {

    /**
     * append log
     *
     * @param logName append file name
     */

    public static void appendLog(Context context, String logName, String message) {
        final String APPEND_END = "--------------------------------------\n";
        final String FILE_END = "\n";

        // The directory string is joined to logName with no separator added.
        String path = DeviceStorage.getInstance(context).getDbDir() + logName;
        BufferedWriter bufWriter = null;
        try {
            // Opened in append mode; each call writes a timestamp line ending in dashes, then the
            // message and a newline, and any failure is only printed.
            bufWriter = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(path, true)));
            bufWriter.write(DateFormatter.formatTime(System.currentTimeMillis())
                    + APPEND_END);
            bufWriter.write(message);
            bufWriter.write(FILE_END);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufWriter != null) {
                    bufWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // mode,0 FOOT,1 and 2 METER
    public static String formatDistance(int mode, float value) {
        switch (mode) {
            case 0:
                // String.format uses the default locale, so the decimal mark may be a comma; 10
                // gives "33.00 ft", mode 1 or 2 gives "10.0 m" unformatted, and any other mode an
                // empty string.
                return String.format("%.2f", (value * 3.3)) + " ft";
            case 1:
            case 2:
                return value + " m";
        }
        return "";
    }

    // mode,0 MPH,1 M/S,2 KM/H
    public static String formatSpeed(int mode, float value) {
        switch (mode) {
            case 0:
                // For a value of 10, modes 0, 1 and 2 give "22.00 MPH", "10.0 m/s" and "36.00
                // km/h".
                return String.format("%.2f", (value * 2.2)) + " MPH";
            case 1:
                return value + " m/s";
            case 2:
                return String.format("%.2f", (value * 3.6)) + " km/h";
        }
        return "";
    }

    /**
     * Returns the second dot-separated part of a version string, or 0 if there is none.
     */
    public static int getMinorVersion(String version) {
        // "1.2.3" gives 2 and "5" gives 0; a non-numeric second part throws NumberFormatException.
        String[] parts = version.split("\\.");
        if (parts.length < 2) return 0;
        return Integer.parseInt(parts[1]);
    }

    public static boolean isValidVersion(String versionName) {
        // Three or four parts of one or two digits each: "1.2.3" passes, "100.0.0" fails.
        return versionName.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}")
                || versionName.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}");
    }

    public static float parseVersionCode(String versionName) {
        if (versionName.length() <= 0) {
            return -1;
        }
        boolean isBeta = false;
        if (versionName.charAt(versionName.length() - 1) == 'b') {
            isBeta = true;
            versionName = versionName.substring(0, versionName.length() - 1);
        }

        if (isValidVersion(versionName)) {
            String[] parts = versionName.split("\\.");
            int major = Integer.valueOf(parts[0]);
            int minor = Integer.valueOf(parts[1]);
            int patch = Integer.valueOf(parts[2]);
            int build = 0;
            if (parts.length > 3) {
                build = Integer.valueOf(parts[3]);
            }

            if (isBeta) {
                return (float) (major * 10000 + minor * 100 + patch + 0.5);
            } else {
                return (float) (major * 10000 + minor * 100 + patch + (float) build / 100);
            }
        } else {
            return -1;
        }
    }
}
